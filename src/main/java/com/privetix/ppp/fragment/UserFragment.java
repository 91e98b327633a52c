/*
 * Account tab of MainFragmentActivity: with no stored user id it shows a login form, otherwise it
 * greets the user and loads account data. refresh runs from onResume and whenever the tab becomes
 * visible; it posts UserRefreshTask to the fragment's handler and starts the balance request.
 * Requests run on AppUtils.FULL_TASK_EXECUTOR and report to callback objects built with this
 * fragment, and the static helpers take the fragment as an argument so such classes can update its
 * package-visible fields and views.
 */
package com.privetix.ppp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.app.R;
import com.privetix.ppp.entity.AccountTotalInfo;
import com.privetix.ppp.entity.UserInfo;
import com.privetix.ppp.entity.UserRMBAccountInfo;
import com.privetix.ppp.task.AccountInfoTask;
import com.privetix.ppp.task.RmbAccountTask;
import com.privetix.ppp.task.UserInfoTask;
import com.privetix.ppp.task.UserLoginTask;
import com.privetix.ppp.task.YuanAccountTask;
import com.privetix.ppp.ui.AccountSettingActivity;
import com.privetix.ppp.ui.AwardDetailsActivity;
import com.privetix.ppp.ui.ForgetPwdActivity;
import com.privetix.ppp.ui.FundsDetailsActivity;
import com.privetix.ppp.ui.InvitateActivity;
import com.privetix.ppp.ui.MainFragmentActivity;
import com.privetix.ppp.ui.RechargeActivity;
import com.privetix.ppp.ui.RegisteActivity;
import com.privetix.ppp.ui.UserInvestRecordActivity;
import com.privetix.ppp.ui.WithdrawActivity;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.StatisticsUtil;
import com.privetix.ppp.util.ToastUtils;

/**
 * 我的账户
 */
public class UserFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Page name passed to the statistics start and end calls in onResume and onPause.
	 */
	private final String TAG = "UserFragment";

	private View rootView;

	MainFragmentActivity activity;

	/**
	 * Created during field initialization, so it binds to the Looper of the thread that constructs
	 * the fragment.
	 */
	Handler handler = new UserHandler(this);

	TextView titleText;

	/**
	 * 未登录时的登录界面
	 */
	LinearLayout loginLayout;
	private EditText phoneEdit;
	private EditText pwdEdit;
	private Button loginButton;
	private TextView registerText;
	private TextView forgetPwdText;

	/**
	 * 登录后的账户界面
	 */
	LinearLayout accountLayout;
	TextView greetingText;
	private TextView investTotalText;
	private TextView interestTotalText;
	private TextView balanceText;
	TextView yuanAccountText;

	/**
	 * userName and password hold the trimmed phone and password from the most recent login click.
	 */
	String userName = "";
	String password = "";
	String userId = "";
	UserInfo userInfo;
	AccountTotalInfo accountTotalInfo;
	UserRMBAccountInfo rmbAccountInfo;
	boolean rmbLoaded = false;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Read on every call, so clicks and refreshes use the currently attached activity even
		// when the view is cached.
		activity = (MainFragmentActivity) getActivity();
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.user_fragment, null);
			initViews(rootView);
		}
		// The cached view may still belong to the previous container; detaching it lets the
		// framework add it again without a second-parent error.
		ViewGroup viewGroup = (ViewGroup) rootView.getParent();
		if (viewGroup != null) {
			viewGroup.removeView(rootView);
		}
		return rootView;
	}

	private void initViews(View view) {
		view.findViewById(R.id.common_topbar_left_layout).setVisibility(View.GONE);
		titleText = (TextView) view.findViewById(R.id.common_page_title);

		loginLayout = (LinearLayout) view.findViewById(R.id.user_fragment_login_layout);
		phoneEdit = (EditText) view.findViewById(R.id.user_fragment_phone_et);
		pwdEdit = (EditText) view.findViewById(R.id.user_fragment_pwd_et);
		loginButton = (Button) view.findViewById(R.id.user_fragment_login_btn);
		loginButton.setOnClickListener(this);
		registerText = (TextView) view.findViewById(R.id.user_fragment_register_tv);
		registerText.setOnClickListener(this);
		forgetPwdText = (TextView) view.findViewById(R.id.user_fragment_forget_pwd_tv);
		forgetPwdText.setOnClickListener(this);

		accountLayout = (LinearLayout) view.findViewById(R.id.user_fragment_account_layout);
		greetingText = (TextView) view.findViewById(R.id.user_fragment_greeting);
		investTotalText = (TextView) view.findViewById(R.id.user_fragment_invest_total);
		interestTotalText = (TextView) view.findViewById(R.id.user_fragment_interest_total);
		balanceText = (TextView) view.findViewById(R.id.user_fragment_balance);
		yuanAccountText = (TextView) view.findViewById(R.id.user_fragment_yuan_account);

		view.findViewById(R.id.user_fragment_recharge_btn).setOnClickListener(this);
		view.findViewById(R.id.user_fragment_withdraw_btn).setOnClickListener(this);
		view.findViewById(R.id.user_fragment_invest_record_layout).setOnClickListener(this);
		view.findViewById(R.id.user_fragment_funds_details_layout).setOnClickListener(this);
		view.findViewById(R.id.user_fragment_award_layout).setOnClickListener(this);
		view.findViewById(R.id.user_fragment_invitate_layout).setOnClickListener(this);
		view.findViewById(R.id.user_fragment_account_setting_layout).setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatisticsUtil.statisticsOnPageStart(TAG);
		// Each resume, such as returning from a screen opened in onClick, re-reads the stored user
		// id.
		refresh();
	}

	@Override
	public void onPause() {
		super.onPause();
		StatisticsUtil.statisticsOnPageEnd(TAG);
	}

	/**
	 * 切换到该页时触发，登录状态可能已在其它页改变
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// This hint can arrive before onCreateView, while rootView and activity are still null;
		// such calls are skipped and onResume refreshes instead.
		if (isVisibleToUser && rootView != null && activity != null) {
			refresh();
		}
	}

	/**
	 * 未登录显示登录界面；已登录则加载用户信息与账户数据
	 */
	private void refresh() {
		userId = AppUtils.getUserId(activity);
		// Null or empty counts as logged out; the logged-in branch does not switch the login and
		// account layouts itself.
		if (userId == null || "".equals(userId)) {
			titleText.setText("登录");
			loginLayout.setVisibility(View.VISIBLE);
			accountLayout.setVisibility(View.GONE);
		} else {
			greetingText.setText("您好！" + AppUtils.getUserName(activity));
			// Posted rather than run inline, so it runs on the handler's Looper after the current
			// call returns; the balance request below starts without waiting for it.
			handler.post(new UserRefreshTask(this));
			loadBalance(userId);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_fragment_login_btn:
			// Trimmed before the format checks, so surrounding spaces never reach the login
			// request.
			userName = phoneEdit.getText().toString().trim();
			password = pwdEdit.getText().toString().trim();
			// 检测手机号和密码的格式
			if (ToastUtils.checkPhoneNumber(userName) && ToastUtils.checkPassword(password)) {
				login(userName, password);
			}
			break;
		case R.id.user_fragment_register_tv:
			// Each navigation case opens its screen with an explicit intent from the current
			// activity and passes no extras.
			startActivity(new Intent(activity, RegisteActivity.class));
			break;
		case R.id.user_fragment_forget_pwd_tv:
			startActivity(new Intent(activity, ForgetPwdActivity.class));
			break;
		case R.id.user_fragment_recharge_btn:
			startActivity(new Intent(activity, RechargeActivity.class));
			break;
		case R.id.user_fragment_withdraw_btn:
			startActivity(new Intent(activity, WithdrawActivity.class));
			break;
		case R.id.user_fragment_invest_record_layout:
			startActivity(new Intent(activity, UserInvestRecordActivity.class));
			break;
		case R.id.user_fragment_funds_details_layout:
			startActivity(new Intent(activity, FundsDetailsActivity.class));
			break;
		case R.id.user_fragment_award_layout:
			startActivity(new Intent(activity, AwardDetailsActivity.class));
			break;
		case R.id.user_fragment_invitate_layout:
			startActivity(new Intent(activity, InvitateActivity.class));
			break;
		case R.id.user_fragment_account_setting_layout:
			startActivity(new Intent(activity, AccountSettingActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * 请求登录
	 */
	void login(String userName, String password) {
		// The host activity's dialog may be null and is then skipped; when present it is shown
		// before the asynchronous login starts.
		if (activity.loadingDialog != null) {
			activity.loadingDialog.show();
		}
		new UserLoginTask(activity, userName, password, new UserLoginCallback(this)).executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
	}

	/**
	 * 资产总额与元金币
	 */
	void loadAccountInfo(String uid) {
		// Starts two separate requests for the same uid, each reporting to its own callback that
		// holds this fragment.
		new AccountInfoTask(activity, uid, new AccountTotalCallback(this)).executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
		new YuanAccountTask(activity, uid, new YuanAccountCallback(this)).executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
	}

	/**
	 * 可用余额
	 */
	void loadBalance(String uid) {
		new RmbAccountTask(activity, uid, new RmbAccountCallback(this)).executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
	}

	/**
	 * Keeps the user id and asks for the user's info; UserInfoCallback then shows the account
	 * layout.
	 */
	static void loadUserInfo(UserFragment fragment, String uid) {
		// Overwrites the id that refresh read from AppUtils with the given uid before the request
		// starts.
		fragment.userId = uid;
		new UserInfoTask(fragment.activity, uid, "", "", new UserInfoCallback(fragment)).executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
	}

	static void showAccountTotal(UserFragment fragment, AccountTotalInfo info) {
		// A null info leaves the previous totals on screen; the strings are shown as returned,
		// without formatting.
		if (info != null) {
			fragment.investTotalText.setText(info.getSum_invest_money());
			fragment.interestTotalText.setText(info.getHas_interest());
		}
	}

	static void showRmbAccount(UserFragment fragment, UserRMBAccountInfo info) {
		// A null info keeps the last balance shown.
		if (info != null) {
			fragment.balanceText.setText(info.getUse_money());
		}
	}
}
