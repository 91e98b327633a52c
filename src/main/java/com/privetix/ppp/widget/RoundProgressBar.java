/*
 * Draws a full background ring, then a progress arc that starts at the top and sweeps clockwise in
 * proportion to progress / max, and optionally the whole-number percentage in the centre.
 * setProgress redraws at once. setMax and setTextIsDisplayable take effect at the next draw.
 */
package com.privetix.ppp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条，可在圆环中间显示百分比
 */
public class RoundProgressBar extends View {

	private Paint paint = new Paint();

	private RectF oval = new RectF();

	private int roundColor = Color.parseColor("#E5E5E5");

	private int roundProgressColor = Color.parseColor("#2C7BD6");

	private float roundWidth;

	private int max = 100;

	private int progress;

	/**
	 * 是否在中间显示百分比
	 */
	private boolean textIsDisplayable = true;

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setAntiAlias(true);
		roundWidth = 3 * getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float centre = getWidth() / 2f;
		// The radius is pulled in by half the stroke width so the stroke stays inside the view's
		// width. The ring is centred vertically but sized from the width only.
		float radius = centre - roundWidth / 2;

		// 底圆环
		paint.setColor(roundColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(roundWidth);
		canvas.drawCircle(centre, getHeight() / 2f, radius, paint);

		// 进度圆弧，从顶部顺时针
		paint.setColor(roundProgressColor);
		oval.set(centre - radius, getHeight() / 2f - radius, centre + radius, getHeight() / 2f + radius);
		// Progress 25 of max 100 sweeps 90 degrees from -90, that is, from the top round to the
		// right side.
		canvas.drawArc(oval, -90, 360f * progress / max, false, paint);

		if (textIsDisplayable) {
			paint.setStrokeWidth(0);
			paint.setStyle(Paint.Style.FILL);
			paint.setTextSize(radius / 2);
			// The percentage is truncated, so 2 of 3 shows 66%.
			String percent = (int) ((float) progress / max * 100) + "%";
			float textWidth = paint.measureText(percent);
			canvas.drawText(percent, centre - textWidth / 2, getHeight() / 2f + radius / 4, paint);
		}
	}

	public void setTextIsDisplayable(boolean textIsDisplayable) {
		this.textIsDisplayable = textIsDisplayable;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}
}
