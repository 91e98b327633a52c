/*
 * Shows a fixed result text chosen by the type in the "RechargeTempInfo" extra: "recharge" shows
 * the amount and "bindcard" shows a card-bound message. The top-bar back area and the result
 * button both just finish the screen.
 */
package com.privetix.ppp.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.app.R;
import com.privetix.ppp.entity.RechargeTempInfo;

/**
 * 充值/绑卡结果页面，类型由 "RechargeTempInfo" 的 type 给出（"recharge" 或 "bindcard"）
 */
public class RechargeResultActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout topbarLeftLayout;
	private TextView titleText;
	private TextView resultTitle;
	private TextView resultContent;
	private Button resultButton;

	/**
	 * Read from the intent in onCreate and required, because initViews calls getType on it with no
	 * null check.
	 */
	RechargeTempInfo rechargeInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.recharge_result_activity);
		rechargeInfo = (RechargeTempInfo) getIntent().getSerializableExtra("RechargeTempInfo");
		initViews();
	}

	private void initViews() {
		topbarLeftLayout = (LinearLayout) findViewById(R.id.common_topbar_left_layout);
		topbarLeftLayout.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.common_page_title);

		resultTitle = (TextView) findViewById(R.id.recharge_result_activity_title);
		resultContent = (TextView) findViewById(R.id.recharge_result_activity_content);
		resultButton = (Button) findViewById(R.id.recharge_result_activity_btn);
		resultButton.setOnClickListener(this);

		// Matching is case-sensitive; any other type leaves the title and texts as the layout sets
		// them.
		if ("recharge".equals(rechargeInfo.getType())) {
			titleText.setText("充值结果");
			resultTitle.setText("充值申请已提交");
			// The amount is shown as stored, followed by 元; for example, "100" reads 充值金额：100元.
			resultContent.setText("充值金额：" + rechargeInfo.getRechargeMoney() + "元\n到账情况请在资金明细中查看");
		} else if ("bindcard".equals(rechargeInfo.getType())) {
			titleText.setText("绑卡结果");
			resultTitle.setText("银行卡认证成功");
			resultContent.setText("您的银行卡已绑定，可用于充值和提现");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_topbar_left_layout:
		// Both ids fall through to the same finish.
		case R.id.recharge_result_activity_btn:
			finish();
			break;
		default:
			break;
		}
	}

}
