/*
 * Models one node of the gesture-password grid: its bounding box in pixels, the ImageView that
 * draws it, its sequence number and its current state. The constructor derives the center from the
 * box once, so later edge changes made through the setters do not move the center, which has its
 * own setters. setPointState records the state and also swaps the view's background drawable.
 * Equality and hashing use the four edges and the image only, so two nodes with the same box and
 * view are equal whatever their num, state or center.
 */
package com.privetix.ppp.entity;

import android.widget.ImageView;

import com.privetix.app.R;

/**
 * 手势密码界面的点
 */
public class GesturePoint {
	private int leftX;

	private int rightX;

	private int topY;

	private int bottomY;

	private ImageView image;
	
	//当前状态
	private int pointState;
	
	//该点的序号
	private int num;
	
	//中心点X坐标
	private int centerX;
	
	//中心点Y坐标
	private int centerY;

	public GesturePoint(int leftX, int rightX, int topY, int bottomY,
			ImageView image,int num) {
		super();
		this.leftX = leftX;
		this.rightX = rightX;
		this.topY = topY;
		this.bottomY = bottomY;
		this.image = image;
		// Integer division floors the midpoint: leftX 10 and rightX 15 give centerX 12.
		this.centerX=(leftX+rightX)/2;
		this.centerY=(topY+bottomY)/2;
		this.num=num;
	}

	public int getLeftX() {
		return leftX;
	}

	public void setLeftX(int leftX) {
		this.leftX = leftX;
	}

	public int getRightX() {
		return rightX;
	}

	public void setRightX(int rightX) {
		this.rightX = rightX;
	}

	public int getTopY() {
		return topY;
	}

	public void setTopY(int topY) {
		this.topY = topY;
	}

	public int getBottomY() {
		return bottomY;
	}

	public void setBottomY(int bottomY) {
		this.bottomY = bottomY;
	}

	public ImageView getImage() {
		return image;
	}

	public void setImage(ImageView image) {
		this.image = image;
	}

	public int getCenterX() {
		return centerX;
	}

	public void setCenterX(int centerX) {
		this.centerX = centerX;
	}

	public int getCenterY() {
		return centerY;
	}

	public void setCenterY(int centerY) {
		this.centerY = centerY;
	}

	public int getPointState() {
		return pointState;
	}

	/**
	 * A value other than the PointState ones is stored but leaves the background unchanged.
	 */
	public void setPointState(int pointState) {
		this.pointState = pointState;
		switch(pointState){
		case PointState.POINT_STATE_NORMAL:
			image.setBackgroundResource(R.drawable.gesture_node_normal);
			break;
		case PointState.POINT_STATE_SELECTED:
			image.setBackgroundResource(R.drawable.gesture_node_pressed);
			break;
		case PointState.POINT_STATE_WRONG:
			image.setBackgroundResource(R.drawable.gesture_node_wrong);
			break;
		}
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	/**
	 * Mixes the same five fields that equals compares, so equal nodes hash alike; pointState is
	 * left out, so changing a node's state does not change its hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + bottomY;
		result = prime * result + ((image == null) ? 0 : image.hashCode());
		result = prime * result + leftX;
		result = prime * result + rightX;
		result = prime * result + topY;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		GesturePoint other = (GesturePoint) obj;
		if (bottomY != other.bottomY)
			return false;
		if (image == null) {
			if (other.image != null)
				return false;
		} else if (!image.equals(other.image))
			return false;
		if (leftX != other.leftX)
			return false;
		if (rightX != other.rightX)
			return false;
		if (topY != other.topY)
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Prints only the four edges; num, state and center do not appear.
		return "Point [leftX=" + leftX + ", rightX=" + rightX + ", topY="
				+ topY + ", bottomY=" + bottomY + "]";
	}

	
}
