/*
 * Builds an ImageView stretched to its bounds with FIT_XY and asks the shared Universal Image
 * Loader instance to load the URL into it. The view is returned at once, and the image is filled
 * in when the load completes.
 */
package com.privetix.ppp.widget;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 生成轮播图的图片，图片经 ImageLoader 从网络加载
 */
public class BannerImageFactory {

	public static ImageView getImageView(Context context, String url) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageLoader.getInstance().displayImage(url, imageView);
		return imageView;
	}
}
