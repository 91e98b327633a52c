/*
 * Feeds a grid of product materials, each cell showing a title and an image loaded through
 * ImageLoader. Unlike the ArrayAdapter subclasses beside it, it extends BaseAdapter and uses an
 * inflater supplied by the caller. setItems refills the private list and notifies the grid.
 * getView sizes each image to the grid cell width at a fixed aspect ratio, then builds the image
 * URL and starts the load.
 */
package com.privetix.ppp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.privetix.app.R;
import com.privetix.ppp.entity.ProjectCailiaoInfo;
import com.privetix.ppp.util.ImageLoaderUtil;
import com.privetix.ppp.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductDataAdapter extends BaseAdapter {
	
	/**
	 * Built once in the constructor with default_vertical_logo for both drawable arguments, and
	 * passed with every image request.
	 */
	private DisplayImageOptions displayOptions;
	private ImageLoader imageLoader;
	private Context context;
	private LayoutInflater inflater;
	private List<ProjectCailiaoInfo> items;
	private final static int layoutId = R.layout.product_data_girdview_item;
	
	/**
	 * The given inflater is kept as is and used for every cell, so it must not be null.
	 */
	public ProductDataAdapter(Context context,LayoutInflater inflater){
		this.items = new ArrayList<ProjectCailiaoInfo>();
		this.context = context;
		this.inflater = inflater;
		this.imageLoader = ImageLoaderUtil.newInstance();
		displayOptions = ImageLoaderUtil.configurationOption(R.drawable.default_vertical_logo, R.drawable.default_vertical_logo);
	}

	/**
	 * @param items the items to set
	 */
	public void setItems(List<ProjectCailiaoInfo> items) {
		// Clearing first means a null argument ends with an empty grid rather than the old items.
		this.items.clear();
		if(items!=null){
			this.items.addAll(items);
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so ids follow grid slots, not materials.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProjectCailiaoInfo info = items.get(position);
		ProductDataViewHolder holder;
		// The two view lookups run only for a newly inflated cell. Recycled cells reuse the holder
		// from the tag.
		if(null == convertView){
			holder = new ProductDataViewHolder();
			convertView = inflater.inflate(layoutId, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.product_data_gridview_item_imageview);
			holder.title = (TextView) convertView.findViewById(R.id.product_data_gridview_title);
			convertView.setTag(holder);
		}else{
			holder = (ProductDataViewHolder) convertView.getTag();
		}
		
		// The height is 1.41 times the cell width, truncated to an int: a width of 300 gives 423.
		// New layout params are set on every bind, so a recycled cell also picks up the current
		// width.
		int width = ToastUtils.getGridViewItemWidth(context);
		int height = (int) (width*1.41);
		
		RelativeLayout.LayoutParams params = new     
         RelativeLayout.LayoutParams(width,height);
		holder.imageView.setLayoutParams(params);
		
		holder.title.setText(info.getTitle());
		// Any URL that contains "http" anywhere is used unchanged.
		String url = info.getImgURL();
		// Relative image paths are resolved against the admin host
		if(!url.contains("http")){
			url = "http://admin.example" + url;
		}
		// The load is requested on every bind, so a recycled cell is pointed at the image of its
		// current item.
		ImageLoaderUtil.loadingImage(imageLoader, url,
				holder.imageView, displayOptions, null, null);
		
		return convertView;
	}
	
	class ProductDataViewHolder{
		ImageView imageView;
		TextView title;
	}

}
