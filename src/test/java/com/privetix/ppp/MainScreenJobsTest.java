/*
 * Drives MainFragmentActivity under Robolectric against the test server: the four-tab bar and
 * pager, the version popup, exiting with two back presses, home banners, product lists with
 * paging, and the more tab. startMain builds each test's own main screen and stores it in the
 * field the view helpers read. Results are checked on views, toasts, popups, started Intents,
 * stored flags and DownloadManager requests.
 */
package com.privetix.ppp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.privetix.app.R;
import com.privetix.ppp.ui.AboutUsActivity;
import com.privetix.ppp.ui.BannerDetailsActivity;
import com.privetix.ppp.ui.BannerTopicActivity;
import com.privetix.ppp.ui.BrandIntroActivity;
import com.privetix.ppp.ui.FeedbackActivity;
import com.privetix.ppp.ui.MainFragmentActivity;
import com.privetix.ppp.util.ApiUrls;
import com.privetix.ppp.util.AppUtils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen: tabs, version check, exit, home, the product lists and the more tab. */
public class MainScreenJobsTest extends ServerTestBase {

	/**
	 * Set by startMain. tabs(), navText() and nextStarted() need it set first.
	 */
	private MainFragmentActivity main;

	private MainFragmentActivity startMain() {
		main = Robolectric.buildActivity(MainFragmentActivity.class,
				new Intent(context(), MainFragmentActivity.class)).setup().get();
		// Runs work posted during setup so the first tab and its requests have started.
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	private ViewPager tabs() {
		return (ViewPager) main.findViewById(R.id.main_fragment_activity_viewpager);
	}

	private static PopupWindow latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** The word of a bottom-bar tab, whose colour tells whether the tab is selected. */
	private TextView navText(int id) {
		// The tab's second child is its word. The tests rely on that order.
		return (TextView) ((ViewGroup) main.findViewById(id)).getChildAt(1);
	}

	private Intent nextStarted() {
		// Each call takes the next started Intent, so consecutive calls read consecutive starts.
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void bottomBarMovesThroughTheFourTabs() {
		startMain();
		int selected = main.getResources().getColor(R.color.c2_tab_selected);
		int[] nav = { R.id.nav_one, R.id.nav_two, R.id.nav_three, R.id.nav_four };
		// Order 1, 2, 3, 0 moves off the initial tab first and ends back on it. Exactly one word
		// has the selected colour each time.
		for (int i : new int[] { 1, 2, 3, 0 }) {
			main.findViewById(nav[i]).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(i, tabs().getCurrentItem());
			for (int j = 0; j < 4; j++) {
				assertEquals(j == i, navText(nav[j]).getCurrentTextColor() == selected);
			}
		}
		// a tap on the tab already selected, then swipes: each swiped-to page lights its tab
		main.findViewById(R.id.nav_one).performClick();
		for (int i : new int[] { 1, 2 }) {
			// Without animation, so the page change and its tab colouring happen on this idle.
			tabs().setCurrentItem(i, false);
			shadowOf(Looper.getMainLooper()).idle();
			for (int j = 0; j < 4; j++) {
				assertEquals(j == i, navText(nav[j]).getCurrentTextColor() == selected);
			}
		}
	}

	@Test
	public void versionCheckShowsUpdatePopupWhenServerHasNewerVersion() {
		startMain();
		// The popup appears only after the version reply arrives.
		waitUntil(() -> latestPopup() != null && latestPopup().isShowing());
		TextView content = (TextView) latestPopup().getContentView().findViewById(R.id.update_window_content);
		assertTrue(content.getText().toString().contains("新增体验金投资"));
	}

	@Test
	public void backTwiceExits() {
		startMain();
		// Only the down event is sent. Each dispatch counts as one press.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.dispatchKeyEvent(back);
		assertFalse(main.isFinishing());
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		main.dispatchKeyEvent(back);
		assertTrue(main.isFinishing());
	}

	@Test
	public void aBackPressIsForgottenAfterTwoSeconds() throws Exception {
		startMain();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.dispatchKeyEvent(back);
		// 2300 ms is past the two-second window, so the next press counts as a first press again
		// and only the third one exits.
		Thread.sleep(2300);
		main.dispatchKeyEvent(back);
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(back);
		assertTrue(main.isFinishing());
	}

	/** Shows the banner at the given cycle position and taps it; returns the screen it opens. */
	private Intent tapBanner(int position) {
		ViewPager banners = (ViewPager) main.getFragmentManager()
				.findFragmentById(R.id.main_fragment1_banner_layout).getView().findViewById(R.id.cycle_viewpager);
		// Jumping without animation puts the wanted banner in place before the tap.
		banners.setCurrentItem(position, false);
		shadowOf(Looper.getMainLooper()).idle();
		banners.getChildAt(0).performClick();
		// Null when the tap started no screen.
		return nextStarted();
	}

	@Test
	public void homeShowsServerBannersAndAnArticleBannerOpensTheArticle() {
		startMain();
		View defaultImage = main.findViewById(R.id.first_page_fragment_default_img);
		waitUntil(() -> defaultImage.getVisibility() == View.GONE);
		ViewPager banners = (ViewPager) main.getFragmentManager()
				.findFragmentById(R.id.main_fragment1_banner_layout).getView().findViewById(R.id.cycle_viewpager);
		// the three banners in state 正常, with a copy at each end for the cycle
		assertEquals(5, banners.getAdapter().getCount());

		// Position 1 is the first real banner, after the leading copy. It opens an article.
		Intent article = tapBanner(1);
		assertEquals(BannerDetailsActivity.class.getName(), article.getComponent().getClassName());
		BannerDetailsActivity details = Robolectric.buildActivity(BannerDetailsActivity.class, article).setup().get();
		TextView title = (TextView) details.findViewById(R.id.banner_details_actiivty_title);
		// The article's title arrives from the server after the screen opens.
		waitUntil(() -> "新手福利：注册即送30元金币".equals(title.getText().toString()));
	}

	@Test
	public void topicBannerOpensTheTopicPage() {
		startMain();
		waitUntil(() -> main.findViewById(R.id.first_page_fragment_default_img).getVisibility() == View.GONE);
		// Position 2, the second banner, is a topic page.
		Intent topic = tapBanner(2);
		assertEquals(BannerTopicActivity.class.getName(), topic.getComponent().getClassName());
		BannerTopicActivity page = Robolectric.buildActivity(BannerTopicActivity.class, topic).setup().get();
		WebView web = (WebView) page.findViewById(R.id.banner_topic_activity_webview);
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/topic/year-end.html"));
	}

	@Test
	public void investButtonOpensTheProductsTab() {
		startMain();
		main.findViewById(R.id.first_page_fragment_invest_btn).performClick();
		assertEquals(1, tabs().getCurrentItem());
	}

	@Test
	public void productListFlagOpensTheProductsTabOnce() {
		// With the flag set before start, the main screen opens on products and clears the flag,
		// so it happens once.
		AppUtils.setMainProductListFlag(context(), true);
		startMain();
		assertEquals(1, tabs().getCurrentItem());
		assertFalse(AppUtils.getMainProductListFlag(context()));
	}

	/** Drags the list upward from its bottom and lets go, as a finger pulling up does. */
	private static void pullUp(PullToRefreshListView list) {
		ListView rows = list.getRefreshableView();
		// scroll to the last product row (the library's footer can't be selected)
		rows.setSelection(rows.getCount() - 2);
		// Lets the scroll settle before the drag starts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		long t = SystemClock.uptimeMillis();
		float x = list.getWidth() / 2f;
		float y = list.getHeight() - 10;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			// Ten moves of 60 px, 600 px up in all.
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y - 600, 0));
	}

	@Test
	public void eachProductTypeListsAndLoadsMore() {
		startMain();
		main.findViewById(R.id.nav_two).performClick();
		ViewPager types = (ViewPager) main.findViewById(R.id.borrow_list_fragment_viewpager);
		int[] lists = { R.id.zxd_fragment_pull_refresh_list, R.id.suying_fragment_pull_refresh_list,
				R.id.baoying_fragment_pull_refresh_list, R.id.wenying_fragment_pull_refresh_list };
		// the seeded products that are published, on sale and not expired (政信贷 asks for every type)
		int[] seeded = { 7, 2, 2, 2 };
		for (int i = 0; i < 4; i++) {
			types.setCurrentItem(i, false);
			shadowOf(Looper.getMainLooper()).idle();
			PullToRefreshListView list = (PullToRefreshListView) main.findViewById(lists[i]);
			ListView rows = list.getRefreshableView();
			// Copied for the lambda, which needs an effectively final value.
			int open = seeded[i];
			// The adapter is null until the page's first reply. Header and footer rows are
			// subtracted to count products only.
			waitUntil(() -> list.getRefreshableView().getAdapter() != null
					&& rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == open);

			pullUp(list);
			// Pulling up from the end starts a refresh that asks for the next page.
			assertTrue(list.isRefreshing());
			// the next page is empty on the server: the rows stay, and the refresh ends
			waitUntil(() -> !list.isRefreshing());
			assertEquals(open, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());

			// no server answers: the refresh ends too
			ApiUrls.getInstance().setBaseUrl("http://localhost:1/");
			pullUp(list);
			assertTrue(list.isRefreshing());
			waitUntil(() -> !list.isRefreshing());
			// Restores the test server for the next product type and later tests.
			ApiUrls.getInstance().setBaseUrl("http://localhost:" + server().port() + "/");
		}
	}

	@Test
	public void moreTabPushSwitchFollowsAndSetsTheStoredFlag() {
		startMain();
		main.findViewById(R.id.nav_four).performClick();
		CompoundButton push = (CompoundButton) main.findViewById(R.id.more_fragment_push_switch);
		// The switch starts on. Each click flips the stored flag.
		assertTrue(push.isChecked());
		push.performClick();
		assertFalse(AppUtils.getMsgSendFlag(context()));
		push.performClick();
		assertTrue(AppUtils.getMsgSendFlag(context()));
	}

	@Test
	public void moreTabUpdateCheckShowsThePopup() {
		startMain();
		waitUntil(() -> latestPopup() != null);
		// Dismissing the startup popup lets the wait below see the update check's own popup.
		latestPopup().dismiss();
		main.findViewById(R.id.nav_four).performClick();
		main.findViewById(R.id.more_fragment_update_layout).performClick();
		// The loading dialog shows while the check waits for the server.
		assertTrue(main.loadingDialog.isShowing());
		waitUntil(() -> !main.loadingDialog.isShowing() && latestPopup().isShowing());
		// The sure button enqueues the APK download. Its id is stored under download_apk, with -1
		// when missing.
		latestPopup().getContentView().findViewById(R.id.update_window_sure_btn).performClick();
		DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals("http://localhost:" + server().port() + "/download/yuanlifang-1.1.apk",
				shadowOf(shadowOf(downloads).getRequest(AppUtils.getLong(context(), "download_apk", -1))).getUri().toString());

		// the download ends without a file (e.g. the network was lost): no installer is opened
		context().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
				.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, AppUtils.getLong(context(), "download_apk", -1)));
		shadowOf(Looper.getMainLooper()).idle();
		// The completion broadcast had no file, so no installer screen is started.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void moreTabOpensAboutFeedbackAndBrandPages() {
		startMain();
		main.findViewById(R.id.nav_four).performClick();
		main.findViewById(R.id.more_fragment_aboutus_layout).performClick();
		// Each nextStarted() takes one start, so the three pages are checked in order.
		assertEquals(AboutUsActivity.class.getName(), nextStarted().getComponent().getClassName());
		main.findViewById(R.id.more_fragment_feedback_layout).performClick();
		assertEquals(FeedbackActivity.class.getName(), nextStarted().getComponent().getClassName());
		main.findViewById(R.id.more_fragment_brand_layout).performClick();
		Intent brand = nextStarted();
		assertEquals(BrandIntroActivity.class.getName(), brand.getComponent().getClassName());
		BrandIntroActivity intro = Robolectric.buildActivity(BrandIntroActivity.class, brand).setup().get();
		// The brand pager has three pages.
		assertEquals(3, ((ViewPager) intro.findViewById(R.id.brand_intro_activity_viewpager)).getAdapter().getCount());
	}

	@Test
	public void moreTabLogsOutAfterConfirming() {
		startMain();
		// logged in while the main screen is up, as the account tab does
		loggedInUser(newPhone());
		main.findViewById(R.id.nav_four).performClick();
		View logout = main.findViewById(R.id.more_fragment_logout_btn);
		assertEquals(View.VISIBLE, logout.getVisibility());
		logout.performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.logout_dialog_cancel_btn).performClick();
		assertFalse(dialog.isShowing());
		// Cancel keeps the user logged in.
		assertFalse("".equals(AppUtils.getUserId(context())));

		logout.performClick();
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.logout_dialog_confirm_btn).performClick();
		assertFalse(dialog.isShowing());
		// Confirming clears the stored user id and hides the logout button.
		assertEquals("", AppUtils.getUserId(context()));
		assertEquals(View.GONE, logout.getVisibility());
	}
}
