package com.privetix.ppp.entity;

/**
 * 手势图案某个点的状态
 */
public class PointState {
/**
 * 手势图案的点为正常状态
 */
public static final int POINT_STATE_NORMAL=0;
/**
 * 手势图案的点为选中状态
 */
public static final int POINT_STATE_SELECTED=1;
/**
 * 手势图案的点为错误状态
 */
public static final int POINT_STATE_WRONG=2;

}
