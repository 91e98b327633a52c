/*
 * Shows the trade-password settings screen: a toggle mirrors the stored deal-password flag, and
 * two rows open the screens for changing or retrieving that password. The UserInfo received in the
 * intent is not used here; it is only forwarded to the change screen.
 */
package com.privetix.ppp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.privetix.app.R;
import com.privetix.ppp.entity.UserInfo;
import com.privetix.ppp.util.AppUtils;

public class TransPwdSettingActivity extends BaseActivity implements View.OnClickListener{

	private LinearLayout topbarLeftLayout;
	private TextView titleText;
	private LinearLayout changePwdLayout;
	private LinearLayout getBackPwdLayout;
	private ToggleButton toggleButton;
	private UserInfo userInfo;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.transpwd_setting_activity);
		
		// May be null if the caller sent no "USERINFO" extra; it is forwarded as-is under the same
		// key when the change row is tapped.
		userInfo = (UserInfo) getIntent().getSerializableExtra("USERINFO");
		initViews();
	}
	
	private void initViews() {
		topbarLeftLayout = (LinearLayout) findViewById(R.id.common_topbar_left_layout);
		topbarLeftLayout.setOnClickListener(this);
		
		titleText = (TextView) findViewById(R.id.common_page_title);
		titleText.setText("交易密码设置");
		
		changePwdLayout = (LinearLayout) findViewById(R.id.transpwd_setting_activity_changelayout);
		changePwdLayout.setOnClickListener(this);
		
		getBackPwdLayout = (LinearLayout) findViewById(R.id.transpwd_setting_activity_getbacklayout);
		getBackPwdLayout.setOnClickListener(this);
		
		toggleButton = (ToggleButton) findViewById(R.id.transpwd_setting_activity_toggle);
		// The checked state is set before the listener is attached, so this initial setChecked
		// does not trigger DealPwdSwitchListener; only later user toggles reach it.
		if(AppUtils.getDealPwdFlag(getApplicationContext())){
			toggleButton.setChecked(true);
		}else{
			toggleButton.setChecked(false);
		}
		toggleButton.setOnCheckedChangeListener(new DealPwdSwitchListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_topbar_left_layout:
			finish();
			break;
			
		case R.id.transpwd_setting_activity_changelayout:
			Intent changeIntent = new Intent(this,ChangeTransPwdActivity.class);
			changeIntent.putExtra("USERINFO", userInfo);
			startActivity(changeIntent);
			break;
			
		case R.id.transpwd_setting_activity_getbacklayout:
			// Unlike the change screen, the retrieve screen is started without the user info
			// extra.
			Intent getbackIntent = new Intent(this, GetbackTransPwdActivity.class);
			startActivity(getbackIntent);
			break;

		default:
			break;
		}
	}

}
