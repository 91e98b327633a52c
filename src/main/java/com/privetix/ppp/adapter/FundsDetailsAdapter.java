/*
 * Lists funds movements, one row per FundsDetailsInfo: its remark in the type field, the time, the
 * use_money value in the balance field and the changed amount. setItems refills the private
 * records list and requests a redraw. The count, the item lookup and the row binding all read that
 * list, and rows are recycled through a holder kept in each view's tag.
 */
package com.privetix.ppp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.privetix.app.R;
import com.privetix.ppp.entity.FundsDetailsInfo;

import java.util.ArrayList;
import java.util.List;

public class FundsDetailsAdapter 
	extends ArrayAdapter<FundsDetailsInfo>{

	private Context context;
	private List<FundsDetailsInfo> records = null;
	private LayoutInflater inflater = null;
	private static final int layoutId = R.layout.funds_details_listview_item;
	private String tag;
	
	public FundsDetailsAdapter(Context context,String tag){
		super(context, layoutId);
		this.context = context;
		this.tag = tag;
		this.records = new ArrayList<FundsDetailsInfo>();
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Copies the items, so the caller can change its list without affecting the rows. Null clears
	 * every row.
	 */
	public void setItems(List<FundsDetailsInfo> items){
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
	public FundsDetailsInfo getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int index) {
		// The position is returned as the id, so ids follow slots, not entries.
		return index;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FundsDetailsInfo info = records.get(position);
		FundsDetailsViewHolder holder;
		// The layout is inflated and its four text views found only when no recycled row is
		// offered. Otherwise the cached holder is used.
		if (null == convertView) {
			holder = new FundsDetailsViewHolder();
			convertView = inflater.inflate(R.layout.funds_details_listview_item, null);
			holder.type = (TextView) convertView.findViewById(R.id.funds_details_item_type);
			holder.balance = (TextView) convertView.findViewById(R.id.funds_details_item_balance);
			holder.time = (TextView) convertView.findViewById(R.id.funds_details_item_time);
			holder.changedMoney = (TextView) convertView.findViewById(R.id.funds_details_item_changed_money);
			convertView.setTag(holder);
		} else {
			holder = (FundsDetailsViewHolder) convertView.getTag();
		}
		
		// All four values are shown as the raw strings from the entity, with no formatting. A null
		// string shows as empty text in a TextView.
		holder.type.setText(info.getRemark());
		holder.time.setText(info.getAdd_time());
		holder.balance.setText(info.getUse_money());
		holder.changedMoney.setText(info.getMoney());
		return convertView;
	}
	
	class FundsDetailsViewHolder {
		TextView type;
		TextView time;
		TextView balance;
		TextView changedMoney;
    }

}
