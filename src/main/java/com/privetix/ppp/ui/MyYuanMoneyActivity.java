/*
 * Shows the user's 元金币 balances (usable, frozen and awaiting collection) and offers two actions.
 * On creation it wires the views and starts a YuanAccountTask for the current user id;
 * showAccountInfo fills the three balance views and is left package-private for the callback built
 * with this activity. The bid button switches to the main screen's product list, and the rule link
 * opens a sized popup over the main layout.
 */
package com.privetix.ppp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.app.R;
import com.privetix.ppp.entity.UserYUANAccountInfo;
import com.privetix.ppp.popup.YuanMoneyRulePopup;
import com.privetix.ppp.task.YuanAccountTask;
import com.privetix.ppp.util.AppUtils;

/**
 * 我的元金币
 */
public class MyYuanMoneyActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Root of the layout, used only as the anchor view for the rule popup.
	 */
	private View mainLayout;
	private LinearLayout topbarLeftLayout;
	private TextView pageTitle;

	private TextView usedBalanceView;
	private TextView frozenBalanceView;
	private TextView daishouBalanceView;
	private Button bidButton;
	private TextView ruleView;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.myyuanmoney_activity);

		initViews();

		loadAccountInfo(AppUtils.getUserId(getApplicationContext()));
	}

	private void initViews(){
		topbarLeftLayout = (LinearLayout) findViewById(R.id.common_topbar_left_layout);
		topbarLeftLayout.setOnClickListener(this);
		pageTitle = (TextView) findViewById(R.id.common_page_title);
		pageTitle.setText("我的元金币");
		mainLayout = findViewById(R.id.myyuanmoney_activity_mainlayout);

		usedBalanceView = (TextView) findViewById(R.id.myyuanmoney_actiivty_used_balance);
		frozenBalanceView = (TextView) findViewById(R.id.myyuanmoney_actiivty_frozen_balance);
		daishouBalanceView = (TextView) findViewById(R.id.myyuanmoney_actiivty_daishou_balance);
		bidButton = (Button) findViewById(R.id.myyuanmoney_activity_bidBtn);
		bidButton.setOnClickListener(this);
		ruleView = (TextView) findViewById(R.id.myyuanmoney_activity_catrule);
		ruleView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.common_topbar_left_layout:
				this.finish();
				break;
			
			case R.id.myyuanmoney_activity_bidBtn:
				// The flag is set before MainFragmentActivity starts, and the remaining activities
				// except the main one are then closed, leaving only the main screen on the stack.
				AppUtils.setMainProductListFlag(getApplicationContext(), true);
				startActivity(new Intent(MyYuanMoneyActivity.this, MainFragmentActivity.class));
				application.finishAllActivityExceptMain();
				break;

			case R.id.myyuanmoney_activity_catrule:
				showRulePopup();
				break;
		}
	}

	/**
	 * Must run after initViews, since it writes into the three views that initViews looks up.
	 */
	void showAccountInfo(UserYUANAccountInfo accountInfo) {
		usedBalanceView.setText(accountInfo.getUse_coin());
		frozenBalanceView.setText(accountInfo.getFrozen_coin());
		daishouBalanceView.setText(accountInfo.getCollection_coin());
	}

	private void loadAccountInfo(String uid) {
		YuanAccountTask accountTask = new YuanAccountTask(this, uid, new MyYuanMoneyCallback(this));
		accountTask.executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
	}

	private void showRulePopup() {
		View parentView = LayoutInflater.from(this).inflate(R.layout.yuanmoney_rule_poplayout, null);
		int[] screenDispaly = AppUtils.getScreenDispaly(this);
		// Multiplying before dividing keeps integer precision: for a display of 1080 by 1920 the
		// popup is 1080*4/5 = 864 wide and 1920*2/5 = 768 high.
		int popWidth = screenDispaly[0] * 4 / 5;
		int popHeight = screenDispaly[1] * 2 / 5;
		
		YuanMoneyRulePopup rulePop = new YuanMoneyRulePopup(parentView, popWidth, popHeight);
		rulePop.show(mainLayout);
	}
}
