/*
 * Shows one row per ExtensionUserInfo: the phone, the registration time, the received and total
 * amounts with their money labels, and a status label chosen from the total. setItems copies the
 * supplied list into records and notifies the view. getCount, getItem and getView then read
 * records, and each inflated row keeps its views in a holder stored in its tag.
 */
package com.privetix.ppp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.privetix.app.R;
import com.privetix.ppp.entity.ExtensionUserInfo;

import java.util.ArrayList;
import java.util.List;

public class ExtensionUserAdapter 
	extends ArrayAdapter<ExtensionUserInfo>{

	private Context context;
	/**
	 * Rows currently shown. After construction it is never null, and setItems replaces its
	 * contents as a whole.
	 */
	private List<ExtensionUserInfo> records = null;
	private LayoutInflater inflater = null;
	private static final int layoutId = R.layout.extension_listview_item;
	
	public ExtensionUserAdapter(Context context){
		super(context, layoutId);
		this.context = context;
		this.records = new ArrayList<ExtensionUserInfo>();
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * A null argument leaves the list empty instead of throwing.
	 */
	public void setItems(List<ExtensionUserInfo> items){
		records.clear();
		if (items != null) {
			records.addAll(items);
		}
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public ExtensionUserInfo getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExtensionUserInfo info = records.get(position);
		ExtensionUserViewHolder holder;
		// The view lookups run only for a newly inflated row. A recycled row reuses the holder
		// from its tag.
		if (null == convertView) {
			holder = new ExtensionUserViewHolder();
			convertView = inflater.inflate(R.layout.extension_listview_item, null);
			holder.phone = (TextView) convertView.findViewById(R.id.extension_listview_item_phone);
			holder.time = (TextView) convertView.findViewById(R.id.extension_listview_item_time);
			holder.hasInterest = (TextView) convertView.findViewById(R.id.extension_listview_item_hasinterest);
			holder.totalInterest = (TextView) convertView.findViewById(R.id.extension_listview_item_totalinterest);
			holder.status = (TextView) convertView.findViewById(R.id.extension_listview_item_status);
			convertView.setTag(holder);
		} else {
			holder = (ExtensionUserViewHolder) convertView.getTag();
		}
		
		holder.phone.setText(info.getPhone());
		holder.time.setText(info.getReg_time());
		holder.hasInterest.setText("已收 ￥ " + info.getHas_account());
		holder.totalInterest.setText("总计 ￥ " + info.getAll_account());
		// The status depends on whether the total parses to a positive number. "12.5" gives the
		// "(已投资)" label. "0", "-3", "" or null leave totalAccount at 0.0, since parse failures are
		// caught, and give "(已注册)".
		String total = info.getAll_account();
		double totalAccount= 0.0;
		try {
			totalAccount = Double.parseDouble(total);
		} catch (Exception e) {
			holder.status.setText("(已注册)");
		}
		if(totalAccount>0){
			holder.status.setText("(已投资)");
		}else{
			holder.status.setText("(已注册)");
		}
		
		return convertView;
	}
	
	class ExtensionUserViewHolder {
		TextView phone;
		TextView time;
		TextView hasInterest;
		TextView totalInterest;
		TextView status;
    }

}
