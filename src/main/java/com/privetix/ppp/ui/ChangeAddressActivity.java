/*
 * Address screen: onCreate shows the loading dialog and requests the current user's info, handing
 * ChangeAddressUserCallback this activity, and updateUserInfo puts phone and address on screen.
 * Saving trims the edited address, rejects an empty one with a toast, and sends it with
 * AddressTask to ChangeAddressSaveCallback. Both requests take the user id and user from AppUtils
 * with the application context and show the same dialog; nothing in this class dismisses it.
 */
package com.privetix.ppp.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.app.R;
import com.privetix.ppp.entity.UserInfo;
import com.privetix.ppp.task.AddressTask;
import com.privetix.ppp.task.UserInfoTask;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.ToastUtils;
import com.privetix.ppp.widget.LoadingDialog;

/**
 * 地址管理
 */
public class ChangeAddressActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout topbarLeftLayout;
	private TextView titleView;
	private TextView phoneText;
	private EditText addressEdit;
	private Button saveButton;

	/**
	 * Package-visible, so other classes in this package, such as the callbacks, can reach it.
	 */
	LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.change_address_activity);
		loadingDialog = new LoadingDialog(this, "正在加载...", R.anim.loading);
		initViews();
		// Shown before the request starts, so the dialog is up for the whole wait.
		loadingDialog.show();
		new UserInfoTask(this, AppUtils.getUserId(getApplicationContext()), AppUtils.getUser(getApplicationContext()), "",
				new ChangeAddressUserCallback(this)).executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
	}

	private void initViews() {
		topbarLeftLayout = (LinearLayout) findViewById(R.id.common_topbar_left_layout);
		topbarLeftLayout.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.common_page_title);
		titleView.setText("地址管理");

		phoneText = (TextView) findViewById(R.id.change_address_phone_text);
		addressEdit = (EditText) findViewById(R.id.change_address_et);
		saveButton = (Button) findViewById(R.id.change_address_save_btn);
		saveButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_topbar_left_layout:
			finish();
			break;
		case R.id.change_address_save_btn:
			saveAddress();
			break;

		default:
			break;
		}
	}

	/**
	 * 显示用户当前的地址
	 */
	final void updateUserInfo(UserInfo userInfo) {
		// A null user leaves both fields unchanged.
		if (userInfo != null) {
			phoneText.setText(userInfo.getPhone());
			addressEdit.setText(userInfo.getAddress());
		}
	}

	/**
	 * 保存地址
	 */
	private void saveAddress() {
		String address = addressEdit.getText().toString().trim();
		// Whitespace-only input trims to empty and is rejected too, before the dialog is shown.
		if ("".equals(address)) {
			ToastUtils.toastShort(this, "请输入地址");
			return;
		}
		loadingDialog.show();
		new AddressTask(this, AppUtils.getUserId(getApplicationContext()), AppUtils.getUser(getApplicationContext()), address,
				new ChangeAddressSaveCallback(this)).executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
	}
}
