/*
 * Shows the splash screen for two seconds, then chooses the next screen: the introduction on first
 * launch, gesture verification when a gesture password is stored, otherwise the main screen. The
 * delay is a handler message that onDestroy removes. The activity is added to ActivityManager in
 * onCreate and removed again in onDestroy.
 */
package com.privetix.ppp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Window;
import android.widget.ImageView;

import com.privetix.app.R;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.Logger;

/** 闪屏页 */
public class SplashActivity extends BaseActivity {

	private ImageView	splashImage;

	static final int navigateMsgWhat = 10;
	
	private Handler handler = new SplashHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash_activity);
		ActivityManager.addActivity(this);
		initViews();
		
		// Queues navigateMsgWhat 2,000 ms later for the handler.
		handler.sendEmptyMessageDelayed(navigateMsgWhat, 2000);
	}
	
	
	private void initViews() {
		Display d = this.getWindowManager().getDefaultDisplay();
		// Logs the display width, height and density for debugging only; nothing here reads these
		// values.
		Logger.d("屏幕分辨率：\n宽：" + d.getWidth() + "\n高：" + d.getHeight() + "\n屏幕密度：" + this.getResources().getDisplayMetrics().density);

		splashImage = (ImageView) findViewById(R.id.splash_activity_image);
	}
	
	final void navigateNext() {
		Intent intent = new Intent();
		String gesturePwd = AppUtils.getGesturePwd(this);
		String first = AppUtils.getAppFirst(this);
		// An empty first-run flag means first launch; it is set to "true" at once, so the next
		// launch skips the introduction even if this one is cut short.
		if ("".equals(first)) { // 首次
			AppUtils.setAppFirst(this, "true");
			intent.setClass(this, IntroductionActivity.class);
		} else if (gesturePwd != null && !"".equals(gesturePwd)) { // 手势
			intent.setClass(this, GestureVerifyActivity.class);
		} else { // 常规
			intent.setClass(this, MainFragmentActivity.class);
		}
		startActivity(intent);
		// Finishing removes the splash screen from the back stack.
		finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityManager.removeActivity(this);
		// Drops the pending delayed message, so leaving during the two seconds does not start the
		// next screen afterwards.
		handler.removeMessages(navigateMsgWhat);
	}

}
