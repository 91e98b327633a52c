/*
 * Bank card verification step shared by two flows, chosen by the type of the RechargeTempInfo
 * passed in the intent: "recharge" or "bindcard". The type picks both the prompt set in initViews
 * and, on confirm, which request goes out. Recharge sends a recharge task with amount and bank
 * phone. Bindcard sends a user-verify task with only card, name and ID number. Both show the
 * loading dialog first and pass a callback holding this activity. Nothing in this class hides the
 * dialog.
 */
package com.privetix.ppp.ui;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.app.R;
import com.privetix.ppp.entity.RechargeTempInfo;
import com.privetix.ppp.task.RechargeTask;
import com.privetix.ppp.task.UserVerifyTask;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.widget.LoadingDialog;

/**
 * 银行卡验证
 *
 */
public class BankVerifyActivity extends BaseActivity implements OnClickListener {
	
	private LinearLayout leftLayout;
	private TextView titleText;
	private TextView promptText;
	private Button confirmButton;
	
	RechargeTempInfo rechargeInfo;
	
	LoadingDialog loadingDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bank_verify_activity);
		loadingDialog = new LoadingDialog(this, "正在处理...", R.anim.loading);
		// The caller must supply this extra, because initViews and submitVerify read its type with
		// no null check.
		rechargeInfo = (RechargeTempInfo)getIntent().getSerializableExtra("RechargeTempInfo");
		initViews();
	}
	
	private void initViews(){
		leftLayout = (LinearLayout) findViewById(R.id.common_topbar_left_layout);
		leftLayout.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.common_page_title);
		titleText.setText("银行卡认证");
		
		promptText = (TextView) findViewById(R.id.bank_verify_activity_prompttext);
		
		confirmButton = (Button) findViewById(R.id.bank_verify_activity_btn);
		confirmButton.setOnClickListener(this);
		
		// A type other than these two keeps the layout's own prompt, and confirming then sends no
		// request.
		if ( "recharge".equals(rechargeInfo.getType())){
			promptText.setText("首次充值前会进行银行卡认证，认证时会从卡里扣除1~5元的随机金额，认证结束后返回至银行卡。");
		}else if ( "bindcard".equals(rechargeInfo.getType())){
			promptText.setText("认证时会从卡里扣除1~5元的随机金额，认证结束后返回至银行卡。");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bank_verify_activity_btn:
			submitVerify();
			break;
		case R.id.common_topbar_left_layout:
			finish();
			break;
		default:
			break;
		}
	}
	
	private void submitVerify(){
		if ( "recharge".equals(rechargeInfo.getType())){
			submitRecharge();
		}else if ( "bindcard".equals(rechargeInfo.getType())){
			submitBindCard();
		}
	}
	
	
	/**
	 * The recharge request also carries the amount and bank phone, which the bind-card request
	 * omits.
	 */
	private void submitRecharge(){
		requestRechargeVerify(AppUtils.getUserId(getApplicationContext()),
				rechargeInfo.getRechargeMoney(),rechargeInfo.getBankCard(), rechargeInfo.getBankPhone(),
				rechargeInfo.getRealName(), rechargeInfo.getIdnumber());
	}
	
	private void submitBindCard(){
		requestBindCardVerify(AppUtils.getUserId(getApplicationContext()),
				rechargeInfo.getBankCard(),rechargeInfo.getRealName(), rechargeInfo.getIdnumber());
	}
	
	
	private void requestRechargeVerify(String userId,String rechargeMoney,String bankCard,String bankPhone,
			String realName ,String idNumber){
		if ( loadingDialog != null ){
			loadingDialog.show();
		}
		// The dialog was shown just above, before the task starts, so it is visible while the
		// request runs on AppUtils.FULL_TASK_EXECUTOR.
		new RechargeTask( this, userId, rechargeMoney, bankCard, bankPhone, realName, idNumber, new BankVerifyCallback(this)).executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
	}
	
	private void requestBindCardVerify(String userId,String bankCard,String realName ,String idNumber){
		if ( loadingDialog != null ){
			loadingDialog.show();
		}
		new UserVerifyTask( this,userId,bankCard,realName,idNumber, new BankVerifyBindCardCallback(this)).executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
	}
}
