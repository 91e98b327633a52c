/*
 * Drives the product detail, invest, invest-success and record screens under Robolectric against
 * the test server reached through server(). Each product comes from the server's record, is mapped
 * into ProductInfo and is handed to a screen as the PRODUCT_INFO extra. open() records every
 * controller in the shared static list, so the @After method can destroy the invest screens that
 * are still alive. follow() chains screens by replaying the Intent that the previous activity
 * started, and waitUntil polls while background replies arrive. Results are checked on displayed
 * text, toasts, dialogs, popups and balances read back from the server.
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
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privetix.app.R;
import com.privetix.ppp.entity.InvestRecordInfo;
import com.privetix.ppp.entity.ProductInfo;
import com.privetix.ppp.ui.ActivityManager;
import com.privetix.ppp.ui.BidActivity;
import com.privetix.ppp.ui.BidSuccessActivity;
import com.privetix.ppp.ui.BorrowDetailActivity;
import com.privetix.ppp.ui.LoginActivity;
import com.privetix.ppp.ui.MainFragmentActivity;
import com.privetix.ppp.ui.ProductDataActivity;
import com.privetix.ppp.ui.ProductDataDetailsActivity;
import com.privetix.ppp.ui.ProductInfoActivity;
import com.privetix.ppp.ui.ProductRecordActivity;
import com.privetix.ppp.ui.ProductSafetyActivity;
import com.privetix.ppp.ui.UserInvestRecordActivity;
import com.privetix.ppp.util.ApiUrls;
import com.privetix.ppp.util.HttpUtil;
import com.privetix.ppp.util.JsonMapper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Product detail, investing (cash, 元金币, 体验金) and the investment records (issue 5). */
public class InvestJobsTest extends ServerTestBase {

	/** 速盈宝 第1期: 100000 in all, 25000 invested, 30 days at 8.5%, 元金币 and 体验金 open. */
	private static final String PRODUCT = "101";

	/** The product as the list hands it to the detail screen. */
	private static ProductInfo product(String id) throws Exception {
		// The server's product record is wrapped in a JSONObject and mapped the way the product
		// list maps its rows. The detail screen therefore gets the same fields as in the app.
		return JsonMapper.fromJson(ProductInfo.class, new JSONObject(server().product(id)));
	}

	/** The screens a test opened; the invest screens among them are closed after it, which ends their timers. */
	private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

	private static <T extends Activity> T open(Class<T> type, ProductInfo product) {
		// Puts the product under the PRODUCT_INFO extra, the key every invest test uses to hand a
		// product to a screen.
		return open(type, new Intent(context(), type).putExtra("PRODUCT_INFO", product));
	}

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup() runs the activity through create, start and resume. The controller is recorded
		// before returning, so teardown still sees it if a later assertion fails.
		ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
		opened.add(screen);
		return screen.get();
	}

	@After
	public void closeInvestScreens() {
		for (ActivityController<? extends Activity> screen : opened) {
			// Only BidActivity screens are torn down. The isDestroyed check skips any screen a
			// test already ended, so destroy is never called twice.
			if (screen.get() instanceof BidActivity && !screen.get().isDestroyed()) {
				screen.pause().stop().destroy();
			}
		}
		// The list is static and shared by every test in the class, so it is emptied for the next
		// test.
		opened.clear();
	}

	/** Waits for the screen that the activity starts and opens it with the activity's Intent. */
	private <T extends Activity> T follow(Activity from, Class<T> type) {
		// peek waits without consuming the Intent. getNextStartedActivity then takes it, so the
		// same start can't be followed twice.
		waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent next = shadowOf(from).getNextStartedActivity();
		// Fails when the activity started a different screen than the one expected.
		assertEquals(type.getName(), next.getComponent().getClassName());
		return open(type, next);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Running the main looper's pending work lets the click's posted effects (dialogs, toasts,
		// text changes) land before the caller checks them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Invests on the server as another phone would, through the app's own address. */
	private static void investDirect(String userId, String productId, int amount) throws Exception {
		// The address builder returns the URL in url[0] and the post body in url[1]. The empty
		// strings leave the coin and experience-gold parts unset.
		String[] url = ApiUrls.getInstance().getBorrowInvestURL(productId, userId, "", amount, "", "", "", "", "");
		// Success is judged only by the reply containing 投资成功.
		assertTrue(HttpUtil.postConnection(url[0], url[1]).contains("投资成功"));
	}

	/** Drags the view by dy px (up when negative) and lets go, as a finger does. */
	private static void drag(View view, int dy) {
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f;
		// The touch starts 10 px inside the edge opposite the drag's direction, so the move can
		// run across the view. For dy = -600 it starts at height - 10 and ends at height - 610.
		float y = dy < 0 ? view.getHeight() - 10 : 10;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			// Ten moves, each dy/10 further, 10 ms apart. For dy = -600 each step is 60 px up.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * dy / 10f, 0));
		}
		// The release comes 110 ms after the press, at the full distance.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
	}

	/** The invest screen, opened as the detail's invest button opens it for a logged-in user. */
	private static BidActivity openBid(String productId) throws Exception {
		// Skips the detail screen. The caller must already have logged a user in.
		return open(BidActivity.class, product(productId));
	}

	/** Types the amount and coins and asks to invest. */
	private static void ask(BidActivity bid, String amount, String coins) {
		((EditText) bid.findViewById(R.id.bid_activity_invest_et)).setText(amount);
		((EditText) bid.findViewById(R.id.bid_activity_yuanmoney_et)).setText(coins);
		// Both fields are set before the click, so an empty string clears any earlier amount or
		// coins.
		click(bid, R.id.bid_activity_borrow_bidBtn);
	}

	private BidSuccessActivity confirm(BidActivity bid) {
		// The latest dialog must be the invest confirmation. Pressing its sure button must start
		// BidSuccessActivity.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.invest_prompt_layout_surebtn).performClick();
		return follow(bid, BidSuccessActivity.class);
	}

	@Test
	public void detailShowsFiguresIntroductionSafetyAndMaterials() throws Exception {
		BorrowDetailActivity detail = open(BorrowDetailActivity.class, product(PRODUCT));
		// The loading dialog closes once the detail's reply is shown.
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("速盈宝 第1期", text(detail, R.id.borrow_detail_activity_borrowname));
		// 25000 of 100000 raised gives 已募集25.00%. 69.86 equals 10000 × 8.5% × 30 / 365.
		assertEquals("8.5 30 10 已募集25.00% 69.86", text(detail, R.id.borrow_details_activity_invest_rate) + " "
				+ text(detail, R.id.borrow_details_invest_time_limit) + " "
				+ text(detail, R.id.borrow_details_activity_invest_total_money) + " "
				+ text(detail, R.id.borrow_details_activity_pb_text) + " "
				+ text(detail, R.id.borrow_details_activity_profit));
		// The progress bar counts hundredths of a percent: 25.00% → 2500.
		assertEquals(2500, ((ProgressBar) detail.findViewById(R.id.borrow_details_activity_pb)).getProgress());

		click(detail, R.id.borrow_details_activity_intro_layout);
		ProductInfoActivity intro = follow(detail, ProductInfoActivity.class);
		assertEquals("用于采购周转。", text(intro, R.id.borrow_info_activity_zjyt).trim());
		assertTrue(text(intro, R.id.borrow_info_activity_rzjs).contains("商贸有限公司"));

		click(detail, R.id.borrow_details_activity_safe_layout);
		ProductSafetyActivity safety = follow(detail, ProductSafetyActivity.class);
		assertTrue(text(safety, R.id.productsafety_activity_zcaq).startsWith("第一还款来源为企业经营收入"));

		click(detail, R.id.borrow_details_activity_certificate_layout);
		ProductDataActivity data = follow(detail, ProductDataActivity.class);
		android.widget.GridView grid = (android.widget.GridView) data.findViewById(R.id.product_data_activity_gridview);
		assertEquals(2, grid.getAdapter().getCount());
		// Tapping the second material opens the pager on that page, index 1.
		grid.performItemClick(null, 1, 1);
		ProductDataDetailsActivity pages = follow(data, ProductDataDetailsActivity.class);
		ViewPager pager = (ViewPager) pages.findViewById(R.id.product_data_details_viewpager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());

		click(detail, R.id.borrow_detail_activity_bidBtn); // logged out: the login screen
		assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void productRecordsRefreshAndLoadMore() throws Exception {
		// A second user deposits 10000 and invests 21 × 100. That is one record more than the
		// first page of 20.
		String other = server().registerUser(newPhone(), PASSWORD, null);
		server().deposit(other, "10000");
		for (int i = 0; i < 21; i++) {
			investDirect(other, PRODUCT, 100);
		}
		BorrowDetailActivity detail = open(BorrowDetailActivity.class, product(PRODUCT));
		click(detail, R.id.borrow_details_activity_record_layout);
		ProductRecordActivity records = follow(detail, ProductRecordActivity.class);
		ListView list = (ListView) records.findViewById(R.id.product_record_activity_listview);
		SwipeRefreshLayout layout = (SwipeRefreshLayout) records.findViewById(R.id.product_record_activity_refreshlayout);
		waitUntil(() -> list.getAdapter().getCount() == 1 + 20); // the header and the first page

		// Dragging up at the list's end asks for the next page. The footer goes away once the 21st
		// record arrives.
		drag(layout, -600);
		waitUntil(() -> list.getFooterViewsCount() == 0 && list.getAdapter().getCount() == 1 + 21);

		// A new 500 investment must show first after the refresh.
		investDirect(other, PRODUCT, 500);
		// Scrolling back to the top lets the downward drag reach the refresh layout instead of the
		// list.
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		drag(layout, 600);
		assertTrue(layout.isRefreshing());
		// the spinner's animation, whose end hands the pull to the listener, is not drawn here
		((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
		// The refresh reloads only the first page, so the list drops back to 20 rows, with the
		// newest (500.00) first.
		waitUntil(() -> list.getAdapter().getCount() == 1 + 20
				&& "500.00".equals(((InvestRecordInfo) list.getAdapter().getItem(1)).getMoney()));
	}

	@Test
	public void investWithCashThenWithCoinsShowsSuccessProgressAndRecords() throws Exception {
		// The new user starts with the 30 元金币 that the screen shows below.
		String userId = loggedInUser(newPhone());
		server().deposit(userId, "2000");

		BorrowDetailActivity product = open(BorrowDetailActivity.class, product(PRODUCT));
		click(product, R.id.borrow_detail_activity_bidBtn);
		BidActivity bid = follow(product, BidActivity.class);
		waitUntil(() -> "2000.00".equals(text(bid, R.id.bid_activity_user_balance))
				&& "30".equals(text(bid, R.id.bid_activity_balance_yjb_text)));
		// 100000 - 25000 already raised leaves 75000 open.
		assertEquals("75000", text(bid, R.id.bid_activity_borrow_balance));
		ask(bid, "1000", "");
		// Cancelling the confirm must not invest.
		ShadowDialog.getLatestDialog().findViewById(R.id.invest_prompt_layout_cancelbtn).performClick();
		ask(bid, "", ""); // emptied after a cancelled confirm: refused, not asked with the old amount
		assertEquals("投资金额不能小于100元", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		ask(bid, "1000", "");
		// 1000 × 8.5% × 30 / 365 = 6.986, shown as 6.99.
		assertEquals("6.99", text(bid, R.id.bid_activity_yjsy));
		confirm(bid);
		// 2000 - 1000 invested.
		assertEquals("1000.00", server().balance(userId));

		BidActivity again = openBid(PRODUCT);
		waitUntil(() -> "1000.00".equals(text(again, R.id.bid_activity_user_balance))
				&& "30".equals(text(again, R.id.bid_activity_balance_yjb_text)));
		ask(again, "1000", "5");
		assertEquals("5", text(again, R.id.bid_activity_used_yjb_text));
		// The 5 coins are taken off the cash part: 1000 - 5 = 995.0 principal.
		assertEquals("995.0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.invest_prompt_layout_benjin)).getText().toString());
		BidSuccessActivity success = confirm(again);
		// 1000 - 995 paid in cash leaves 5.00.
		assertEquals("5.00", server().balance(userId));

		// 25000 + 1000 + 1000 = 27000, i.e. 27.00% of 100000.
		assertEquals("27000.00 27.00%", server().product(PRODUCT).get("invest_money") + " " + server().product(PRODUCT).get("bite"));
		BorrowDetailActivity detail = open(BorrowDetailActivity.class, product(PRODUCT));
		assertEquals("已募集27.00%", text(detail, R.id.borrow_details_activity_pb_text));

		click(success, R.id.bid_success_activity_cat_record);
		UserInvestRecordActivity mine = follow(success, UserInvestRecordActivity.class);
		ListView list = (ListView) mine.findViewById(R.id.user_invest_record_listview);
		// One row for each of the two investments.
		waitUntil(() -> list.getAdapter().getCount() == 2);
	}

	@Test
	public void bidChecksRefuseWrongAmounts() throws Exception {
		String userId = loggedInUser(newPhone());
		server().deposit(userId, "100000");
		BidActivity bid = openBid(PRODUCT);
		waitUntil(() -> "100000.00".equals(text(bid, R.id.bid_activity_user_balance)));
		// 100100 exceeds both the balance and the 75000 left open, yet expects the balance
		// message, so the balance is checked before the product's remainder.
		String[][] cases = {
				{ "50", "", "投资金额不能小于100元" },
				{ "150", "", "投资金额必须为100的整数倍" },
				{ "200", "5", "元金币使用超限" },
				{ "100100", "", "账户余额不足" },
				{ "75100", "", "标的可投余额不足" } };
		for (String[] c : cases) {
			ShadowToast.reset();
			ask(bid, c[0], c[1]);
			// The amount is the assertion message, so a failure names the case.
			assertEquals(c[0], c[2], ShadowToast.getTextOfLatestToast());
		}
		// No refused case may reach the success screen or move money.
		assertNull(shadowOf(bid).peekNextStartedActivity());
		assertEquals("100000.00", server().balance(userId));
	}

	@Test
	public void amountButtonsStepByHundredAndRepeatWhileHeld() throws Exception {
		loggedInUser(newPhone());
		BidActivity bid = openBid(PRODUCT);
		click(bid, R.id.bid_activity_increase_btn);
		click(bid, R.id.bid_activity_increase_btn);
		click(bid, R.id.bid_activity_discend_btn);
		// From an empty field: +100, +100, -100 leaves 100.
		assertEquals("100", text(bid, R.id.bid_activity_invest_et));

		View plus = bid.findViewById(R.id.bid_activity_increase_btn);
		long t = SystemClock.uptimeMillis();
		// A press without a release makes the button repeat its step.
		plus.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		waitUntil(() -> Integer.parseInt(text(bid, R.id.bid_activity_invest_et)) >= 300);
		plus.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 5, 5, 0));
		shadowOf(Looper.getMainLooper()).idle();
		// The value at release must not grow afterwards.
		String released = text(bid, R.id.bid_activity_invest_et);
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(released, text(bid, R.id.bid_activity_invest_et));

		// the amount field's return timer, which runs while the field has focus, ends with the screen
		ActivityController<BidActivity> screen = Robolectric.buildActivity(BidActivity.class,
				new Intent(context(), BidActivity.class).putExtra("PRODUCT_INFO", product(PRODUCT))).setup();
		// The expected-return text is rewritten while the amount field has focus, so clearing it
		// shows whether the timer still runs.
		TextView expected = (TextView) screen.get().findViewById(R.id.bid_activity_yjsy);
		screen.get().findViewById(R.id.bid_activity_invest_et).requestFocus();
		expected.setText("");
		waitUntil(() -> "0.00".equals(expected.getText().toString()));
		screen.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
		// After destroy the cleared text must stay empty, proving the timer stopped.
		expected.setText("");
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", expected.getText().toString());
	}

	@Test
	public void investExperienceGoldFromThePopup() throws Exception {
		loggedInUser(newPhone());
		BidActivity bid = openBid(PRODUCT);
		// The experience-gold row appears once the user's 体验金 has loaded.
		waitUntil(() -> bid.findViewById(R.id.bid_activity_tyj_layout).getVisibility() == View.VISIBLE);
		click(bid, R.id.bid_activity_tyj_arrow_layout);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView items = (ListView) popup.getContentView().findViewById(R.id.tyj_list_popupwindow_listview);
		// Two 体验金 items. Choosing one invests it at once and opens the success screen.
		assertEquals(2, items.getAdapter().getCount());
		items.performItemClick(null, 0, 0);
		BidSuccessActivity success = follow(bid, BidSuccessActivity.class);

		BidActivity again = openBid(PRODUCT);
		waitUntil(() -> again.findViewById(R.id.bid_activity_tyj_layout).getVisibility() == View.VISIBLE);
		click(again, R.id.bid_activity_tyj_arrow_layout);
		PopupWindow left = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// The used item is gone, leaving one.
		assertEquals(1, ((AbsListView) left.getContentView().findViewById(R.id.tyj_list_popupwindow_listview)).getAdapter().getCount());

		while (ActivityManager.getMainFragmentActivity() != null) { // main screens of earlier tests
			ActivityManager.removeActivity(ActivityManager.getMainFragmentActivity());
		}
		// A fresh main screen is built so the success screen's continue button finds this one.
		MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
		click(success, R.id.bid_success_activity_continue_btn); // continue: the products tab
		// Continue moves the main pager to the products tab, index 1, and closes the success
		// screen.
		assertEquals(1, ((ViewPager) main.findViewById(R.id.main_fragment_activity_viewpager)).getCurrentItem());
		assertTrue(success.isFinishing());
	}

	@Test
	public void myInvestmentRecordsOpenTheProductAgain() throws Exception {
		String userId = loggedInUser(newPhone());
		server().deposit(userId, "1000");
		// Two investments. The list shows the newest first, so item 0 is the 200 in 101 and item 1
		// is product 121.
		investDirect(userId, "121", 300);
		investDirect(userId, PRODUCT, 200);
		UserInvestRecordActivity mine = Robolectric.buildActivity(UserInvestRecordActivity.class,
				new Intent(context(), UserInvestRecordActivity.class)).setup().get();
		ListView list = (ListView) mine.findViewById(R.id.user_invest_record_listview);
		waitUntil(() -> list.getAdapter().getCount() == 2);
		assertEquals("200.00", ((InvestRecordInfo) list.getAdapter().getItem(0)).getMoney());
		list.performItemClick(null, 1, 1);
		BorrowDetailActivity detail = follow(mine, BorrowDetailActivity.class);
		waitUntil(() -> "稳盈计划 W1".equals(text(detail, R.id.borrow_detail_activity_borrowname)));
		// Product 121 runs 180 days.
		assertEquals("180", text(detail, R.id.borrow_details_invest_time_limit));
	}
}
