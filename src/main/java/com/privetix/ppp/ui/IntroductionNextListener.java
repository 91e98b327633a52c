package com.privetix.ppp.ui;

import android.content.Intent;
import android.view.View;

class IntroductionNextListener implements View.OnClickListener
{
	final IntroductionActivity.IntroImageAdapter pageNavigator;
	private final int position;

	IntroductionNextListener(IntroductionActivity.IntroImageAdapter pageNavigator, int position)
	{
		this.pageNavigator = pageNavigator;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		if (position == pageNavigator.activity.pageImages.length - 1)
		{
			// 进入主界面
			pageNavigator.activity.finish();
			Intent intent = new Intent();
			intent.setClass(pageNavigator.activity.getApplicationContext(), MainFragmentActivity.class);
			pageNavigator.activity.startActivity(intent);
		}
		else
		{
			pageNavigator.activity.viewFlow.snapToScreen(position + 1);
		}
	}
}
