/*
 * Drives the recharge, card-binding, real-name, withdrawal and funds-details screens end to end
 * under Robolectric against the server behind ServerTestBase, checking both what the screens show
 * and what the server records. Each test logs a fresh phone number in, opens a screen, types into
 * its fields and clicks. follow then builds the next screen from the Intent the click started, so
 * each step must come after the click that launches it. refuses clears recorded toasts before its
 * click so an earlier message cannot satisfy its wait, and ledger pulls a funds-details tab's list
 * out of the fragment manager.
 */
package com.privetix.ppp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privetix.app.R;
import com.privetix.ppp.entity.BankInfo;
import com.privetix.ppp.entity.FundsDetailsInfo;
import com.privetix.ppp.fragment.FundsHuifuDetailsFragment;
import com.privetix.ppp.fragment.FundsYilianDetailsFragment;
import com.privetix.ppp.ui.BankVerifyActivity;
import com.privetix.ppp.ui.BindCardActivity;
import com.privetix.ppp.ui.FundsDetailsActivity;
import com.privetix.ppp.ui.LimitPromptActivity;
import com.privetix.ppp.ui.RechargeActivity;
import com.privetix.ppp.ui.RechargeResultActivity;
import com.privetix.ppp.ui.UserVerifyActivity;
import com.privetix.ppp.ui.WithdrawActivity;
import com.privetix.ppp.ui.WithdrawDetailsActivity;
import com.privetix.ppp.ui.WithdrawListActivity;
import com.privetix.ppp.ui.WithdrawSuccessActivity;
import com.privetix.ppp.util.ApiUrls;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.HttpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Recharge, bank card and real-name verification, withdrawal and funds details (issue 7). */
public class MoneyJobsTest extends ServerTestBase {

	/**
	 * Typed or seeded by several tests; its last four digits, 1234, are what the masked card texts
	 * end with.
	 */
	private static final String CARD = "6222020200001234";
	private static final String ID = "110101199001011234";

	/**
	 * Builds from an explicit Intent naming the class, and setup() takes it through create, start
	 * and resume before returning; nothing here waits for data the screen fetches.
	 */
	private <T extends Activity> T open(Class<T> type) {
		return Robolectric.buildActivity(type, new Intent(context(), type)).setup().get();
	}

	/** Waits for the screen that the activity starts and opens it with the activity's Intent. */
	private <T extends Activity> T follow(Activity from, Class<T> type) {
		// Peeking leaves the Intent queued; getNextStartedActivity on the next line removes it, so
		// a later follow on the same activity only sees a later start.
		waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent next = shadowOf(from).getNextStartedActivity();
		// Fails on a click that opened the wrong screen before any activity is built from that
		// Intent.
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/**
	 * Throws ClassCastException if the id names a view that is not an EditText.
	 */
	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/**
	 * Idling the main looper runs whatever the click posted, so toasts, enabled states and started
	 * activities are visible to the next check.
	 */
	private void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** Clicks and waits for the refusal's message; the screen stays. */
	private void refuses(Activity a, int button, String message) {
		// Without the reset, a repeated message would pass at once on the old toast, as in the two
		// identical code refusals at the end of eachScreenRefusesWrongEntries.
		ShadowToast.reset();
		click(a, button);
		waitUntil(() -> message.equals(ShadowToast.getTextOfLatestToast()));
		// A null here means the click started no activity, so the user stays on the same screen.
		assertNull(shadowOf(a).peekNextStartedActivity());
	}

	/**
	 * Returns null when no attached fragment is of the given class, and callers call getAdapter on
	 * the result without a check.
	 */
	private static ListView ledger(FragmentActivity a, Class<? extends Fragment> tab) {
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (tab.isInstance(f)) {
				return (ListView) f.getView().findViewById(R.id.funds_details_fragment_listview);
			}
		}
		return null;
	}

	@Test
	public void firstRechargeGoesThroughBankVerificationToResult() {
		String userId = loggedInUser(newPhone());
		RechargeActivity recharge = open(RechargeActivity.class);
		// A user with no bound card gets the unverified layout, which takes amount, card, name and
		// ID together before going to bank verification.
		waitUntil(() -> shown(recharge, R.id.recharge_activity_unverify_layout));
		type(recharge, R.id.recharge_activity_unverify_money, "50");
		type(recharge, R.id.recharge_activity_unverify_bankcard, CARD);
		type(recharge, R.id.recharge_activity_unverify_realname, "张三丰");
		type(recharge, R.id.recharge_activity_unverify_idnumber, ID);
		click(recharge, R.id.recharge_activity_noverify_sure_btn);
		BankVerifyActivity verify = follow(recharge, BankVerifyActivity.class);
		assertTrue(text(verify, R.id.bank_verify_activity_prompttext).startsWith("首次充值前"));
		click(verify, R.id.bank_verify_activity_btn);
		RechargeResultActivity result = follow(verify, RechargeResultActivity.class);
		assertEquals("充值申请已提交", text(result, R.id.recharge_result_activity_title));
		assertTrue(text(result, R.id.recharge_result_activity_content).startsWith("充值金额：50元"));
		// The card is bound once the result screen shows, but the balance stays 0.00 until
		// markRechargePaid settles the order.
		assertEquals("是", server().user(userId).get("is_binding"));
		assertEquals("0.00", server().balance(userId));

		server().markRechargePaid(server().lastRechargeOrder(userId));
		FundsDetailsActivity funds = open(FundsDetailsActivity.class);
		// Row text joins remark, money and use_money: +50.00 credited on top of 0.00 leaves 50.00
		// available.
		waitUntil(() -> ledger(funds, FundsYilianDetailsFragment.class).getAdapter().getCount() == 1);
		FundsDetailsInfo row = (FundsDetailsInfo) ledger(funds, FundsYilianDetailsFragment.class).getAdapter().getItem(0);
		assertEquals("充值 +50.00 50.00", row.getRemark() + " " + row.getMoney() + " " + row.getUse_money());
	}

	@Test
	public void bindCardWithNameAndIdShowsThemMaskedAfterwards() {
		loggedInUser(newPhone());
		BindCardActivity bind = open(BindCardActivity.class);
		waitUntil(() -> shown(bind, R.id.bind_card_activity_mainlayout));
		type(bind, R.id.bindcard_activity_bankcard_et, CARD);
		type(bind, R.id.bindcard_activity_realname_et, "张三丰");
		type(bind, R.id.bindcard_activity_idnumber_et, ID);
		click(bind, R.id.bind_card_activity_btn);
		BankVerifyActivity verify = follow(bind, BankVerifyActivity.class);
		click(verify, R.id.bank_verify_activity_btn);
		RechargeResultActivity result = follow(verify, RechargeResultActivity.class);
		assertEquals("银行卡认证成功", text(result, R.id.recharge_result_activity_title));

		// A second open after binding shows the verified layout, with the name masked to its last
		// character.
		BindCardActivity again = open(BindCardActivity.class);
		waitUntil(() -> shown(again, R.id.bind_card_activity_vefiry_layout));
		assertEquals("**丰", text(again, R.id.bind_card_activity_name_text));
		// The expected string keeps the first and last four digits of ID, 1101 and 1234, with ten
		// stars for its middle ten; CARD starts with 6222, so it cannot yield this text.
		assertEquals("1101**********1234", text(again, R.id.bind_card_activity_bankcard_text));
	}

	@Test
	public void boundCardRechargeIsUnpaidUntilMarkedPaidThenBooked() {
		String phone = newPhone();
		String userId = loggedInUser(phone);
		// Binds name, ID and card in one step; the wait on isFinishing ensures the server has the
		// card before RechargeActivity reads it.
		UserVerifyActivity userVerify = open(UserVerifyActivity.class);
		type(userVerify, R.id.user_verify_realname, "张三丰");
		type(userVerify, R.id.user_verify_idnumber, ID);
		type(userVerify, R.id.user_verify_bankcard, CARD);
		click(userVerify, R.id.user_verify_btn);
		waitUntil(userVerify::isFinishing);

		RechargeActivity recharge = open(RechargeActivity.class);
		waitUntil(() -> shown(recharge, R.id.recharge_activity_verify_layout));
		assertEquals("银行卡：  **** **** **** 1234", text(recharge, R.id.recharge_activity_verify_bankcard_data));
		type(recharge, R.id.recharge_activity_verify_money, "200");
		// Asking for the code disables this button while it counts down and enables the confirm
		// button.
		click(recharge, R.id.recharge_activity_verify_get_authnum_btn);
		waitUntil(() -> recharge.findViewById(R.id.recharge_activity_verify_sure_btn).isEnabled());
		assertFalse(recharge.findViewById(R.id.recharge_activity_verify_get_authnum_btn).isEnabled());
		assertTrue(text(recharge, R.id.recharge_activity_verify_get_authnum_btn).endsWith("秒后重发"));
		// The code is read from the server's last SMS record for this phone.
		type(recharge, R.id.recharge_activity_verify_check_et, server().lastSms(phone).get("code"));
		// The order exists but is unpaid, so confirm is refused and the screen stays, letting the
		// same button be clicked again after markRechargePaid.
		refuses(recharge, R.id.recharge_activity_verify_sure_btn, "订单未支付，充值失败");

		server().markRechargePaid(server().lastRechargeOrder(userId));
		click(recharge, R.id.recharge_activity_verify_sure_btn);
		RechargeResultActivity result = follow(recharge, RechargeResultActivity.class);
		// This path shows the typed 200 as 200.0, unlike the 50 shown as 50 in the first-recharge
		// result.
		assertTrue(text(result, R.id.recharge_result_activity_content).startsWith("充值金额：200.0元"));

		FundsDetailsActivity funds = open(FundsDetailsActivity.class);
		waitUntil(() -> ledger(funds, FundsYilianDetailsFragment.class).getAdapter().getCount() == 1);
		FundsDetailsInfo row = (FundsDetailsInfo) ledger(funds, FundsYilianDetailsFragment.class).getAdapter().getItem(0);
		assertEquals("充值 +200.00 200.00", row.getRemark() + " " + row.getMoney() + " " + row.getUse_money());
	}

	@Test
	public void bankLimitPageListsTheBanks() {
		loggedInUser(newPhone());
		RechargeActivity recharge = open(RechargeActivity.class);
		waitUntil(() -> shown(recharge, R.id.recharge_activity_unverify_layout));
		click(recharge, R.id.recharge_activity_unverify_banklimit);
		LimitPromptActivity limits = follow(recharge, LimitPromptActivity.class);
		ListView list = (ListView) limits.findViewById(R.id.limit_prompt_activity_listview);
		// The limits list is expected to hold 16 banks; the first row's name and limit prompt are
		// joined with a space.
		assertEquals(16, list.getAdapter().getCount());
		BankInfo first = (BankInfo) list.getAdapter().getItem(0);
		assertEquals("中国工商银行 单笔5万  单日5万", first.getBankname() + " " + first.getBankPrompt());
	}

	@Test
	public void withdrawWithTradePasswordThenListDetailsAndCancel() {
		String userId = loggedInUser(newPhone());
		// Card, balance and trade password are seeded directly on the server, and the local
		// trade-password flag is set as well before any withdrawal screen opens.
		server().bindCard(userId, CARD, "张三丰", ID);
		server().deposit(userId, "500");
		server().setDealPassword(userId, "654321");
		AppUtils.setDealPwdFlag(context(), true);
		WithdrawListActivity none = open(WithdrawListActivity.class);
		waitUntil(() -> shown(none, R.id.withdraw_list_activity_empty_layout));

		WithdrawActivity withdraw = open(WithdrawActivity.class);
		waitUntil(() -> "￥500.00元".equals(text(withdraw, R.id.withdraw_activity_balance_tv)));
		assertEquals("**** **** **** 1234", text(withdraw, R.id.withdraw_activity_bankcard_tv));
		click(withdraw, R.id.withdraw_activity_rule);
		// The rule popup is found as the application's latest PopupWindow, and its button
		// dismisses it.
		PopupWindow rule = shadowOf((android.app.Application) context()).getLatestPopupWindow();
		assertTrue(rule.isShowing());
		rule.getContentView().findViewById(R.id.withdraw_rule_pop_btn).performClick();
		assertFalse(rule.isShowing());

		type(withdraw, R.id.withdraw_activity_money_et, "150");
		type(withdraw, R.id.withdraw_activity_pwd_et, "654321");
		click(withdraw, R.id.withdraw_activity_btn);
		WithdrawSuccessActivity success = follow(withdraw, WithdrawSuccessActivity.class);
		assertEquals("150", text(success, R.id.withdraw_result_money));
		// The amount leaves the balance at submission: 500 − 150 = 350.
		assertEquals("350.00", server().balance(userId));

		click(success, R.id.withdraw_result_btn);
		WithdrawListActivity list = follow(success, WithdrawListActivity.class);
		ListView rows = (ListView) list.findViewById(R.id.withdraw_list_activity_listview);
		waitUntil(() -> rows.getAdapter().getCount() == 1);
		shadowOf(rows).performItemClick(0);
		WithdrawDetailsActivity details = follow(list, WithdrawDetailsActivity.class);
		// A fresh withdrawal shows as under review, and in that state it can be cancelled from the
		// details screen.
		assertEquals("状态：审核中", text(details, R.id.withdraw_details_activity_status));
		click(details, R.id.withdraw_details_activity_cancel_btn);
		waitUntil(details::isFinishing);
		assertEquals("提现申请撤销成功", ShadowToast.getTextOfLatestToast());

		WithdrawActivity after = open(WithdrawActivity.class);
		// Cancelling returns the 150, so the balance reads 500.00 again.
		waitUntil(() -> "￥500.00元".equals(text(after, R.id.withdraw_activity_balance_tv)));
	}

	@Test
	public void fundsDetailsShowTotalsAndBothLedgers() throws Exception {
		String phone = newPhone();
		String userId = loggedInUser(phone);
		server().deposit(userId, "1000");
		String productId = server().openProducts("稳盈").get(0);
		// Invests 300 of the 1000 through the invest URL over HTTP rather than the UI, leaving a
		// deposit row and an investment row.
		String[] invest = ApiUrls.getInstance().getBorrowInvestURL(productId, userId, phone, 300, "", "", "", "", "");
		assertTrue(HttpUtil.postConnection(invest[0], invest[1]).contains("投资成功"));

		FundsDetailsActivity funds = open(FundsDetailsActivity.class);
		waitUntil(() -> "300.00".equals(text(funds, R.id.funds_details_top_invest_total_money))
				&& ledger(funds, FundsYilianDetailsFragment.class).getAdapter().getCount() == 2);
		assertEquals("0.00", text(funds, R.id.funds_details_top_interest_total_money));
		FundsDetailsInfo row = (FundsDetailsInfo) ledger(funds, FundsYilianDetailsFragment.class).getAdapter().getItem(0);
		// Row 0 is the investment, so the newest entry comes first: 1000 − 300 leaves 700.00
		// available.
		assertEquals("-300.00 700.00", row.getMoney() + " " + row.getUse_money());
		ListView huifu = ledger(funds, FundsHuifuDetailsFragment.class);
		// The other ledger has no rows, so its list is hidden and the empty view, found through
		// the list's parent, shows instead.
		waitUntil(() -> huifu.getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, ((View) huifu.getParent()).findViewById(R.id.funds_details_fragment_empty).getVisibility());
	}

	@Test
	public void eachScreenRefusesWrongEntries() {
		String userId = loggedInUser(newPhone());
		RechargeActivity first = open(RechargeActivity.class);
		waitUntil(() -> shown(first, R.id.recharge_activity_unverify_layout));
		// Empty amount is refused first; 10 is then enough for the amount check to pass.
		refuses(first, R.id.recharge_activity_noverify_sure_btn, "充值金额不能少于2元");
		type(first, R.id.recharge_activity_unverify_money, "10");
		refuses(first, R.id.recharge_activity_noverify_sure_btn, "请输入银行卡号");
		type(first, R.id.recharge_activity_unverify_bankcard, CARD);
		type(first, R.id.recharge_activity_unverify_phone, "12345");
		// An entered phone number too short to be valid is refused, whereas leaving it empty in
		// the first test went through.
		refuses(first, R.id.recharge_activity_noverify_sure_btn, "请输入正确的银行预留号码");
		type(first, R.id.recharge_activity_unverify_phone, "13900001111");
		refuses(first, R.id.recharge_activity_noverify_sure_btn, "请输入真实姓名");
		type(first, R.id.recharge_activity_unverify_realname, "张三丰");
		refuses(first, R.id.recharge_activity_noverify_sure_btn, "请输入身份证号码");

		BindCardActivity bind = open(BindCardActivity.class);
		waitUntil(() -> shown(bind, R.id.bind_card_activity_mainlayout));
		refuses(bind, R.id.bind_card_activity_btn, "请输入银行卡号");
		type(bind, R.id.bindcard_activity_bankcard_et, CARD);
		refuses(bind, R.id.bind_card_activity_btn, "请输入真实姓名");
		type(bind, R.id.bindcard_activity_realname_et, "张三丰");
		refuses(bind, R.id.bind_card_activity_btn, "请输入身份证号码");

		UserVerifyActivity userVerify = open(UserVerifyActivity.class);
		// This screen checks card, then ID, then name, which differs from the other two screens.
		refuses(userVerify, R.id.user_verify_btn, "银行卡号不合法");
		type(userVerify, R.id.user_verify_bankcard, CARD);
		refuses(userVerify, R.id.user_verify_btn, "身份证号码不合法");
		type(userVerify, R.id.user_verify_idnumber, ID);
		refuses(userVerify, R.id.user_verify_btn, "真实姓名不能为空");

		server().bindCard(userId, CARD, "张三丰", ID);
		server().deposit(userId, "300");
		server().setDealPassword(userId, "654321");
		AppUtils.setDealPwdFlag(context(), true);
		RechargeActivity recharge = open(RechargeActivity.class);
		waitUntil(() -> shown(recharge, R.id.recharge_activity_verify_layout));
		refuses(recharge, R.id.recharge_activity_verify_get_authnum_btn, "充值金额不能小于2元");
		type(recharge, R.id.recharge_activity_verify_money, "10");
		click(recharge, R.id.recharge_activity_verify_get_authnum_btn);
		waitUntil(() -> recharge.findViewById(R.id.recharge_activity_verify_sure_btn).isEnabled());
		// Both an empty code and a wrong code give the same message.
		refuses(recharge, R.id.recharge_activity_verify_sure_btn, "短信验证码输入不正确");
		type(recharge, R.id.recharge_activity_verify_check_et, "000000");
		refuses(recharge, R.id.recharge_activity_verify_sure_btn, "短信验证码输入不正确");

		WithdrawActivity withdraw = open(WithdrawActivity.class);
		waitUntil(() -> "￥300.00元".equals(text(withdraw, R.id.withdraw_activity_balance_tv)));
		type(withdraw, R.id.withdraw_activity_money_et, "99");
		refuses(withdraw, R.id.withdraw_activity_btn, "提现金额不能小于100元");
		type(withdraw, R.id.withdraw_activity_money_et, "100");
		refuses(withdraw, R.id.withdraw_activity_btn, "请输入交易密码");
		type(withdraw, R.id.withdraw_activity_pwd_et, "111111");
		refuses(withdraw, R.id.withdraw_activity_btn, "交易密码错误");
		type(withdraw, R.id.withdraw_activity_money_et, "400");
		type(withdraw, R.id.withdraw_activity_pwd_et, "654321");
		// 400 exceeds the seeded 300, so the balance check refuses it even with the right
		// password.
		refuses(withdraw, R.id.withdraw_activity_btn, "可用余额不足");
		type(withdraw, R.id.withdraw_activity_money_et, "100");
		// Pointing the shared ApiUrls instance at a port with no listener forces the request to
		// fail; it runs last so no later step in this test needs the server.
		ApiUrls.getInstance().setBaseUrl("http://localhost:1/"); // no server answers
		refuses(withdraw, R.id.withdraw_activity_btn, "网络异常");
		// After the failure the progress dialog has been dismissed.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
