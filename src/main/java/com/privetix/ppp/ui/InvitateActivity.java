/*
 * Runs the invite-friends screen. onCreate starts only the bank-card check, whose reply goes to
 * InvitateBindCheckCallback with this activity. The package-visible methods requestUserData,
 * requestUserInfo, loadUrl and showBindCardDialog, and the fields extensionPageInfo, shareUrl,
 * userCountText and loadingDialog, are what the callbacks given this activity can reach. Income
 * results go to InvitateCallback and user info to InvitateShareCallback. Each task runs on
 * AppUtils.FULL_TASK_EXECUTOR.
 */
package com.privetix.ppp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.app.R;
import com.privetix.ppp.entity.ExtensionPageInfo;
import com.privetix.ppp.popup.SharePopup;
import com.privetix.ppp.task.ExtensionIncomeTask;
import com.privetix.ppp.task.UserBankInfoTask;
import com.privetix.ppp.task.UserInfoTask;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.ToastUtils;
import com.privetix.ppp.widget.LoadingDialog;

/**
 * 邀请好友
 */
public class InvitateActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Anchor view that the share popup is shown against.
	 */
	private View mainLayout;
	private LinearLayout topbarLeftLayout;
	private TextView titleView;
	private WebView webView;
	private Button shareButton;
	private LinearLayout myInvitationLayout;

	TextView userCountText;

	LoadingDialog loadingDialog;

	/**
	 * 邀请的用户与收益，打开我的邀请时传过去
	 */
	ExtensionPageInfo extensionPageInfo;

	/**
	 * 分享链接，带有用户的推广码
	 */
	String shareUrl;

	/**
	 * Fixed request window: page "0" with up to "100" entries, both sent to ExtensionIncomeTask as
	 * strings.
	 */
	private int pageIndex = 0;
	private int pageSize = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.invitate_activity);
		loadingDialog = new LoadingDialog(this, "正在加载...", R.anim.loading);
		initViews();
		// 先验证绑卡状态，再加载推广数据和分享链接
		checkBindCard(AppUtils.getUserId(getApplicationContext()));
	}

	private void initViews() {
		mainLayout = findViewById(R.id.invitate_activity_mainlayout);
		topbarLeftLayout = (LinearLayout) findViewById(R.id.common_topbar_left_layout);
		topbarLeftLayout.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.common_page_title);
		titleView.setText("邀请好友");
		userCountText = (TextView) findViewById(R.id.invitate_activity_count_tv);
		webView = (WebView) findViewById(R.id.invitate_activity_webview);
		shareButton = (Button) findViewById(R.id.invitate_activity_share_btn);
		shareButton.setOnClickListener(this);
		myInvitationLayout = (LinearLayout) findViewById(R.id.invitate_activity_myinvitation_layout);
		myInvitationLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_topbar_left_layout:
			finish();
			break;
		case R.id.invitate_activity_share_btn:
			showSharePopup();
			break;
		case R.id.invitate_activity_myinvitation_layout:
			// Until extensionPageInfo is assigned, a tap only shows a wait toast; once it is
			// assigned, the object travels in the intent under "ExtensionPageInfo".
			if (extensionPageInfo != null) {
				Intent intent = new Intent(this, MyInvitationActivity.class);
				intent.putExtra("ExtensionPageInfo", extensionPageInfo);
				startActivity(intent);
			} else {
				ToastUtils.toastShort(this, "正在加载邀请数据，请稍候");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 验证用户的绑卡状态
	 */
	private void checkBindCard(String uid) {
		// Sends the user id with a fixed channel string. What happens next is decided by
		// InvitateBindCheckCallback.
		new UserBankInfoTask(this, uid, "易联", new InvitateBindCheckCallback(this)).executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
	}

	/**
	 * 加载推广数据（邀请的用户与收益）
	 */
	final void requestUserData(String uid) {
		// Only the income request shows the loading dialog; the bind check and the user-info
		// request run without it.
		if (loadingDialog != null) {
			loadingDialog.show();
		}
		new ExtensionIncomeTask(this, uid, String.valueOf(pageIndex), String.valueOf(pageSize), new InvitateCallback(this)).executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
	}

	/**
	 * 加载用户信息，取推广码生成分享链接
	 */
	final void requestUserInfo(String uid, boolean forceShare) {
		// Mobile and sign go as empty strings, and forceShare is not read here; it is passed on to
		// InvitateShareCallback.
		new UserInfoTask(this, uid, "", "", new InvitateShareCallback(this, forceShare)).executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
	}

	final void loadUrl(String url) {
		webView.loadUrl(url);
	}

	final void showBindCardDialog() {
		View dialogView = LayoutInflater.from(this).inflate(R.layout.invitate_bindcard_dialog, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(dialogView);
		AlertDialog dialog = builder.create();
		// The dialog is created before the button is wired because BindCardClickListener takes
		// that dialog instance.
		dialogView.findViewById(R.id.invitate_bindcard_dialog_btn).setOnClickListener(new BindCardClickListener(this, dialog));
		dialog.show();
	}

	private void showSharePopup() {
		View popView = LayoutInflater.from(this).inflate(R.layout.invitate_friends_popupwindow, null);
		SharePopup sharePopup = new SharePopup(this, popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The popup gets whatever shareUrl holds at tap time, which is null until something
		// assigns it.
		sharePopup.show(mainLayout, shareUrl);
	}
}
