/*
 * Drives the start screens under Robolectric. launch() builds SplashActivity from the launcher
 * intent, moves the simulated clock 2 s and returns the intent the splash started, and each test
 * then builds that intent into the next activity. draw() feeds a gesture to GestureDrawView as a
 * DOWN on the first point, a MOVE on each later one and an UP on the last. The tests set their
 * starting state through AppUtils (the first-run flag, the gesture password and the logged-in
 * user), and their assertions read it back from there.
 */
package com.privetix.ppp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privetix.app.R;
import com.privetix.ppp.ui.GestureEditActivity;
import com.privetix.ppp.ui.GestureVerifyActivity;
import com.privetix.ppp.ui.IntroductionActivity;
import com.privetix.ppp.ui.LoginActivity;
import com.privetix.ppp.ui.MainFragmentActivity;
import com.privetix.ppp.ui.SplashActivity;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.widget.GestureDrawView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The start (splash, introduction, gesture check) and the gesture lock. */
public class StartJobsTest extends ServerTestBase {

	/** Launches the app as the launcher does and waits out the splash; returns the screen it opens. */
	static Intent launch() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.privetix.app", SplashActivity.class.getName());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
		// 2000 ms of simulated time lets the splash's delayed work run; the finishing check
		// confirms that the splash moved on.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity();
	}

	/** Draws the gesture through the pad's touch events, point numbers 1..9. */
	static void draw(GestureDrawView pad, int... nums) {
		// Every event uses the same down time and event time; the pad's points are its first nine
		// children, so point number n is child n-1.
		long t = SystemClock.uptimeMillis();
		float x = 0, y = 0;
		for (int i = 0; i < nums.length; i++) {
			View point = pad.getChildAt(nums[i] - 1);
			x = point.getLeft() + point.getWidth() / 2f;
			y = point.getTop() + point.getHeight() / 2f;
			// The coordinates are the centre of the point in the pad's own frame, because getLeft
			// and getTop are relative to the parent, and that frame is the one dispatchTouchEvent
			// on the pad uses.
			pad.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
		}
		// The UP is sent at the last point's centre, because x and y still hold the values from
		// the last turn of the loop.
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static GestureDrawView pad(Activity activity, int container) {
		// Runs the pending main-looper work before the pad is read as the container's first child.
		shadowOf(Looper.getMainLooper()).idle();
		return (GestureDrawView) ((ViewGroup) activity.findViewById(container)).getChildAt(0);
	}

	@Test
	public void firstRunShowsIntroductionThenMainScreen() {
		Intent next = launch();
		assertEquals(IntroductionActivity.class.getName(), next.getComponent().getClassName());
		IntroductionActivity intro = Robolectric.buildActivity(IntroductionActivity.class, next).setup().get();
		// Four clicks on the image go through the pages, and after them the introduction is
		// expected to start MainFragmentActivity.
		for (int page = 0; page < 4; page++) {
			intro.findViewById(R.id.intro_imgview).performClick();
		}
		assertEquals(MainFragmentActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
		// A second launch must go straight to the main screen, so the introduction is shown only
		// on the first run.
		assertEquals(MainFragmentActivity.class.getName(), launch().getComponent().getClassName());
	}

	@Test
	public void gestureDrawnTwiceIsSetWithResult200() {
		GestureEditActivity edit = Robolectric.buildActivity(GestureEditActivity.class,
				new Intent(context(), GestureEditActivity.class)).setup().get();
		GestureDrawView pad = pad(edit, R.id.gesture_edit_activity_container);
		draw(pad, 1, 2, 3, 6);
		// After the first drawing the tip asks for the gesture again; the second, identical
		// drawing finishes the activity with result 200 and stores the point numbers as "1236".
		assertEquals("再次设置手势密码", ((TextView) edit.findViewById(R.id.gesture_edit_activity_tip)).getText().toString());
		draw(pad, 1, 2, 3, 6);
		assertTrue(edit.isFinishing());
		assertEquals(200, shadowOf(edit).getResultCode());
		assertEquals("1236", AppUtils.getGesturePwd(context()));
	}

	@Test
	public void gestureAtLaunchRefusesWrongAndPassesRight() {
		// Marks the first run as done and stores the gesture 1-4-7-8-9, so the splash opens the
		// gesture check instead of the introduction.
		AppUtils.setAppFirst(context(), "true");
		AppUtils.setGesturePwd(context(), "14789");
		Intent next = launch();
		assertEquals(GestureVerifyActivity.class.getName(), next.getComponent().getClassName());
		GestureVerifyActivity verify = Robolectric.buildActivity(GestureVerifyActivity.class, next).setup().get();
		GestureDrawView pad = pad(verify, R.id.gesture_verify_activity_container);
		// 1-2-3-6-9 differs from the stored 14789, so no screen starts and the error tip is shown.
		draw(pad, 1, 2, 3, 6, 9);
		assertNull(shadowOf(verify).getNextStartedActivity());
		assertEquals("密码错误，请重新绘制", ((TextView) verify.findViewById(R.id.gesture_verify_activity_tip)).getText().toString());
		// Moves the clock 1.3 s before the second drawing, so that work delayed after the wrong
		// drawing runs first.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
		draw(pad, 1, 4, 7, 8, 9);
		assertEquals(MainFragmentActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void logoutFromGestureCheckOpensLogin() {
		// Logs in a user first, so that there is a user id for the logout to clear.
		loggedInUser(newPhone());
		AppUtils.setAppFirst(context(), "true");
		AppUtils.setGesturePwd(context(), "14789");
		Intent next = launch();
		GestureVerifyActivity verify = Robolectric.buildActivity(GestureVerifyActivity.class, next).setup().get();
		// Tapping "forget" opens a dialog, and its positive button is expected to log the user
		// out: LoginActivity starts, and both the gesture password and the user id become empty.
		verify.findViewById(R.id.gesture_verify_activity_forget).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent login = shadowOf(verify).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("", AppUtils.getGesturePwd(context()));
		assertEquals("", AppUtils.getUserId(context()));
	}

	@Test
	public void gestureEditRefusesShortAndMismatchedDrawings() {
		GestureEditActivity edit = Robolectric.buildActivity(GestureEditActivity.class,
				new Intent(context(), GestureEditActivity.class)).setup().get();
		GestureDrawView pad = pad(edit, R.id.gesture_edit_activity_container);
		TextView tip = (TextView) edit.findViewById(R.id.gesture_edit_activity_tip);
		// Three points are fewer than the four-point minimum. 1-2-3-6 is then taken as the first
		// drawing, and 1-2-3-6-9 does not match it, so the activity stays open and nothing is
		// stored.
		draw(pad, 1, 2, 3);
		assertEquals("最少链接4个点, 请重新输入", tip.getText().toString());
		draw(pad, 1, 2, 3, 6);
		draw(pad, 1, 2, 3, 6, 9);
		assertEquals("与上一次绘制不一致，请重新绘制", tip.getText().toString());
		assertFalse(edit.isFinishing());
		assertEquals("", AppUtils.getGesturePwd(context()));
	}
}
