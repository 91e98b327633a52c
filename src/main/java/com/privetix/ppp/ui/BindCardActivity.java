/*
 * Collects bank-card binding details and hands them to BankVerifyActivity in a RechargeTempInfo
 * tagged "bindcard". On create it shows a loading dialog and requests the user's info.
 * showUnverifiedLayout shows the form that asks for a name and ID number, and showVerifiedLayout
 * shows both values masked instead. When userInfo holds both a real name and an ID number,
 * submitBindCard takes them from it and needs only the card number; otherwise all three typed
 * fields are required.
 */
package com.privetix.ppp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.app.R;
import com.privetix.ppp.task.UserInfoTask;
import com.privetix.ppp.entity.RechargeTempInfo;
import com.privetix.ppp.entity.UserInfo;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.ToastUtils;
import com.privetix.ppp.widget.LoadingDialog;

/**
 *	绑卡界面
 */
public class BindCardActivity extends BaseActivity implements
		OnClickListener {

	private LinearLayout topbarLeftLayout;
	private TextView pageTitle;
	
	LinearLayout mainLayout;
	private EditText bankCardEditText;// 银行卡号
	private LinearLayout unverifiedLayout;// 未认证时显示的布局
	private LinearLayout verifiedLayout;// 已认证时显示的布局
	private EditText realNameEditText;// 真实姓名
	private EditText idNumberEditText;// 身份证号
	private TextView nameText;// 姓名
	private TextView bankCardText;
	private Button bindButton;// 下一步



	static final int CODE_SUCCESS = 2401;
	static final int CODE_FAILURE = 2402;
	
	LoadingDialog loadingDialog;
	
	/**
	 * While this is null, submitBindCard treats the user as unverified and requires a typed name
	 * and ID number.
	 */
	UserInfo userInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, or the platform throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.bind_card_activity);
		// Shown by loadUserInfo while the user info request runs.
		loadingDialog = new LoadingDialog(this, "正在加载...", R.anim.loading);
		initViews();
		loadUserInfo(AppUtils.getUserId(getApplicationContext()),AppUtils.getUser(getApplicationContext()));
	}
	
	@Override
	protected void onResume() {
		super.onResume();	
	}
		

	/**
	 * 初始化控件
	 */
	private void initViews() {
		topbarLeftLayout = (LinearLayout) findViewById(R.id.common_topbar_left_layout);
		topbarLeftLayout.setOnClickListener(this);
		pageTitle = (TextView) findViewById(R.id.common_page_title);
		pageTitle.setText("绑卡认证");

		mainLayout = (LinearLayout) findViewById(R.id.bind_card_activity_mainlayout);
		bankCardEditText = (EditText) findViewById(R.id.bindcard_activity_bankcard_et);
		unverifiedLayout = (LinearLayout) findViewById(R.id.bind_card_activity_unvefiry_layout);
		verifiedLayout = (LinearLayout) findViewById(R.id.bind_card_activity_vefiry_layout);
		realNameEditText = (EditText) findViewById(R.id.bindcard_activity_realname_et);
		idNumberEditText = (EditText) findViewById(R.id.bindcard_activity_idnumber_et);
		nameText = (TextView) findViewById(R.id.bind_card_activity_name_text);
		bankCardText = (TextView) findViewById(R.id.bind_card_activity_bankcard_text);
		bindButton = (Button) findViewById(R.id.bind_card_activity_btn);
		bindButton.setOnClickListener(this);
	}
	

	/**
	 * 显示未认证布局
	 */
	final void showUnverifiedLayout() {

		unverifiedLayout.setVisibility(View.VISIBLE);
		verifiedLayout.setVisibility(View.GONE);
	}

	/**
	 * 显示已认证布局
	 */
	final void showVerifiedLayout(UserInfo userInfo) {

		// Hides the form and shows the masked values; the masked ID number is written into
		// bankCardText.
		unverifiedLayout.setVisibility(View.GONE);
		verifiedLayout.setVisibility(View.VISIBLE);
		String tempName = userInfo.getReal_name();
		tempName = ToastUtils.hidRealName(tempName);
		nameText.setText(tempName);
		
		tempName = userInfo.getId_number();
		tempName = ToastUtils.hidIdNumber(tempName);
		bankCardText.setText(tempName);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_topbar_left_layout: // 返回
			this.finish();
			break;
		case R.id.bind_card_activity_btn: // 下一步
			submitBindCard();
			break;
		}
	}
	
	/**
	 * 提交绑卡信息
	 */
	private void submitBindCard(){
		String yinhangCard = bankCardEditText.getText().toString();
		String realname = realNameEditText.getText().toString();
		String idnumber = idNumberEditText.getText().toString();
		// The card number is checked first; without it nothing else is validated and no screen is
		// opened.
		if(yinhangCard==null||"".equals(yinhangCard)){
			ToastUtils.toastShort(BindCardActivity.this, "请输入银行卡号");
		}
		else {
			Intent intent = new Intent(BindCardActivity.this,BankVerifyActivity.class);
			RechargeTempInfo info = new RechargeTempInfo();
			info.setType("bindcard");
			//已认证
			if(userInfo!=null&&userInfo.getReal_name()!=null&&!"".equals(userInfo.getReal_name())
					&&userInfo.getId_number()!=null&&!"".equals(userInfo.getId_number())){
				// Verified user: the stored name and ID number are sent, and anything typed in
				// those fields is ignored.
				info.setBankCard(yinhangCard);
				info.setRealName(userInfo.getReal_name());
				info.setIdnumber(userInfo.getId_number());
				intent.putExtra("RechargeTempInfo", info);
				startActivity(intent);
				// Finishing means pressing back on the verification screen does not return here.
				this.finish();
			}
			else {
				// Unverified user: the name is checked before the ID number, and only the first
				// missing one is reported.
				if(realname==null||"".equals(realname)){
					ToastUtils.toastShort(BindCardActivity.this, "请输入真实姓名");
				}
				else {
					if(idnumber==null||"".equals(idnumber)){
						ToastUtils.toastShort(BindCardActivity.this, "请输入身份证号码");
					}
					else {
						info.setBankCard(yinhangCard);
						info.setRealName(realname);
						info.setIdnumber(idnumber);
						intent.putExtra("RechargeTempInfo", info);
						startActivity(intent);
						this.finish();
					}
				}
			}
		}
	}
	
	/**
	 * 用户账户信息
	 * @param userId
	 * @param token
	 */
	private void loadUserInfo(String userId,String token){
		if(loadingDialog!=null){
			// The dialog is shown before the request starts.
			loadingDialog.show();
		}
		// The third argument is an empty string; BindCardUserInfoCallback receives the result.
		new UserInfoTask(BindCardActivity.this, userId,token,"", new BindCardUserInfoCallback(this)).executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
	}
	
	private Handler handler = new BindCardMessageHandler(this);
}
