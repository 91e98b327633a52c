/*
 * Title-less loading dialog that shows a message and runs the animRes animation on its image while
 * the dialog is started. The animation is cleared on stop, and a touch outside does not dismiss
 * the dialog.
 */
package com.privetix.ppp.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.privetix.app.R;

/**
 * 加载提示框：转动的图标和提示文字
 */
public class LoadingDialog extends Dialog {

	private final String message;
	private final int animRes;
	private ImageView loadingImage;

	public LoadingDialog(Context context, String message, int animRes) {
		super(context);
		this.message = message;
		this.animRes = animRes;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.loading_dialog);
		setCanceledOnTouchOutside(false);
		// onCreate runs before the first onStart, so loadingImage is already set when the
		// animation starts.
		loadingImage = (ImageView) findViewById(R.id.loading_dialog_image);
		((TextView) findViewById(R.id.loading_dialog_text)).setText(message);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The animation is loaded again on every start, so a dialog shown again plays it from the
		// beginning.
		Animation anim = AnimationUtils.loadAnimation(getContext(), animRes);
		loadingImage.startAnimation(anim);
	}

	@Override
	protected void onStop() {
		super.onStop();
		loadingImage.clearAnimation();
	}
}
