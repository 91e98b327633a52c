/*
 * One bottom-navigation tab: a vertical, centred icon and label taken from the navIcon and navText
 * attributes. setProgress blends the normal and selected colours with an ArgbEvaluator and tints
 * the icon and text alike, so a caller can pass a scroll fraction for a gradual change. The
 * constructor starts the tab at progress 0.
 */
package com.privetix.ppp.widget;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.app.R;

/**
 * 底部导航栏中的一个标签：图标和文字，progress 为 0 时是普通色，为 1 时是选中色
 */
public class BottomSingleView extends LinearLayout {

	private ImageView iconView;

	private TextView textView;

	private int normalColor;

	private int selectedColor;

	private ArgbEvaluator evaluator = new ArgbEvaluator();

	public BottomSingleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		setClickable(true);
		normalColor = getResources().getColor(R.color.c2_tab_normal);
		selectedColor = getResources().getColor(R.color.c2_tab_selected);

		// The styled array is read for both the icon and the text, and is recycled only after both
		// are taken.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomSingleView);
		iconView = new ImageView(context);
		iconView.setImageDrawable(a.getDrawable(R.styleable.BottomSingleView_navIcon));
		// A 24 dp icon converted to pixels, e.g. 48 at density 2.
		int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
				getResources().getDisplayMetrics());
		addView(iconView, new LayoutParams(iconSize, iconSize));
		textView = new TextView(context);
		textView.setText(a.getString(R.styleable.BottomSingleView_navText));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		a.recycle();

		setProgress(0);
	}

	/**
	 * 0 为普通状态，1 为选中状态，中间值为两者之间的过渡色
	 */
	public void setProgress(float progress) {
		// Progress 0.5 gives the per-channel midpoint of the two colours. Progress 0 and 1 give
		// exactly the normal and the selected colour.
		int color = (Integer) evaluator.evaluate(progress, normalColor, selectedColor);
		iconView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
		textView.setTextColor(color);
	}
}
