/*
 * Thin wrapper around the universal-image-loader singleton. newInstance initialises the loader on
 * first use, with the library's default configuration bound to the application object from
 * YLFApplication. configurationOption builds display options that cache images both in memory and
 * on disk. loadingImage forwards its arguments to displayImage. Because newInstance reads
 * YLFApplication.getApplication(), the first call has to come after the application's onCreate has
 * run.
 */
package com.privetix.ppp.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.privetix.ppp.ui.YLFApplication;

/**
 * 图片加载工具（universal-image-loader）
 */
public class ImageLoaderUtil {

	/**
	 * 取得全局ImageLoader，尚未初始化时用默认配置初始化
	 */
	public static ImageLoader newInstance() {
		ImageLoader imageLoader = ImageLoader.getInstance();
		// The library requires init before displayImage; checking isInited keeps later calls from
		// initialising the loader a second time.
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(YLFApplication.getApplication()));
		}
		return imageLoader;
	}

	/**
	 * 显示选项
	 *
	 * @param loadingImage 加载期间显示的图片
	 * @param failImage    地址为空或加载失败时显示的图片
	 */
	public static DisplayImageOptions configurationOption(int loadingImage, int failImage) {
		// The same failImage is used both for an empty URI and for a failed load, while
		// loadingImage shows only while the load is in progress.
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(loadingImage)
				.showImageForEmptyUri(failImage)
				.showImageOnFail(failImage)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
	}

	/**
	 * 加载图片
	 */
	public static void loadingImage(ImageLoader imageLoader, String url, ImageView imageView,
			DisplayImageOptions options, ImageLoadingListener listener,
			ImageLoadingProgressListener progressListener) {
		imageLoader.displayImage(url, imageView, options, listener, progressListener);
	}
}
