/*
 * Shows toasts one at a time and offers small text helpers. show cancels any toast still on screen
 * and keeps the new one in the package-wide field toast. It then reposts one shared
 * CancelToastRunnable on the main looper, so that toast is cancelled after the chosen delay. The
 * other static methods check phone numbers and passwords with regular expressions, produce MD5
 * hex, and mask names, ID numbers, card numbers and usernames with asterisks. They also parse date
 * text, read the version name, and size grid cells.
 */
package com.privetix.ppp.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 提示与格式工具：Toast、输入检查、MD5、信息隐藏、日期
 */
public class ToastUtils {

	/** 当前的提示，由 CancelToastRunnable 到时取消 */
	static Toast toast;

	/**
	 * Bound to the main looper, so the cancel runs on the UI thread whichever thread scheduled it.
	 */
	private static final Handler handler = new Handler(Looper.getMainLooper());
	private static final CancelToastRunnable cancelToast = new CancelToastRunnable();

	private static void show(Context context, String text, int duration, long showMillis) {
		// 新提示替换正在显示的提示
		if (toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(context, text, duration);
		// Removing the pending cancel first keeps an earlier toast's timer from cutting this one
		// short. A second toast shown 1500 ms after the first still gets its full 2000 ms.
		handler.removeCallbacks(cancelToast);
		handler.postDelayed(cancelToast, showMillis);
		toast.show();
	}

	public static void toastShort(Context context, String text) {
		// 2000 ms and 3500 ms match the usual durations the framework uses for LENGTH_SHORT and
		// LENGTH_LONG.
		show(context, text, Toast.LENGTH_SHORT, 2000);
	}

	public static void toastLong(Context context, String text) {
		show(context, text, Toast.LENGTH_LONG, 3500);
	}

	/** 手机号：1 开头的 11 位数字 */
	public static boolean checkPhoneNumber(String phone) {
		// Accepts 13812345678 but rejects a +86 prefix, inner spaces, or only ten digits.
		return phone != null && phone.matches("^1\\d{10}$");
	}

	/** 密码：6 到 16 位，不含空白 */
	public static boolean checkPassword(String password) {
		// Any non-whitespace characters count, so "abc123" passes while "abc 123" and "abc12"
		// fail.
		return password != null && password.matches("^\\S{6,16}$");
	}

	/** 32 位小写 MD5 */
	public static String md5Encryption(String text) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(text.getBytes("UTF-8"));
			StringBuffer hex = new StringBuffer();
			for (byte b : digest) {
				// b & 0xff gives a value from 0 to 255, so each byte prints as two lowercase hex
				// digits, and 16 bytes give 32 characters.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/** 姓名只显示最后一个字，例如 张三丰 -> **丰 */
	public static String hidRealName(String name) {
		if (name == null || name.length() < 2) {
			return name;
		}
		// A null or single-character name comes back unchanged, and a two-character name keeps
		// only its last character after one star.
		return stars(name.length() - 1) + name.substring(name.length() - 1);
	}

	/** 身份证号显示前 4 位和后 4 位 */
	public static String hidIdNumber(String idNumber) {
		if (idNumber == null || idNumber.length() <= 8) {
			return idNumber;
		}
		// The middle gets one star per hidden character, so an 18-character number keeps 4 plus 4
		// and shows 10 stars.
		return idNumber.substring(0, 4) + stars(idNumber.length() - 8)
				+ idNumber.substring(idNumber.length() - 4);
	}

	/** 银行卡号只显示后 4 位 */
	public static String hiddenBankCard(String bankCard) {
		if (bankCard == null || bankCard.length() <= 4) {
			return bankCard;
		}
		// Always shows three groups of four stars, whatever the card length, so "12345678" gives
		// "**** **** **** 5678".
		return "**** **** **** " + bankCard.substring(bankCard.length() - 4);
	}

	/** 投资人用户名显示首尾，例如 13812345678 -> 138****5678 */
	public static String hiddenUsername(String username) {
		if (username == null || username.length() < 2) {
			return username;
		}
		// Names of 11 or more characters keep the first 3 and the last 4. Shorter names keep only
		// the first and last character, so "abcde" gives "a***e".
		if (username.length() >= 11) {
			return username.substring(0, 3) + "****" + username.substring(username.length() - 4);
		}
		return username.substring(0, 1) + "***" + username.substring(username.length() - 1);
	}

	/**
	 * "yyyy-MM-dd HH:mm:ss"（或 "yyyy-MM-dd"）格式的时间转为毫秒；无法解析时返回 0
	 */
	public static long string2date(String date) {
		if (date == null) {
			return 0;
		}
		// The longer pattern is tried first so that the time of day is kept. Text that holds only
		// a date fails it and is then read by the second pattern as midnight in the device's time
		// zone.
		String[] patterns = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" };
		for (String pattern : patterns) {
			try {
				// A new formatter is created for each attempt, so no SimpleDateFormat instance is
				// shared between calls.
				return new SimpleDateFormat(pattern, Locale.CHINA).parse(date.trim()).getTime();
			} catch (Exception e) {
			}
		}
		return 0;
	}

	/** 当前版本名 versionName */
	public static String getClientVersion(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/** 材料网格每格的宽度：屏幕宽度的三分之一 */
	public static int getGridViewItemWidth(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Integer division drops the remainder, so both 1080 px and 1081 px give 360.
		return dm.widthPixels / 3;
	}

	private static String stars(int count) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < count; i++) {
			buffer.append('*');
		}
		return buffer.toString();
	}
}
