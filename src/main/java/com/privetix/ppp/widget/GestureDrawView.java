/*
 * Nine-point gesture pad. A touch down or move inside a point's box selects that point once, and
 * the selected points are joined by lines, plus a trailing line to the finger. On release, the
 * point numbers in selection order form the code. When setting, the code goes to
 * onGestureCodeInput; when verifying, it is compared with passWord, and a mismatch switches the
 * points and the lines to the wrong state. Input then stays locked until clearDrawlineState runs.
 */
package com.privetix.ppp.widget;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.privetix.ppp.entity.GesturePoint;
import com.privetix.ppp.entity.PointState;

/**
 * 手势密码九宫格：手指划过的点连成线，抬起时交出输入的手势
 */
public class GestureDrawView extends ViewGroup {

	/**
	 * 手势输入回调
	 */
	public interface GestureCodeListener {
		/** 设置手势时：抬起手指后交出输入的手势 */
		void onGestureCodeInput(String inputCode);

		/** 校验手势时：与保存的手势一致 */
		void checkedSuccess();

		/** 校验手势时：与保存的手势不一致 */
		void checkedFail();
	}

	private final boolean isVerify;
	private final String passWord;
	private final GestureCodeListener callBack;

	private final List<GesturePoint> points = new ArrayList<GesturePoint>();
	private final List<GesturePoint> selectedPoints = new ArrayList<GesturePoint>();
	private final Paint paint = new Paint();
	private boolean isDrawEnable = true;
	private int moveX;
	private int moveY;

	public GestureDrawView(Context context, boolean isVerify, String passWord, GestureCodeListener callBack) {
		super(context);
		this.isVerify = isVerify;
		this.passWord = passWord;
		this.callBack = callBack;
		// Clears the no-draw flag a ViewGroup has by default, so the view draws itself.
		setWillNotDraw(false);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(8);
		paint.setColor(Color.rgb(44, 123, 214));
		for (int i = 0; i < 9; i++) {
			ImageView image = new ImageView(context);
			addView(image);
			// Points start with zero bounds and numbers 1 to 9, and onLayout replaces them with
			// real bounds.
			GesturePoint point = new GesturePoint(0, 0, 0, 0, image, i + 1);
			point.setPointState(PointState.POINT_STATE_NORMAL);
			points.add(point);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// The pad is square: its height is set to its width whatever the height spec says. Each
		// cell is a third of the width and each point image is half a cell, so width 900 gives
		// cells of 300 and images of 150.
		int cell = width / 3;
		int pointSize = cell / 2;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(pointSize, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(pointSize, MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(width, width);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int cell = (r - l) / 3;
		int pointSize = cell / 2;
		for (int i = 0; i < points.size(); i++) {
			// Centres each image in its cell. Index 5 with cell 300 and size 150 is in column 2,
			// row 1, at left 675 and top 375.
			int left = (i % 3) * cell + (cell - pointSize) / 2;
			int top = (i / 3) * cell + (cell - pointSize) / 2;
			GesturePoint old = points.get(i);
			ImageView image = old.getImage();
			image.layout(left, top, left + pointSize, top + pointSize);
			// The point is rebuilt with its new bounds and keeps its state. If selectedPoints
			// holds the old point, that entry is replaced by the new one, so a layout during a
			// gesture keeps the lines and the code.
			GesturePoint point = new GesturePoint(left, left + pointSize, top, top + pointSize, image, i + 1);
			point.setPointState(old.getPointState());
			points.set(i, point);
			int selectedIndex = selectedPoints.indexOf(old);
			if (selectedIndex >= 0) {
				selectedPoints.set(selectedIndex, point);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// After a code is submitted, touches are consumed but ignored until clearDrawlineState
		// turns drawing back on.
		if (!isDrawEnable) {
			return true;
		}
		moveX = (int) event.getX();
		moveY = (int) event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			GesturePoint point = getPointAt(moveX, moveY);
			// The contains check keeps each point in the list at most once, so no number repeats
			// in the code.
			if (point != null && !selectedPoints.contains(point)) {
				point.setPointState(PointState.POINT_STATE_SELECTED);
				selectedPoints.add(point);
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			// A release with no point touched submits nothing and leaves input enabled.
			if (selectedPoints.isEmpty()) {
				break;
			}
			isDrawEnable = false;
			String inputCode = getInputCode();
			invalidate();
			if (!isVerify) {
				callBack.onGestureCodeInput(inputCode);
			} else if (inputCode.equals(passWord)) {
				callBack.checkedSuccess();
			} else {
				for (GesturePoint p : selectedPoints) {
					p.setPointState(PointState.POINT_STATE_WRONG);
				}
				// The line paint switches to the failure colour until clearDrawlineState restores
				// the constructor's colour.
				paint.setColor(Color.rgb(199, 12, 30));
				callBack.checkedFail();
			}
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		for (int i = 1; i < selectedPoints.size(); i++) {
			GesturePoint from = selectedPoints.get(i - 1);
			GesturePoint to = selectedPoints.get(i);
			canvas.drawLine(from.getCenterX(), from.getCenterY(), to.getCenterX(), to.getCenterY(), paint);
		}
		// The trailing line follows the finger only while input is enabled, so it disappears once
		// a code is submitted.
		if (isDrawEnable && !selectedPoints.isEmpty()) {
			GesturePoint last = selectedPoints.get(selectedPoints.size() - 1);
			canvas.drawLine(last.getCenterX(), last.getCenterY(), moveX, moveY, paint);
		}
	}

	/**
	 * 清除连线和选中状态，delayTime 毫秒后可重新绘制
	 */
	public void clearDrawlineState(long delayTime) {
		// The selection stays on screen for delayTime milliseconds before the points, the colour
		// and input are reset.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				for (GesturePoint p : selectedPoints) {
					p.setPointState(PointState.POINT_STATE_NORMAL);
				}
				selectedPoints.clear();
				paint.setColor(Color.rgb(44, 123, 214));
				isDrawEnable = true;
				invalidate();
			}
		}, delayTime);
	}

	private GesturePoint getPointAt(int x, int y) {
		for (GesturePoint point : points) {
			// The right and bottom edges are exclusive, so a touch exactly on a box's right edge
			// misses that point.
			if (x >= point.getLeftX() && x < point.getRightX() && y >= point.getTopY() && y < point.getBottomY()) {
				return point;
			}
		}
		return null;
	}

	private String getInputCode() {
		StringBuilder code = new StringBuilder();
		for (GesturePoint point : selectedPoints) {
			// For example, points 1, 2, 3 and 6 touched in that order give "1236".
			code.append(point.getNum());
		}
		return code.toString();
	}
}
