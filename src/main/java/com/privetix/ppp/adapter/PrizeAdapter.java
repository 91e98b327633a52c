/*
 * Lists prizes, each row showing a name, an expiry line, an optional code line and an amount with
 * a unit. setItems replaces the private items list and triggers a redraw. getView then binds each
 * PrizeInfo, reusing a row's holder from its tag. Because rows are recycled, every prize-dependent
 * field is either reset or set again on each bind.
 */
package com.privetix.ppp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.privetix.app.R;
import com.privetix.ppp.entity.PrizeInfo;

import java.util.ArrayList;
import java.util.List;

public class PrizeAdapter 
    extends ArrayAdapter<PrizeInfo>{

	private Context context;
	private final LayoutInflater inflater;
	/**
	 * Never null: it is created in the constructor and only cleared and refilled afterwards.
	 */
	private List<PrizeInfo> items;
	private static final int layoutId = R.layout.prize_listview_item;
	
	public PrizeAdapter(Context context){
		super(context, layoutId);
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = new ArrayList<PrizeInfo>();
	}
	
	/**
	 * Null clears the list. Otherwise the entries are copied in and the list is redrawn.
	 */
	public void setItems(List<PrizeInfo> items){
		this.items.clear();
		if (items != null) {
			this.items.addAll(items);
		}
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items.size(); 
	}

	@Override
	public PrizeInfo getItem(int index) {
		return items.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		PrizeInfo info = items.get(position);
		PrizeViewHolder holder;
		
		if (null == view) {
			holder = new PrizeViewHolder();
			view = inflater.inflate(R.layout.prize_listview_item, null);
			holder.title = (TextView) view.findViewById(R.id.prize_listview_item_title);
			holder.ticket = (TextView) view.findViewById(R.id.prize_listview_item_ticket);
			holder.endTime = (TextView) view.findViewById(R.id.prize_listview_item_endtime);
			holder.money = (TextView) view.findViewById(R.id.prize_listview_item_money);
			holder.unit = (TextView) view.findViewById(R.id.prize_listview_item_unit);
			view.setTag(holder);
		} else {
			holder = (PrizeViewHolder) view.getTag();
		}
		
		// Only a status equal to "已兑换" shows the code line. Any other status, null included, hides
		// it with GONE so it takes no space. When the status matches, the code is read from the
		// reward entity, so that entity must be present.
		if("已兑换".equals(info.getStatus())){
			holder.ticket.setVisibility(View.VISIBLE);
			holder.ticket.setText("券码：" + info.getRewardInfoEntity().getCode());
		}else{
			holder.ticket.setVisibility(View.GONE);
		}
		
		String title = info.getName();
		holder.title.setText(title);
		holder.endTime.setText("有效期至："+info.getEnd_time());
		// Cleared first, so a recycled row keeps no amount or unit from an earlier prize.
		holder.money.setText("");
		holder.unit.setText("");
		
		// The amount comes from the reward entity when one exists. Without one it stays empty from
		// the reset above.
		if(info!=null && info.getRewardInfoEntity()!=null){
			holder.money.setText(info.getRewardInfoEntity().getMoney());
		}
		
		// A title containing "流量" gets the unit "M", and any other or null title gets "元". Both
		// apply only when a reward entity exists; without one the unit stays empty.
		if((title!=null) &&(title.contains("流量"))){
			if(info!=null && info.getRewardInfoEntity()!=null){
				holder.unit.setText("M");
			}
		}else{
			if(info!=null && info.getRewardInfoEntity()!=null){
				holder.unit.setText("元");
			}
		}
			
		return view;
	}
	
	class PrizeViewHolder {
        TextView title;
        TextView ticket;
        TextView endTime;
        TextView money;
        TextView unit;
    }

}
