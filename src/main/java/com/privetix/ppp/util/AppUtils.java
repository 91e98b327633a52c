/*
 * Keeps the signed-in user's details and app switches in one private SharedPreferences file
 * through small typed getters and setters. It also holds helpers shared across screens. String
 * reads fall back to "", so callers test for an empty string, while each boolean flag has its own
 * default. The class also reads the API result code from a BaseInfo, measures the screen, and
 * builds SMS parameters from CaptchaGenerator codes and small JSON objects.
 */
package com.privetix.ppp.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import com.privetix.ppp.entity.BaseInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 应用设置（SharedPreferences）与公共工具
 */
public class AppUtils {

	/** 所有后台任务与倒计时共用的线程池：倒计时各占一个线程，按需增加线程，请求不必排队 */
	public static final ExecutorService FULL_TASK_EXECUTOR = Executors.newCachedThreadPool();

	/**
	 * Every key below lives in this one file; renaming it would make all existing values read back
	 * as their defaults.
	 */
	private static final String PREFS_NAME = "ppp_settings";

	private static final String KEY_USER = "user";
	private static final String KEY_USER_ID = "user_id";
	private static final String KEY_USER_NAME = "user_name";
	private static final String KEY_LOGIN_PASSWORD = "login_password";
	private static final String KEY_APP_FIRST = "app_first";
	private static final String KEY_GESTURE_PWD = "gesture_pwd";
	private static final String KEY_GESTURE_PWD_FLAG = "gesture_pwd_flag";
	private static final String KEY_DEAL_PWD_FLAG = "deal_pwd_flag";
	private static final String KEY_MAIN_PRODUCT_LIST_FLAG = "main_product_list_flag";
	private static final String KEY_MSG_SEND_FLAG = "msg_send_flag";

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	private static String getString(Context context, String key) {
		// A missing key reads as "", so "" also stands for logged out, first run, or no gesture
		// password.
		return getPrefs(context).getString(key, "");
	}

	private static void setString(Context context, String key, String value) {
		// commit() writes synchronously on the calling thread, unlike apply().
		getPrefs(context).edit().putString(key, value).commit();
	}

	private static void setBoolean(Context context, String key, boolean value) {
		getPrefs(context).edit().putBoolean(key, value).commit();
	}

	/** 登录的手机号，未登录为 "" */
	public static String getUser(Context context) {
		return getString(context, KEY_USER);
	}

	public static void setUser(Context context, String phone) {
		setString(context, KEY_USER, phone);
	}

	public static String getUserId(Context context) {
		return getString(context, KEY_USER_ID);
	}

	public static void setUserId(Context context, String userId) {
		setString(context, KEY_USER_ID, userId);
	}

	public static String getUserName(Context context) {
		return getString(context, KEY_USER_NAME);
	}

	public static void setUserName(Context context, String userName) {
		setString(context, KEY_USER_NAME, userName);
	}

	public static String getLoginPassword(Context context) {
		return getString(context, KEY_LOGIN_PASSWORD);
	}

	/**
	 * 保存登录密码；md5 为 true 时保存其 MD5 值
	 */
	public static void setLoginPassword(Context context, String password, boolean md5) {
		// With md5 set to true, the stored value is the 32-character hex from
		// ToastUtils.md5Encryption, which is "" when hashing fails. With md5 set to false, the
		// text is stored as given.
		setString(context, KEY_LOGIN_PASSWORD, md5 ? ToastUtils.md5Encryption(password) : password);
	}

	/** 首次运行为 "" */
	public static String getAppFirst(Context context) {
		return getString(context, KEY_APP_FIRST);
	}

	public static void setAppFirst(Context context, String first) {
		setString(context, KEY_APP_FIRST, first);
	}

	/** 手势密码，未设置为 "" */
	public static String getGesturePwd(Context context) {
		return getString(context, KEY_GESTURE_PWD);
	}

	public static void setGesturePwd(Context context, String gesturePwd) {
		setString(context, KEY_GESTURE_PWD, gesturePwd);
	}

	/** 是否开启手势密码 */
	public static boolean getGesturePwdFlag(Context context) {
		return getPrefs(context).getBoolean(KEY_GESTURE_PWD_FLAG, false);
	}

	public static void setGesturePwdFlag(Context context, boolean flag) {
		setBoolean(context, KEY_GESTURE_PWD_FLAG, flag);
	}

	/** 是否开启交易密码 */
	public static boolean getDealPwdFlag(Context context) {
		return getPrefs(context).getBoolean(KEY_DEAL_PWD_FLAG, false);
	}

	public static void setDealPwdFlag(Context context, boolean flag) {
		setBoolean(context, KEY_DEAL_PWD_FLAG, flag);
	}

	/** 回到主界面时是否切到产品列表 */
	public static boolean getMainProductListFlag(Context context) {
		return getPrefs(context).getBoolean(KEY_MAIN_PRODUCT_LIST_FLAG, false);
	}

	public static void setMainProductListFlag(Context context, boolean flag) {
		setBoolean(context, KEY_MAIN_PRODUCT_LIST_FLAG, flag);
	}

	/** 是否接收推送消息，默认接收 */
	public static boolean getMsgSendFlag(Context context) {
		// Unlike the other flags, this one defaults to true when it has never been set.
		return getPrefs(context).getBoolean(KEY_MSG_SEND_FLAG, true);
	}

	public static void setMsgSendFlag(Context context, boolean flag) {
		setBoolean(context, KEY_MSG_SEND_FLAG, flag);
	}

	/**
	 * Gives long access under any key the caller chooses, stored in the same preferences file.
	 */
	public static long getLong(Context context, String key, long defValue) {
		return getPrefs(context).getLong(key, defValue);
	}

	public static void setLong(Context context, String key, long value) {
		getPrefs(context).edit().putLong(key, value).commit();
	}

	/**
	 * 接口返回码 error_id；baseInfo 为 null 或 error_id 不是整数时返回 -1
	 */
	public static int getResultCode(BaseInfo baseInfo) {
		// For example, an error_id of " 0 " trims to 0. A value of "abc", a null error_id, or a
		// null BaseInfo all give -1, because the catch covers both the parse failure and the null
		// dereference.
		if (baseInfo == null) {
			return -1;
		}
		try {
			return Integer.parseInt(baseInfo.getError_id().trim());
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * 屏幕尺寸：[0] 宽，[1] 高（像素）
	 */
	public static int[] getScreenDispaly(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		// getMetrics fills dm from the activity's window manager, which is why an Activity is
		// required here rather than any Context.
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return new int[] { dm.widthPixels, dm.heightPixels };
	}

	/** 短信模板参数（JSON 文本） */
	private static String makeSmsParam(String name, String code) {
		// Null arguments are left out of the object, so (null, "123456") gives {"code":"123456"}
		// and (null, null) gives {}.
		JSONObject param = new JSONObject();
		try {
			if (name != null) {
				param.put("name", name);
			}
			if (code != null) {
				param.put("code", code);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return param.toString();
	}

	/**
	 * 注册验证码短信：[0] 验证码，[1] 短信参数 {"code":验证码}
	 */
	public static String[] getSMSRegisteParams() {
		// Each call draws a fresh code, and [0] and [1] carry the same code, so a caller can check
		// what the user types against [0].
		String code = CaptchaGenerator.getInstance().getCode();
		return new String[] { code, makeSmsParam(null, code) };
	}

	/**
	 * 注册成功短信：[0] ""（不带验证码），[1] 短信参数 {"name":用户名}
	 */
	public static String[] getSMSRegisteSuccessParams(String userName) {
		// No code is drawn here, so [0] is the empty string and the JSON holds only the name, or
		// is {} when userName is null.
		return new String[] { "", makeSmsParam(userName, null) };
	}

	/**
	 * 找回交易密码短信：[0] 验证码，[1] 短信参数 {"name":称呼,"code":验证码}
	 */
	public static String[] getSMSGetbackDealPwdParams(String name) {
		String code = CaptchaGenerator.getInstance().getCode();
		return new String[] { code, makeSmsParam(name, code) };
	}
}
