/*
 * Checks the account tab, the reward screens and invite friends against the server behind
 * ServerTestBase, seeding state through server() calls and, for investments, a direct HTTP post.
 * start builds a screen and idles the main looper. Its Intent form asserts that the Intent names
 * the expected class, so it is used with Intents taken from a click. rows returns -1 while a list
 * has no adapter, so a wait for a count keeps waiting until data arrives. assertOpens clicks and
 * reads the next started activity at once, taking each Intent off the queue in turn.
 */
package com.privetix.ppp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privetix.app.R;
import com.privetix.ppp.ui.AccountSettingActivity;
import com.privetix.ppp.ui.AwardDetailsActivity;
import com.privetix.ppp.ui.BindCardActivity;
import com.privetix.ppp.ui.FundsDetailsActivity;
import com.privetix.ppp.ui.GestureEditActivity;
import com.privetix.ppp.ui.InvitateActivity;
import com.privetix.ppp.ui.MainFragmentActivity;
import com.privetix.ppp.ui.MyGiftsActivity;
import com.privetix.ppp.ui.MyInvitationActivity;
import com.privetix.ppp.ui.MyTYJActivity;
import com.privetix.ppp.ui.MyYuanMoneyActivity;
import com.privetix.ppp.ui.RechargeActivity;
import com.privetix.ppp.ui.UserInvestRecordActivity;
import com.privetix.ppp.ui.WithdrawActivity;
import com.privetix.ppp.util.ApiUrls;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.HttpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The my-account tab, rewards (体验金, 元金币, gifts) and invite friends. */
public class RewardsJobsTest extends ServerTestBase {

	/**
	 * The Intent built here always names type, so the assertion in the other overload holds
	 * trivially.
	 */
	private static <T extends Activity> T start(Class<T> type) {
		return start(type, new Intent(context(), type));
	}

	/** Starts the screen that the given intent (as the app made it) names. */
	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		assertEquals(type.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		// Idling after setup runs work the screen posted during creation.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static int rows(Activity activity, int listId) {
		ListView list = (ListView) activity.findViewById(listId);
		// -1 marks a list not filled yet, as distinct from a filled list with 0 rows.
		return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
	}

	private static PopupWindow latestPopup() {
		// Read right after the click that shows the popup, while it is still the latest one.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** A test's own call: the user invests cash in an open 速盈 product through the server's invest call. */
	private void invest(String userId, String phone, int amount) {
		// Uses the first open product whose listing matches the given name; the post must answer
		// with the success text or the test fails here.
		String productId = server().openProducts("速盈").get(0);
		String[] url = ApiUrls.getInstance().getBorrowInvestURL(productId, userId, phone, amount, "0", "", "", "", "");
		assertTrue(HttpUtil.postConnection(url[0], url[1]).contains("投资成功"));
	}

	private void assertOpens(Activity from, int entryId, Class<?> screen) {
		from.findViewById(entryId).performClick();
		// getNextStartedActivity removes the Intent, so consecutive assertOpens calls each see
		// only their own click's start.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(screen.getName(), next.getComponent().getClassName());
	}

	@Test
	public void accountTabLogsInInlineShowsFiguresAndOpensEntries() {
		String phone = newPhone();
		// Registered on the server but not logged in locally, so the tab first shows the inline
		// login form and hides the account layout.
		String userId = server().registerUser(phone, PASSWORD, null);
		server().deposit(userId, "2000");
		invest(userId, phone, 1000);

		MainFragmentActivity main = start(MainFragmentActivity.class);
		main.findViewById(R.id.nav_three).performClick();
		View account = main.findViewById(R.id.user_fragment_account_layout);
		assertEquals(View.VISIBLE, main.findViewById(R.id.user_fragment_login_layout).getVisibility());
		assertEquals(View.GONE, account.getVisibility());

		((EditText) main.findViewById(R.id.user_fragment_phone_et)).setText(phone);
		((EditText) main.findViewById(R.id.user_fragment_pwd_et)).setText(PASSWORD);
		main.findViewById(R.id.user_fragment_login_btn).performClick();
		waitUntil(() -> account.getVisibility() == View.VISIBLE
				&& "1000.00".equals(text(main, R.id.user_fragment_balance)));
		// Login starts the gesture screen first; taking that Intent here keeps it from being read
		// by the first assertOpens.
		assertEquals(GestureEditActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertEquals(userId, AppUtils.getUserId(context()));
		waitUntil(() -> text(main, R.id.user_fragment_invest_total).startsWith("1000")
				&& "30元金币可用".equals(text(main, R.id.user_fragment_yuan_account)));
		assertTrue(text(main, R.id.user_fragment_greeting).startsWith("您好！ylf"));

		assertOpens(main, R.id.user_fragment_recharge_btn, RechargeActivity.class);
		assertOpens(main, R.id.user_fragment_withdraw_btn, WithdrawActivity.class);
		assertOpens(main, R.id.user_fragment_invest_record_layout, UserInvestRecordActivity.class);
		assertOpens(main, R.id.user_fragment_funds_details_layout, FundsDetailsActivity.class);
		assertOpens(main, R.id.user_fragment_award_layout, AwardDetailsActivity.class);
		assertOpens(main, R.id.user_fragment_invitate_layout, InvitateActivity.class);
		assertOpens(main, R.id.user_fragment_account_setting_layout, AccountSettingActivity.class);
	}

	@Test
	public void myTyjShowsUnusedInItsTabAndGoesToInvest() {
		loggedInUser(newPhone());
		AwardDetailsActivity awards = start(AwardDetailsActivity.class);
		awards.findViewById(R.id.award_details_activity_tyj_layout).performClick();
		ActivityController<MyTYJActivity> screen = Robolectric.buildActivity(MyTYJActivity.class,
				shadowOf(awards).getNextStartedActivity()).setup();

		// registration gives the two 体验金 of the seed data, also to the tabs of a recreated screen
		waitUntil(() -> rows(screen.get(), R.id.mytyj_noused_fragment_listview) == 2);
		// Recreating checks that the tabs refill after a configuration change rather than staying
		// empty.
		MyTYJActivity tyj = screen.recreate().get();
		waitUntil(() -> rows(tyj, R.id.mytyj_noused_fragment_listview) == 2);
		assertEquals(0, rows(tyj, R.id.mytyj_used_fragment_listview));
		assertEquals(0, rows(tyj, R.id.mytyj_overdue_fragment_listview));
		// The empty overdue tab shows its no-data view.
		assertEquals(View.VISIBLE, tyj.findViewById(R.id.mytyj_overdue_fragment_nodata).getVisibility());
		ListView unused = (ListView) tyj.findViewById(R.id.mytyj_noused_fragment_listview);
		// Builds row 1 straight from the adapter to read its usage limit and press its button.
		View row = unused.getAdapter().getView(1, null, unused);
		assertEquals("老用户投资1000元以上", ((TextView) row.findViewById(R.id.tyj_list_item_uselimit)).getText().toString());

		row.findViewById(R.id.tyj_list_item_btn).performClick();
		assertEquals(MainFragmentActivity.class.getName(),
				shadowOf(tyj).getNextStartedActivity().getComponent().getClassName());
		// Pressing the row's button goes to the main screen with the product-list flag set, and
		// the reward screen finishes.
		assertTrue(AppUtils.getMainProductListFlag(context()));
		assertTrue(tyj.isFinishing());
	}

	@Test
	public void myYuanMoneyShowsCoinsAndRulesAndGoesToInvest() {
		String userId = loggedInUser(newPhone());
		server().giveCoins(userId, 20);
		AwardDetailsActivity awards = start(AwardDetailsActivity.class);
		awards.findViewById(R.id.award_details_actiivty_yjb_layout).performClick();
		MyYuanMoneyActivity yuan = start(MyYuanMoneyActivity.class, shadowOf(awards).getNextStartedActivity());

		// 30 for registering and 20 given
		waitUntil(() -> "50".equals(text(yuan, R.id.myyuanmoney_actiivty_used_balance)));
		assertEquals("0", text(yuan, R.id.myyuanmoney_actiivty_frozen_balance));

		yuan.findViewById(R.id.myyuanmoney_activity_catrule).performClick();
		PopupWindow rule = latestPopup();
		assertTrue(rule.isShowing());
		rule.getContentView().findViewById(R.id.yuanmoney_rule_pop_btn).performClick();
		assertFalse(rule.isShowing());

		yuan.findViewById(R.id.myyuanmoney_activity_bidBtn).performClick();
		assertEquals(MainFragmentActivity.class.getName(),
				shadowOf(yuan).getNextStartedActivity().getComponent().getClassName());
		assertTrue(AppUtils.getMainProductListFlag(context()));
	}

	@Test
	public void myGiftsShowsTheGiftsInTheirTabs() {
		loggedInUser(newPhone());
		AwardDetailsActivity awards = start(AwardDetailsActivity.class);
		awards.findViewById(R.id.award_details_actiivty_lp_layout).performClick();
		ActivityController<MyGiftsActivity> screen = Robolectric.buildActivity(MyGiftsActivity.class,
				shadowOf(awards).getNextStartedActivity()).setup();

		// the two gifts of the seed data, not yet activated, also in the tabs of a recreated screen
		waitUntil(() -> rows(screen.get(), R.id.my_award_noactivated_fragment_listview) == 2);
		MyGiftsActivity gifts = screen.recreate().get();
		waitUntil(() -> rows(gifts, R.id.my_award_noactivated_fragment_listview) == 2);
		assertEquals(0, rows(gifts, R.id.my_award_activated_fragment_listview));
		assertEquals(0, rows(gifts, R.id.my_award_overdue_fragment_listview));
		ListView unactivated = (ListView) gifts.findViewById(R.id.my_award_noactivated_fragment_listview);
		// Row 0 is a 10-yuan cash gift, with amount and unit in separate views.
		View row = unactivated.getAdapter().getView(0, null, unactivated);
		assertEquals("新手现金红包", ((TextView) row.findViewById(R.id.prize_listview_item_title)).getText().toString());
		assertEquals("10", ((TextView) row.findViewById(R.id.prize_listview_item_money)).getText().toString());
		assertEquals("元", ((TextView) row.findViewById(R.id.prize_listview_item_unit)).getText().toString());
	}

	@Test
	public void inviteFriendsCountsSharesAndListsInvitations() {
		String phone = newPhone();
		String userId = loggedInUser(phone);
		// A bound card is needed, otherwise the invite screen asks to bind one first (see
		// inviteWithoutBoundCardAsksToBindACardFirst).
		server().bindCard(userId, "6222020200112233445", "张三", "110101199001011234");
		String code = server().user(userId).get("promoted_code");
		String friendPhone = newPhone();
		// Two users register with this user's promotion code, and only the first goes on to
		// invest.
		String friend = server().registerUser(friendPhone, PASSWORD, code);
		server().registerUser(newPhone(), PASSWORD, code);
		server().deposit(friend, "1000");
		invest(friend, friendPhone, 1000);

		InvitateActivity invite = start(InvitateActivity.class);
		waitUntil(() -> "2位".equals(text(invite, R.id.invitate_activity_count_tv)));
		// The link the page loads and the share text ends with is built from the promotion code.
		String link = "http://wap.lender.example/home/index/friendReg?extension_code=" + code;
		WebView web = (WebView) invite.findViewById(R.id.invitate_activity_webview);
		waitUntil(() -> link.equals(shadowOf(web).getLastLoadedUrl()));

		invite.findViewById(R.id.invitate_activity_share_btn).performClick();
		PopupWindow share = latestPopup();
		assertTrue(share.isShowing());
		share.getContentView().findViewById(R.id.invivate_friends_pop_wechat_btn).performClick();
		// The share button sends an ACTION_SEND Intent and shows a toast.
		Intent send = shadowOf(invite).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
		assertEquals("分享成功啦", ShadowToast.getTextOfLatestToast());

		invite.findViewById(R.id.invitate_activity_myinvitation_layout).performClick();
		MyInvitationActivity mine = start(MyInvitationActivity.class, shadowOf(invite).getNextStartedActivity());
		assertEquals("2", text(mine, R.id.myinvitation_activity_friends_tv));
		// 0.5% of the friend's 1000
		assertEquals("5.00", text(mine, R.id.myinvitation_activity_money_tv));
		ListView list = (ListView) mine.findViewById(R.id.myinvitation_listview);
		StringBuilder totals = new StringBuilder();
		// Each row adds its total and status followed by ';', so the contains checks below pass
		// whatever the row order, and the assert message prints all rows on failure.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			totals.append(((TextView) row.findViewById(R.id.extension_listview_item_totalinterest)).getText())
					.append(((TextView) row.findViewById(R.id.extension_listview_item_status)).getText()).append(';');
		}
		assertTrue(totals.toString(), totals.toString().contains("总计 ￥ 5.00(已投资);"));
		// The friend who only registered earns 0.00.
		assertTrue(totals.toString(), totals.toString().contains("总计 ￥ 0.00(已注册);"));
	}

	// ---- the rules these jobs rest on

	@Test
	public void expiredRewardsGoToTheExpiredTabsAndCannotBeUsed() {
		String userId = loggedInUser(newPhone());
		// Once the rewards have expired, both items of each kind move to the overdue tabs.
		server().expireRewards(userId);

		MyTYJActivity tyj = start(MyTYJActivity.class);
		waitUntil(() -> rows(tyj, R.id.mytyj_overdue_fragment_listview) == 2);
		assertEquals(0, rows(tyj, R.id.mytyj_noused_fragment_listview));
		ListView overdue = (ListView) tyj.findViewById(R.id.mytyj_overdue_fragment_listview);
		// Overdue rows hide their use button.
		assertEquals(View.GONE, overdue.getAdapter().getView(0, null, overdue)
				.findViewById(R.id.tyj_list_item_btn).getVisibility());

		MyGiftsActivity gifts = start(MyGiftsActivity.class);
		waitUntil(() -> rows(gifts, R.id.my_award_overdue_fragment_listview) == 2);
		assertEquals(0, rows(gifts, R.id.my_award_noactivated_fragment_listview));
	}

	@Test
	public void inviteWithoutBoundCardAsksToBindACardFirst() {
		loggedInUser(newPhone());
		InvitateActivity invite = start(InvitateActivity.class);
		// Without a bound card the screen shows an AlertDialog whose button opens card binding and
		// finishes the invite screen.
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.invitate_bindcard_dialog_btn).performClick();
		assertEquals(BindCardActivity.class.getName(),
				shadowOf(invite).getNextStartedActivity().getComponent().getClassName());
		assertTrue(invite.isFinishing());
	}
}
