/*
 * Collects a real name, ID number and bank card number, checks each is non-empty, and submits them
 * with the stored user id through UserVerifyTask. Both the task's result and the handler are wired
 * to this activity through UserVerifyCallback and UserVerifyHandler.
 */
package com.privetix.ppp.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.app.R;
import com.privetix.ppp.entity.UserInfo;
import com.privetix.ppp.task.UserVerifyTask;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.ToastUtils;

public class UserVerifyActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Package-visible message code shared with the handler and callback classes in this package.
	 */
	static final int MSG_VERIFY_RESULT = 1601;

	private LinearLayout topbarLeftLayout;
	private TextView titleText;
	private EditText realNameEdit;
	private EditText idNumberEdit;
	private EditText bankCardEdit;
	private Button submitButton;

	private Handler handler = new UserVerifyHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_verify_activity);
		initViews();
	}

	private void initViews() {
		topbarLeftLayout = (LinearLayout) findViewById(R.id.common_topbar_left_layout);
		topbarLeftLayout.setOnClickListener(this);

		titleText = (TextView) findViewById(R.id.common_page_title);
		titleText.setText("用户认证");

		realNameEdit = (EditText) findViewById(R.id.user_verify_realname);
		idNumberEdit = (EditText) findViewById(R.id.user_verify_idnumber);
		bankCardEdit = (EditText) findViewById(R.id.user_verify_bankcard);
		
		submitButton = (Button) findViewById(R.id.user_verify_btn);
		submitButton.setOnClickListener(this);
	}

	/**
	 * Copies only the name and ID number from the given user; the bank card field is left as
	 * typed.
	 */
	private void fillUserInfo(UserInfo userInfo) {
		realNameEdit.setText(userInfo.getReal_name());
		idNumberEdit.setText(userInfo.getId_number());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_topbar_left_layout:
			finish();
			break;
		case R.id.user_verify_btn:
			submitVerify();
			break;

		default:
			break;
		}

	}

	/**
	 * The checks run in a fixed order (card, then ID, then name), so only the first empty field's
	 * toast appears. Only emptiness is checked, so whitespace-only or malformed input passes
	 * through to the task.
	 */
	private void submitVerify() {
		String bankCard = bankCardEdit.getText().toString();
		String idNumber = idNumberEdit.getText().toString();
		String realName = realNameEdit.getText().toString();
		if ("".equals(bankCard)) {
			ToastUtils.toastShort(this, "银行卡号不合法");
		} else if ("".equals(idNumber)) {
			ToastUtils.toastShort(this, "身份证号码不合法");
		} else if ("".equals(realName)) {
			ToastUtils.toastShort(this, "真实姓名不能为空");
		} else {
			// The user id comes from the app's stored login state, not from the form.
			verifyUser(AppUtils.getUserId(this), bankCard, realName, idNumber);
		}
	}

	/**
	 * The task takes the card before the name and ID number, which is a different order from the
	 * method that builds the arguments.
	 */
	private void verifyUser(String user_id, String card, String real_name, String id_number) {
		new UserVerifyTask(this, user_id, card, real_name, id_number, new UserVerifyCallback(this))
				.executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
	}

	final void onVerifyResult(String user_id, String card, String flag) {
		
	}
}
