/*
 * Builds each screen from the intent that the previous screen started, for up to three screens.
 * For each one it runs the main looper until that screen starts another one or about three
 * simulated seconds pass. It then prints the texts that can be seen in the view tree and in a
 * dialog that is showing. On an introduction page it clicks until the next screen is started.
 */
package com.privetix.ppp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privetix.app.R;
import com.privetix.ppp.ui.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command: launches SplashActivity as the launcher does, against the server
 * replacement, and prints each screen that shows and its visible text as the app moves on (the
 * introduction pages are tapped through, as on a first run).
 */
public class StartApp extends ServerTestBase {

	@Test
	public void start() throws Exception {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.privetix.app", SplashActivity.class.getName());
		// The loop ends when a screen starts nothing, because getNextStartedActivity gives null,
		// or after the third screen.
		for (int screen = 0; intent != null && screen < 3; screen++) {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			// Each of the at most 30 turns moves the simulated clock 100 ms, and the short real
			// sleep gives background threads time to answer.
			for (int i = 0; i < 30 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Thread.sleep(10);
			}
			print(activity);
			View page = activity.findViewById(R.id.intro_imgview);
			// Keeps clicking the introduction image until it starts the next screen; i only
			// numbers the printed taps.
			for (int i = 1; page != null && shadowOf(activity).peekNextStartedActivity() == null; i++) {
				System.out.println("  (轻触引导页 " + i + ")");
				page.performClick();
			}
			intent = shadowOf(activity).getNextStartedActivity();
		}
	}

	private static void print(Activity activity) {
		StringBuilder text = new StringBuilder();
		collect(activity.getWindow().getDecorView(), text);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			text.append("\n  [对话框]");
			collect(dialog.getWindow().getDecorView(), text);
		}
		System.out.println("== " + activity.getClass().getSimpleName() + text);
	}

	private static void collect(View view, StringBuilder text) {
		// Because this return comes before the recursion, a hidden view, or one with no area on
		// screen, is skipped together with all of its children.
		if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		// A TextView is printed only when it has text, and an ImageView only when it has a content
		// description.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			text.append("\n  ").append(((TextView) view).getText());
		} else if (view instanceof ImageView && view.getContentDescription() != null) {
			text.append("\n  [图] ").append(view.getContentDescription());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), text);
			}
		}
	}
}
