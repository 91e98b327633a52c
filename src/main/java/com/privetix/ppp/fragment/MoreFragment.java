/*
 * Settings screen that is built once and reused. The first onCreateView inflates and wires the
 * views, and later calls only detach and return the kept root view. The logout button's visibility
 * follows the stored user id and is refreshed on resume and whenever the page becomes visible. The
 * update check starts a task whose callback holds this fragment, and logout resets the stored
 * login values.
 */
package com.privetix.ppp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.app.R;
import com.privetix.ppp.entity.AppInfo;
import com.privetix.ppp.task.ApiRouterTask;
import com.privetix.ppp.ui.AboutUsActivity;
import com.privetix.ppp.ui.BrandIntroActivity;
import com.privetix.ppp.ui.FeedbackActivity;
import com.privetix.ppp.ui.MainFragmentActivity;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.StatisticsUtil;
import com.privetix.ppp.util.ToastUtils;

/**
 * 更多：消息推送开关、检查更新、关于我们、意见反馈、品牌介绍、退出登录
 */
public class MoreFragment extends BaseFragment implements View.OnClickListener {

	private static final String TAG = "MoreFragment";

	private View rootView;

	/**
	 * Cast from getActivity in every onCreateView, so this fragment works only inside
	 * MainFragmentActivity. Any other host fails with ClassCastException.
	 */
	MainFragmentActivity activity;

	private CompoundButton pushSwitch;

	private TextView versionText;

	private Button logoutButton;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		activity = (MainFragmentActivity) getActivity();
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.more_fragment, null);
			initViews(rootView);
		}
		// A reused root view may still belong to an earlier parent. Detaching it first avoids
		// IllegalStateException when the view is added again.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	private void initViews(View view) {
		View topLayout = view.findViewById(R.id.more_fragment_toplayout);
		LinearLayout leftLayout = (LinearLayout) topLayout.findViewById(R.id.common_topbar_left_layout);
		leftLayout.setVisibility(View.GONE);
		TextView titleText = (TextView) topLayout.findViewById(R.id.common_page_title);
		titleText.setText("更多");

		pushSwitch = (CompoundButton) view.findViewById(R.id.more_fragment_push_switch);
		// 开关状态取自保存的推送设置，设置好后再挂监听，避免初始化时触发
		pushSwitch.setChecked(AppUtils.getMsgSendFlag(activity.getApplicationContext()));
		pushSwitch.setOnCheckedChangeListener(new PushSwitchListener(this));

		versionText = (TextView) view.findViewById(R.id.more_fragment_version);
		versionText.setText("当前版本 " + ToastUtils.getClientVersion(activity));

		view.findViewById(R.id.more_fragment_update_layout).setOnClickListener(this);
		view.findViewById(R.id.more_fragment_aboutus_layout).setOnClickListener(this);
		view.findViewById(R.id.more_fragment_feedback_layout).setOnClickListener(this);
		view.findViewById(R.id.more_fragment_brand_layout).setOnClickListener(this);
		logoutButton = (Button) view.findViewById(R.id.more_fragment_logout_btn);
		logoutButton.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page start and page end are reported as a pair, from onResume and onPause, under the
		// same TAG.
		StatisticsUtil.statisticsOnPageStart(TAG);
		showLogoutButton();
	}

	/**
	 * 切换到该页时触发，用户可能刚在账户页登录
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// logoutButton is null until initViews runs. The hint can arrive before onCreateView, so
		// this null check covers that order.
		if (isVisibleToUser && logoutButton != null) {
			showLogoutButton();
		}
	}

	/**
	 * 已登录时才显示退出按钮
	 */
	private void showLogoutButton() {
		// An empty user id means logged out, so "" hides the button. Any other value, including
		// null, shows it.
		logoutButton.setVisibility("".equals(AppUtils.getUserId(activity)) ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatisticsUtil.statisticsOnPageEnd(TAG);
	}

	@Override
	public void onClick(View v) {
		// Each view given this listener in initViews has a case here. Any other id does nothing.
		switch (v.getId()) {
			case R.id.more_fragment_update_layout:
				checkUpdate();
				break;
			case R.id.more_fragment_aboutus_layout:
				startActivity(new Intent(activity, AboutUsActivity.class));
				break;
			case R.id.more_fragment_feedback_layout:
				startActivity(new Intent(activity, FeedbackActivity.class));
				break;
			case R.id.more_fragment_brand_layout:
				startActivity(new Intent(activity, BrandIntroActivity.class));
				break;
			case R.id.more_fragment_logout_btn:
				showLogoutDialog();
				break;
		}
	}

	/**
	 * 检查更新，结果由 UpdateCheckCallback 处理
	 */
	private void checkUpdate() {
		// Shown before the request starts. Nothing in this class hides it again.
		activity.loadingDialog.show();
		// The version code comes from the host activity. The callback is given this fragment, so a
		// result can be routed to showUpdateDialog.
		new ApiRouterTask(activity, activity.getVersionCode(), new UpdateCheckCallback(this))
				.executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
	}

	/**
	 * 显示更新弹窗
	 */
	void showUpdateDialog(AppInfo appInfo) {
		activity.showUpdateDialog(appInfo);
	}

	/**
	 * 退出登录前确认
	 */
	private void showLogoutDialog() {
		View view = LayoutInflater.from(activity).inflate(R.layout.logout_dialog, null);
		// The dialog is created before the two button listeners so that each listener can be given
		// it.
		AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
		view.findViewById(R.id.logout_dialog_confirm_btn).setOnClickListener(new ConfirmClickListener(this, dialog));
		view.findViewById(R.id.logout_dialog_cancel_btn).setOnClickListener(new CancelClickListener(this, dialog));
		dialog.show();
	}

	/**
	 * 退出登录：清除保存的用户信息和手势密码
	 */
	void logout() {
		// Clearing the user id to "" is what makes showLogoutButton hide the button on the next
		// resume or visibility change. The button is also hidden immediately below.
		AppUtils.setUser(activity, "");
		AppUtils.setLoginPassword(activity, "", false);
		AppUtils.setUserId(activity, "");
		AppUtils.setUserName(activity, "");
		AppUtils.setGesturePwd(activity, "");
		AppUtils.setGesturePwdFlag(activity, false);
		logoutButton.setVisibility(View.GONE);
		ToastUtils.toastShort(activity, "已退出登录");
	}
}
