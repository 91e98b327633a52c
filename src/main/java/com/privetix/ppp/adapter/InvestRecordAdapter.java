/*
 * Lists investment records as rows with alternating background colours, a masked investor name, a
 * fixed type label, the amount and the time. setItems copies the records and notifies the list.
 * getView binds each position from that copy, reusing inflated rows through a holder stored in the
 * view tag.
 */
package com.privetix.ppp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.privetix.app.R;
import com.privetix.ppp.entity.InvestRecordInfo;
import com.privetix.ppp.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class InvestRecordAdapter 
	extends ArrayAdapter<InvestRecordInfo>{

	private Context context;
	private List<InvestRecordInfo> records = null;
	private LayoutInflater inflater = null;
	private static final int layoutId = R.layout.borrow_records_item;
	
	public InvestRecordAdapter(Context context){
		super(context, layoutId);
		this.context = context;
		this.records = new ArrayList<InvestRecordInfo>();
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Null clears the list. Otherwise the entries are copied, so the caller's list stays separate.
	 */
	public void setItems(List<InvestRecordInfo> items){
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
	public InvestRecordInfo getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InvestRecordInfo info = records.get(position);
		InvestRecordViewHolder holder;
		// A fresh row is inflated and its views cached in a holder. A recycled one gets its holder
		// back from the tag.
		if (null == convertView) {
			holder = new InvestRecordViewHolder();
			convertView = inflater.inflate(R.layout.borrow_records_item, null);
			holder.investor = (TextView) convertView.findViewById(R.id.borrow_records_item_investor);
			holder.type = (TextView) convertView.findViewById(R.id.borrow_records_item_type);
			holder.money = (TextView) convertView.findViewById(R.id.borrow_records_item_money);
			holder.time = (TextView) convertView.findViewById(R.id.borrow_records_item_time);
			convertView.setTag(holder);
		} else {
			holder = (InvestRecordViewHolder) convertView.getTag();
		}
		
		// The background is set on every bind, not only when a row is inflated, because a recycled
		// row may come from a position of the other parity. Even positions (0, 2, 4) get white and
		// odd ones get blue5.
		if(position % 2 == 0){
			convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
		}else{
			convertView.setBackgroundColor(context.getResources().getColor(R.color.blue5));
		}
		holder.investor.setText(ToastUtils.hiddenUsername(info.getUser_name()));
		// Every row shows "手动" as its type, whatever the record holds.
		holder.type.setText("手动");
		holder.money.setText(info.getMoney());
		holder.time.setText(info.getAdd_time());
		return convertView;
	}
	
	class InvestRecordViewHolder {
        TextView investor;
        TextView type;
        TextView money;
        TextView time;
    }

}
