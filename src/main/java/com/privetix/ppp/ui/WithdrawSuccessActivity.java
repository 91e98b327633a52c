/*
 * Shows the amount passed in the "withdraw_money" extra after a withdrawal. Its button opens the
 * withdrawal list and closes this screen, while the back control just closes it.
 */
package com.privetix.ppp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.app.R;

public class WithdrawSuccessActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout topbarLeftLayout;
	private TextView titleText;
	private TextView resultMoney;
	private Button resultButton;

	String withdrawMoney = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.withdraw_success_activity);

		// Null when the starting intent carries no "withdraw_money" extra.
		withdrawMoney = getIntent().getStringExtra("withdraw_money");
		initViews();

	}

	private void initViews() {
		topbarLeftLayout = (LinearLayout) findViewById(R.id.common_topbar_left_layout);
		topbarLeftLayout.setOnClickListener(this);

		titleText = (TextView) findViewById(R.id.common_page_title);
		titleText.setText("易联账户提现");

		resultMoney = (TextView) findViewById(R.id.withdraw_result_money);
		resultMoney.setText(withdrawMoney);

		resultButton = (Button) findViewById(R.id.withdraw_result_btn);
		resultButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_topbar_left_layout:
			finish();
			break;
		case R.id.withdraw_result_btn:
			startActivity(new Intent(this,WithdrawListActivity.class));
			// Finishing after starting the list removes this result screen from the back stack, so
			// pressing back from the list does not return here.
			finish();
			break;

		default:
			break;
		}
	}

}
