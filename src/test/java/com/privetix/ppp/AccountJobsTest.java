/*
 * Robolectric tests that drive the account screens end to end against the test server from
 * ServerTestBase. They type into fields, click, follow each started intent into the next activity,
 * and read SMS codes, server user records and stored preferences to check the outcome. Every click
 * idles the main looper so work the click queued has run. waitUntil guards each result that
 * arrives only after a server reply.
 */
package com.privetix.ppp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.privetix.app.R;
import com.privetix.ppp.ui.AccountSettingActivity;
import com.privetix.ppp.ui.ChangeAddressActivity;
import com.privetix.ppp.ui.ChangeTransPwdActivity;
import com.privetix.ppp.ui.ForgetPwdActivity;
import com.privetix.ppp.ui.GestureEditActivity;
import com.privetix.ppp.ui.GestureSettingActivity;
import com.privetix.ppp.ui.GetbackTransPwdActivity;
import com.privetix.ppp.ui.LoginActivity;
import com.privetix.ppp.ui.ModifyLoginPwdActivity;
import com.privetix.ppp.ui.RegisteActivity;
import com.privetix.ppp.ui.RegisteAgreementActivity;
import com.privetix.ppp.ui.TransPwdSettingActivity;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.ToastUtils;
import com.privetix.ppp.widget.GestureDrawView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Login, registration, forgotten password and the account settings. */
public class AccountJobsTest extends ServerTestBase {

	/**
	 * Sets the text in one call rather than typing it key by key.
	 */
	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Idling the main looper runs the handlers and intents the click queued, so their
		// synchronous effects are visible to the next line.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks the view and starts the screen it opens, with the app's own intent. */
	private static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
		click(from, id);
		Intent next = shadowOf(from).getNextStartedActivity();
		// Fails the test if the click opened a different screen. The app's own intent, extras
		// included, is used to build the next activity.
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	/** The code in the last SMS the server sent to the phone, as the user reads it. */
	private static String smsCode(String phone) {
		return server().lastSms(phone).get("code");
	}

	private void waitForToast(String text) {
		// Server replies show their toast later, so the test waits for the exact text instead of
		// reading it once.
		waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static LoginActivity login() {
		// setup takes the activity through create, start and resume, so its views exist for
		// findViewById.
		return Robolectric.buildActivity(LoginActivity.class, new Intent(context(), LoginActivity.class)).setup().get();
	}

	private void logIn(LoginActivity login, String phone, String password) {
		type(login, R.id.login_activity_phone_et, phone);
		type(login, R.id.login_activity_pwd_et, password);
		click(login, R.id.login_activity_loginbtn);
	}

	private static AccountSettingActivity settings() {
		return Robolectric.buildActivity(AccountSettingActivity.class,
				new Intent(context(), AccountSettingActivity.class)).setup().get();
	}

	@Test
	public void registerWithSmsCodeAndReferralCode() {
		// The referrer is registered on the server first. Its promoted_code is typed as the
		// referral code later.
		String referrer = server().registerUser(newPhone(), PASSWORD, null);
		RegisteActivity reg = open(login(), R.id.login_activity_register_tv, RegisteActivity.class);
		// The agreement screen is only checked to open; the returned activity is not used.
		open(reg, R.id.registe_main_protocol, RegisteAgreementActivity.class);
		String phone = newPhone();
		type(reg, R.id.registe_main_phone, phone);
		type(reg, R.id.registe_main_pwd, PASSWORD);
		click(reg, R.id.registe_main_authnum_btn);
		waitUntil(() -> server().lastSms(phone) != null);
		// After a code request, the code button is disabled.
		assertFalse(reg.findViewById(R.id.registe_main_authnum_btn).isEnabled());
		type(reg, R.id.registe_main_sms_authnum, smsCode(phone));
		type(reg, R.id.registe_main_recommend_num, server().user(referrer).get("promoted_code"));
		click(reg, R.id.registe_main_btn);
		// Success means the screen finishes. A fresh login with the new phone then confirms the
		// account exists.
		waitUntil(reg::isFinishing);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		LoginActivity login = login();
		logIn(login, phone, PASSWORD);
		waitUntil(login::isFinishing);
	}

	@Test
	public void registrationRefusesTakenPhoneShortPasswordWrongCodeAndUnknownReferral() {
		String taken = newPhone();
		server().registerUser(taken, PASSWORD, null);
		RegisteActivity reg = Robolectric.buildActivity(RegisteActivity.class,
				new Intent(context(), RegisteActivity.class)).setup().get();
		type(reg, R.id.registe_main_phone, taken);
		type(reg, R.id.registe_main_pwd, PASSWORD);
		click(reg, R.id.registe_main_authnum_btn);
		// The taken-phone and unknown-referral toasts are awaited. The short-password and
		// wrong-code toasts must already be showing once the click's looper work has run.
		waitForToast("该手机号码已经被注册");
		String phone = newPhone();
		type(reg, R.id.registe_main_phone, phone);
		type(reg, R.id.registe_main_pwd, "abc");
		click(reg, R.id.registe_main_authnum_btn);
		assertEquals("密码长度不能小于6位", ShadowToast.getTextOfLatestToast());
		type(reg, R.id.registe_main_pwd, PASSWORD);
		click(reg, R.id.registe_main_authnum_btn);
		waitUntil(() -> server().lastSms(phone) != null);
		// Appending a digit makes the code wrong while keeping the right digits in front.
		type(reg, R.id.registe_main_sms_authnum, smsCode(phone) + "0");
		click(reg, R.id.registe_main_btn);
		assertEquals("手机验证码输入错误", ShadowToast.getTextOfLatestToast());
		type(reg, R.id.registe_main_sms_authnum, smsCode(phone));
		type(reg, R.id.registe_main_recommend_num, "YL0");
		click(reg, R.id.registe_main_btn);
		waitForToast("邀请码不存在");
		// After the final refusal, the screen stays open.
		assertFalse(reg.isFinishing());
	}

	@Test
	public void loginStoresTheUser() {
		String phone = newPhone();
		String userId = server().registerUser(phone, PASSWORD, null);
		LoginActivity login = login();
		logIn(login, phone, PASSWORD);
		waitUntil(login::isFinishing);
		assertEquals(userId, AppUtils.getUserId(context()));
		// The stored password is md5Encryption of the typed password, not the text itself.
		assertEquals(ToastUtils.md5Encryption(PASSWORD), AppUtils.getLoginPassword(context()));
	}

	@Test
	public void loginSendsNothingWhenMalformedAndRefusesWrongPassword() {
		String phone = newPhone();
		server().registerUser(phone, PASSWORD, null);
		LoginActivity login = login();
		// A 7-digit phone and a 3-character password are both refused without any dialog ever
		// being shown.
		logIn(login, "2390000", PASSWORD);
		logIn(login, phone, "abc");
		assertNull(ShadowDialog.getLatestDialog());
		logIn(login, phone, "wrong-pwd");
		waitForToast("用户名或密码错误");
		assertFalse(login.isFinishing());
		// After a failed login, the stored user id is empty.
		assertEquals("", AppUtils.getUserId(context()));
	}

	@Test
	public void forgottenPasswordIsResetBySmsThenLogsIn() {
		String phone = newPhone();
		server().registerUser(phone, PASSWORD, null);
		LoginActivity login = login();
		ForgetPwdActivity forget = open(login, R.id.login_activity_forget_pwd_tv, ForgetPwdActivity.class);
		type(forget, R.id.forget_pwd_phone_et, phone);
		click(forget, R.id.forget_pwd_phone_next_btn);
		// The forgotten-password flow switches layouts within one activity. Waits mark the steps
		// that depend on a server reply.
		waitUntil(() -> forget.findViewById(R.id.forget_pwd_code_layout).isShown());
		click(forget, R.id.forget_pwd_get_authnum_btn);
		waitUntil(() -> forget.findViewById(R.id.forget_pwd_hint_layout).isShown());
		type(forget, R.id.forget_pwd_check_et, smsCode(phone));
		click(forget, R.id.forget_pwd_code_next_btn);
		type(forget, R.id.forget_pwd_newpwd_et, "newpwd1");
		type(forget, R.id.forget_pwd_newpwd_repeat_et, "newpwd1");
		click(forget, R.id.forget_pwd_sure_btn);
		waitUntil(() -> forget.findViewById(R.id.forget_pwd_finish_layout).isShown());
		click(forget, R.id.forget_pwd_finish_btn);
		assertTrue(forget.isFinishing());
		// The same login screen is used again after the forget screen finishes.
		logIn(login, phone, "newpwd1");
		waitUntil(login::isFinishing);
	}

	@Test
	public void settingsShowMaskedNameAndIdNumber() {
		String userId = loggedInUser(newPhone());
		// bindCard gives the user a real name and an ID number. The settings screen shows only the
		// first four and last four characters of the number and only the last character of the
		// name.
		server().bindCard(userId, "6222020000000000001", "张三丰", "110101199001011234");
		AccountSettingActivity settings = settings();
		TextView idNumber = (TextView) settings.findViewById(R.id.account_setting_idnumber_text);
		waitUntil(() -> "1101**********1234".equals(idNumber.getText().toString()));
		assertEquals("**丰", ((TextView) settings.findViewById(R.id.account_setting_realname_text)).getText().toString());
	}

	@Test
	public void loginPasswordIsChanged() {
		String userId = loggedInUser(newPhone());
		ModifyLoginPwdActivity modify = open(settings(), R.id.account_setting_login_pwd_layout, ModifyLoginPwdActivity.class);
		type(modify, R.id.modify_login_pwd_old_et, "wrong-pwd");
		type(modify, R.id.modify_login_pwd_new_et, "newpwd1");
		type(modify, R.id.modify_login_pwd_repeat_et, "newpwd1");
		click(modify, R.id.modify_login_pwd_sure_btn);
		waitForToast("原登录密码输入错误");
		// The wrong old password is refused with no dialog ever shown.
		assertNull(ShadowDialog.getLatestDialog());
		type(modify, R.id.modify_login_pwd_old_et, PASSWORD);
		click(modify, R.id.modify_login_pwd_sure_btn);
		waitUntil(modify::isFinishing);
		// After the change, both the local stored hash and the server's password field hold the
		// new hash.
		assertEquals(ToastUtils.md5Encryption("newpwd1"), AppUtils.getLoginPassword(context()));
		assertEquals(ToastUtils.md5Encryption("newpwd1"), server().user(userId).get("password"));
	}

	@Test
	public void tradePasswordIsSetBySmsChangedAndSwitchedOn() {
		String phone = newPhone();
		String userId = loggedInUser(phone);
		AccountSettingActivity settings = settings();
		TransPwdSettingActivity trans = open(settings, R.id.account_setting_trans_pwd_layout, TransPwdSettingActivity.class);
		click(trans, R.id.transpwd_setting_activity_toggle);
		// Tapping the toggle on its own turns the deal password flag on locally.
		assertTrue(AppUtils.getDealPwdFlag(context()));
		// The trade password is first set through the SMS flow and then replaced through the
		// change screen, which needs the old password.
		GetbackTransPwdActivity getback = open(trans, R.id.transpwd_setting_activity_getbacklayout, GetbackTransPwdActivity.class);
		click(getback, R.id.getback_transpwd_get_authnum_btn);
		waitUntil(() -> server().lastSms(phone) != null);
		type(getback, R.id.getback_transpwd_check_et, smsCode(phone));
		type(getback, R.id.getback_transpwd_activity_newpwd, "deal111");
		type(getback, R.id.getback_transpwd_activity_newpwd_repeat, "deal111");
		click(getback, R.id.getback_transpwd_sure_btn);
		waitUntil(getback::isFinishing);
		assertEquals(ToastUtils.md5Encryption("deal111"), server().user(userId).get("deal_pwd"));
		// open is called on trans again, which is still the screen the settings screen opened.
		ChangeTransPwdActivity change = open(trans, R.id.transpwd_setting_activity_changelayout, ChangeTransPwdActivity.class);
		type(change, R.id.change_transpwd_old_et, "deal111");
		type(change, R.id.change_transpwd_new_et, "deal222");
		type(change, R.id.change_transpwd_repeat_et, "deal222");
		click(change, R.id.change_transpwd_sure_btn);
		waitUntil(change::isFinishing);
		assertEquals(ToastUtils.md5Encryption("deal222"), server().user(userId).get("deal_pwd"));
	}

	@Test
	public void changingTradePasswordRefusesWrongOldOne() {
		String userId = loggedInUser(newPhone());
		server().setDealPassword(userId, "deal111");
		ChangeTransPwdActivity change = Robolectric.buildActivity(ChangeTransPwdActivity.class,
				new Intent(context(), ChangeTransPwdActivity.class)).setup().get();
		type(change, R.id.change_transpwd_old_et, "deal999");
		type(change, R.id.change_transpwd_new_et, "deal222");
		type(change, R.id.change_transpwd_repeat_et, "deal333");
		click(change, R.id.change_transpwd_sure_btn);
		// A mismatched repeat is refused before the old password is checked. Once the repeat
		// matches, the server refuses the wrong old password and the stored hash keeps the first
		// value.
		assertEquals("密码前后两次输入不一致", ShadowToast.getTextOfLatestToast());
		type(change, R.id.change_transpwd_repeat_et, "deal222");
		click(change, R.id.change_transpwd_sure_btn);
		waitForToast("原始密码输入错误");
		assertEquals(ToastUtils.md5Encryption("deal111"), server().user(userId).get("deal_pwd"));
	}

	/** Confirms the login password in the gesture screen's dialog. */
	private static void confirmLoginPassword(String password) {
		// Takes the latest dialog, so this call must follow the click that opened the password
		// dialog.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.gesture_login_pwd_layout_et)).setText(password);
		dialog.findViewById(R.id.gesture_login_pwd_layout_sure_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void gesturePasswordIsTurnedOnThroughTheEditorAndOff() {
		loggedInUser(newPhone());
		GestureSettingActivity gesture = open(settings(), R.id.account_setting_gesture_pwd_layout, GestureSettingActivity.class);
		ToggleButton toggle = (ToggleButton) gesture.findViewById(R.id.gesture_setting_activity_toggle);
		click(gesture, R.id.gesture_setting_activity_toggle);
		// The toggle stays unchecked until a gesture is saved, and the login password dialog comes
		// first.
		assertFalse(toggle.isChecked());
		confirmLoginPassword("wrong-pwd");
		// A wrong password shows a prompt in the dialog.
		assertEquals("密码错误", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.gesture_login_pwd_prompt)).getText().toString());
		confirmLoginPassword(PASSWORD);
		// The editor is started for a result, so its result code is fed back by hand with
		// receiveResult.
		Intent editIntent = shadowOf(gesture).getNextStartedActivityForResult().intent;
		GestureEditActivity edit = Robolectric.buildActivity(GestureEditActivity.class, editIntent).setup().get();
		// Idling the looper lets work the editor posted during setup finish before the pad is
		// looked up.
		shadowOf(Looper.getMainLooper()).idle();
		GestureDrawView pad = (GestureDrawView) ((ViewGroup) edit.findViewById(R.id.gesture_edit_activity_container)).getChildAt(0);
		// Drawing the same four points twice finishes the editor.
		StartJobsTest.draw(pad, 1, 2, 3, 6);
		StartJobsTest.draw(pad, 1, 2, 3, 6);
		assertTrue(edit.isFinishing());
		shadowOf(gesture).receiveResult(editIntent, shadowOf(edit).getResultCode(), null);
		assertTrue(toggle.isChecked());
		assertEquals(View.VISIBLE, gesture.findViewById(R.id.gesture_setting_activity_setlayout).getVisibility());
		assertTrue(AppUtils.getGesturePwdFlag(context()));
		// Turning the gesture off asks for the login password again, then clears both the flag and
		// the stored gesture.
		click(gesture, R.id.gesture_setting_activity_toggle);
		confirmLoginPassword(PASSWORD);
		assertFalse(toggle.isChecked());
		assertFalse(AppUtils.getGesturePwdFlag(context()));
		assertEquals("", AppUtils.getGesturePwd(context()));
	}

	@Test
	public void addressIsSaved() {
		String userId = loggedInUser(newPhone());
		ChangeAddressActivity address = open(settings(), R.id.account_setting_address_layout, ChangeAddressActivity.class);
		// The screen shows a dialog while it loads. Typing waits until that dialog is no longer
		// showing.
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		type(address, R.id.change_address_et, "北京市朝阳区建国路1号");
		click(address, R.id.change_address_save_btn);
		waitUntil(address::isFinishing);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		// The saved address is read back from the server's user record.
		assertEquals("北京市朝阳区建国路1号", server().user(userId).get("address"));
	}
}
