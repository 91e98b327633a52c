/*
 * Shows a swipeable introduction built from four images in a ViewFlow. IntroImageAdapter decodes
 * each page's image, reduced to about the screen size, and attaches a click listener that knows
 * the page's position.
 */
package com.privetix.ppp.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.privetix.app.R;
import com.privetix.ppp.viewflow.ViewFlow;

/**
 * 应用介绍界面
 */

public class IntroductionActivity extends BaseActivity {

	ViewFlow viewFlow;
	/**
	 * Page order follows this array, and getCount returns its length.
	 */
	final int[] pageImages = {R.drawable.intro_page_1,
			R.drawable.intro_page_2, R.drawable.intro_page_3, R.drawable.intro_page_4 };
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.introduction_activity);
		initViewFlow();
	}
	
	private void initViewFlow() {
		viewFlow = (ViewFlow) findViewById(R.id.intro_activity_viewflow);
		// Starts on the first page, index 0.
		viewFlow.setAdapter(new IntroImageAdapter(this), 0);
	}
	
	/**
	 * 引导页面adapter
	 * 
	 */
	class IntroImageAdapter extends BaseAdapter {
		final IntroductionActivity activity = IntroductionActivity.this;
		private final LayoutInflater inflater;

		public IntroImageAdapter(Context context) {
			super();
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			return pageImages.length;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View v = null;
			// A recycled view is reused, but its image is decoded again on every bind.
			if (convertView == null) {
				v = inflater.inflate(R.layout.intro_image_item, null);
			} else {
				v = convertView;
			}
			ImageView imgView = (ImageView) v.findViewById(R.id.intro_imgview);
			imgView.setImageBitmap(decodeSampledBitmap(pageImages[position]));
			// A new listener carrying the position is attached on every bind.
			imgView.setOnClickListener(new IntroductionNextListener(this, position));

			return v;
		}

		private Bitmap decodeSampledBitmap(int resId) {
			int dw = 0;
			int dh = 0;
			Display display = getWindowManager().getDefaultDisplay();
			dw = display.getWidth();
			dh = display.getHeight();

			BitmapFactory.Options options = new BitmapFactory.Options();
			// With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels
			// are loaded.
			options.inJustDecodeBounds = true;
			// 先只读取图片尺寸，用于计算采样率
			BitmapFactory.decodeResource(getResources(), resId, options);
			options.inSampleSize = calculateSampleSize(options, dw, dh);
			options.inJustDecodeBounds = false;
			// ALPHA_8 keeps one byte per pixel and stores only an alpha channel.
			options.inPreferredConfig = Bitmap.Config.ALPHA_8;

			Bitmap resultBmp = null;
			try {
				resultBmp = BitmapFactory.decodeResource(getResources(), resId, options);
			} catch (OutOfMemoryError e) {
			}
			return resultBmp;
		}

		public int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
			final int height = options.outHeight;
			final int width = options.outWidth;
			int inSampleSize = 1;

			if (height > reqHeight || width > reqWidth) {
				final int halfHeight = height / 2;
				final int halfWidth = width / 2;
				// Steps go 1, 3, 5. For a 2000x3000 image on a 720x1280 screen, the halves are
				// 1000x1500. At 1, both exceed the screen, so the value becomes 3. At 3, 500 is
				// not above 1280, so it stops at 3.
				while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
					inSampleSize += 2;
				}
			}
			return inSampleSize;
		}
	}
}
