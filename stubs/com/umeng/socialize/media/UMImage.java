package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * A stand-in for the Umeng share SDK's UMImage (not served): the image given with a share. The
 * system share of the ShareAction stand-in sends text only, so nothing is kept.
 */
public class UMImage {

	public UMImage(Context context, Bitmap bitmap) {
	}
}
