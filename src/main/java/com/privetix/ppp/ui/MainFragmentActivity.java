/*
 * Hosts the four main tabs in a NoScrollViewPager driven by a NavigationBarView, and keeps itself
 * registered with ActivityManager while it lives. It applies the saved push setting to the
 * PushAgent and, after the views exist, posts CheckVersionTask to its handler; checkVersion then
 * runs ApiRouterTask with this build's versionCode and AppUpdateCallback. onResume jumps once to
 * tab 1 when a saved flag asks for it. Back needs two presses within 2000 ms, tracked by isExit
 * and hasTask and a Timer running ResetFlagTask.
 */
package com.privetix.ppp.ui;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.privetix.app.R;
import com.privetix.ppp.entity.AppInfo;
import com.privetix.ppp.fragment.BorrowListFragment;
import com.privetix.ppp.fragment.FirstPageFragment;
import com.privetix.ppp.fragment.MoreFragment;
import com.privetix.ppp.fragment.UserFragment;
import com.privetix.ppp.popup.UpdatePopup;
import com.privetix.ppp.task.ApiRouterTask;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.Logger;
import com.privetix.ppp.util.ToastUtils;
import com.privetix.ppp.widget.LoadingDialog;
import com.privetix.ppp.widget.NavigationBarView;
import com.privetix.ppp.widget.NoScrollViewPager;
import com.umeng.message.PushAgent;

import java.util.Timer;

/**
 * 主页面：首页、理财、我的账户、更多四个标签
 */
public class MainFragmentActivity extends BaseActivity {

	private NoScrollViewPager viewPager;

	private NavigationBarView navigationBar;

	public LoadingDialog loadingDialog;

	public PushAgent mPushAgent;

	/**
	 * 是否已按过一次返回键
	 */
	boolean isExit = false;

	/**
	 * 是否可以开始新的计时
	 */
	boolean hasTask = true;

	/**
	 * One Timer per activity. onDestroy cancels it, so a pending reset does not run after the
	 * activity is gone.
	 */
	private Timer exitTimer = new Timer();

	/**
	 * Created during construction on the main thread, so posted tasks run on the UI thread.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_fragment_activity);
		// Added here and removed in onDestroy, so ActivityManager holds this instance only for its
		// lifetime.
		ActivityManager.addActivity(this);

		mPushAgent = PushAgent.getInstance(getApplicationContext());
		// 推送开关以保存的设置为准
		if (AppUtils.getMsgSendFlag(getApplicationContext())) {
			mPushAgent.enable();
		} else {
			mPushAgent.disable();
		}
		loadingDialog = new LoadingDialog(this, "正在加载...", R.anim.loading);

		// Views are built before the version check is posted because showUpdateDialog anchors its
		// popup on viewPager; the post itself runs only after onCreate returns.
		initViews();

		// 启动后检测版本
		handler.post(new CheckVersionTask(this));
	}

	private void initViews() {
		viewPager = (NoScrollViewPager) findViewById(R.id.main_fragment_activity_viewpager);
		navigationBar = (NavigationBarView) findViewById(R.id.main_fragment_activity_navbar);

		viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
		// 四个标签页都保留，切换时不重建
		viewPager.setOffscreenPageLimit(3);
		navigationBar.setViewPager(viewPager);
		navigationBar.setViewPagerCurrentPosition(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 从其他页面要求打开理财列表
		if (AppUtils.getMainProductListFlag(getApplicationContext())) {
			// The flag is cleared before switching, so the next resume does not jump to tab 1
			// again.
			AppUtils.setMainProductListFlag(getApplicationContext(), false);
			setViewPagerCurPostion(1);
		}
	}

	/**
	 * 切换到指定标签页
	 */
	public void setViewPagerCurPostion(int position) {
		// Delegates to the navigation bar, which was bound to viewPager in initViews.
		navigationBar.setViewPagerCurrentPosition(position);
	}

	/**
	 * 检测版本
	 */
	void checkVersion(String version) {
		Logger.debug("当前版本：" + version);
		// The version argument is only logged; the request sends getVersionCode().
		new ApiRouterTask(this, getVersionCode(), new AppUpdateCallback(this))
				.executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
	}

	/**
	 * 客户端的版本号 versionCode，服务器据此判断是否需要更新
	 */
	public int getVersionCode() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (Exception e) {
			e.printStackTrace();
			// If the lookup fails, versionCode falls back to 0, and 0 is what the request then
			// carries.
			return 0;
		}
	}

	/**
	 * 显示更新弹窗
	 */
	public void showUpdateDialog(AppInfo appInfo) {
		int[] screen = AppUtils.getScreenDispaly(this);
		// Integer maths sizes the popup at 4/5 of the first screen dimension and 2/5 of the
		// second; 1080 and 1920 give 864 and 768.
		int width = screen[0] * 4 / 5;
		int height = screen[1] * 2 / 5;
		View view = LayoutInflater.from(this).inflate(R.layout.update_popup, null);
		DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
		UpdatePopup popup = new UpdatePopup(this, view, width, height, appInfo, downloadManager);
		popup.show(viewPager);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitBy2Click();
			// Back is always consumed here, so the default back handling never runs.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 两秒内连按两次返回键退出
	 */
	private void exitBy2Click() {
		if (!isExit) {
			isExit = true;
			ToastUtils.toastShort(this, "再按一次退出程序");
			// hasTask prevents another ResetFlagTask from being scheduled while one may still be
			// pending.
			if (hasTask) {
				hasTask = false;
				exitTimer.schedule(new ResetFlagTask(this), 2000);
			}
		} else {
			// Reached on a second press while isExit is still true.
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any pending ResetFlagTask; a cancelled Timer cannot take new tasks.
		exitTimer.cancel();
		ActivityManager.removeActivity(this);
	}

	private class MainPagerAdapter extends FragmentPagerAdapter {

		public MainPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Position 1 is the tab that onResume opens, and any position past 2 yields
			// MoreFragment.
			switch (position) {
				case 0:
					return new FirstPageFragment();
				case 1:
					return new BorrowListFragment();
				case 2:
					return new UserFragment();
				default:
					return new MoreFragment();
			}
		}

		@Override
		public int getCount() {
			// Fixed at four, so positions run from 0 to 3.
			return 4;
		}
	}
}
