/*
 * Advances the intro slideshow: each listener is tied to one page position, and a click moves to
 * the next page or, on the last image, closes the intro and opens MainFragmentActivity.
 */
package com.privetix.ppp.ui;

import android.content.Intent;
import android.view.View;

class IntroductionNextListener implements View.OnClickListener
{
	final IntroductionActivity.IntroImageAdapter adapter;
	private final int position;

	IntroductionNextListener(IntroductionActivity.IntroImageAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		// Example: with 3 images, position 2 is the last and opens the main screen, while
		// positions 0 and 1 snap to pages 1 and 2.
		if (position == adapter.activity.pageImages.length - 1)
		{
			// 进入主界面
			adapter.activity.finish();
			Intent intent = new Intent();
			intent.setClass(adapter.activity.getApplicationContext(), MainFragmentActivity.class);
			adapter.activity.startActivity(intent);
		}
		else
		{
			adapter.activity.viewFlow.snapToScreen(position + 1);
		}
	}
}
