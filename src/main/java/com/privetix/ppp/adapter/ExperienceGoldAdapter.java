/*
 * Binds a list of TYJInfo records to tyj_list_item rows, each showing the account, an investment
 * threshold, an end time and an action button. setItems replaces the adapter's own list and
 * refreshes the view. getCount, getItem and getView read that list instead of ArrayAdapter's
 * internal storage, so items must arrive through setItems. Rows are recycled through a view holder
 * kept in each view's tag. Button taps are forwarded with the row position to the
 * OnItemButtonClickListener given at construction.
 */
package com.privetix.ppp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.privetix.app.R;
import com.privetix.ppp.entity.TYJInfo;
import com.privetix.ppp.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 体验期适配器
 *
 */
public class ExperienceGoldAdapter extends ArrayAdapter<TYJInfo> {
	private static final int itemLayout = R.layout.tyj_list_item;
	
	private Context context;
	private List<TYJInfo> items;	
	private final LayoutInflater inflater;
	
	/**
	 * Receives each row button tap. It is called without a null check, so it must be non-null
	 * whenever a visible button can be pressed.
	 */
	OnItemButtonClickListener listener;
	int currentPosition = 0;
	
	public ExperienceGoldAdapter(Context context,OnItemButtonClickListener listener) {
		super(context, itemLayout);
		this.context = context;
		this.listener = listener;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = new ArrayList<TYJInfo>();
	}	
	
    /**
     * Copies the elements into the adapter-owned list instead of keeping the caller's list, so
     * later changes to the caller's list reach the rows only through another setItems call. A null
     * argument leaves zero rows.
     */
    public void setItems(List<TYJInfo> items) {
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
	public TYJInfo getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View view, ViewGroup parent) {
	    currentPosition = position;
		ExperienceGoldViewHolder holder;
	    TYJInfo info = items.get(position);
	    // Only a newly inflated row needs its child views looked up. A recycled row already
	    // carries its holder as the tag.
	    if (view == null) {
	    	holder = new ExperienceGoldViewHolder();
	        view = inflater.inflate(itemLayout, null);
	        holder.titleText = (TextView) view.findViewById(R.id.tyj_list_item_text);
	        holder.useLimitText = (TextView) view.findViewById(R.id.tyj_list_item_uselimit);
	        holder.timeText = (TextView) view.findViewById(R.id.tyj_list_item_time);
	        holder.button = (Button) view.findViewById(R.id.tyj_list_item_btn);
	        view.setTag(holder);
	    } else {
	    	holder = (ExperienceGoldViewHolder) view.getTag();
	    }
	    holder.titleText.setText(info.getAccount());
	    long needMoney=0L;
	    // need_invest_money arrives as text. A null, blank or non-numeric value is caught and
	    // becomes 0, which shows the unlimited label. For example "500" parses to 500 and shows
	    // 老用户投资500元以上.
	    try {
	    	needMoney=Long.parseLong(info.getNeed_invest_money());
		} catch (Exception e) {
			needMoney=0L;
		}
	    if(needMoney<=0L){
		    holder.useLimitText.setText("无限制");	
	    }else {
	    	holder.useLimitText.setText("老用户投资"+info.getNeed_invest_money()+"元以上");
		}
		holder.timeText.setText(info.getEnd_time());
		long nowTime = System.currentTimeMillis();
		// ToastUtils.string2date turns the end-time text into a millisecond value that is compared
		// with the device clock. Because the test is <=, the button stays visible up to and
		// including the end instant.
		long endTime = ToastUtils.string2date(info.getEnd_time());
		// 未过期且未使用时才显示按钮
		if(nowTime<=endTime&&!"已使用".equals(info.getStatus())){
			holder.button.setVisibility(View.VISIBLE);
		}else{
			holder.button.setVisibility(View.GONE);
		}
		// A fresh listener is attached on every bind. Otherwise a recycled view would report the
		// position of the row it was first built for.
		holder.button.setOnClickListener(new ItemButtonClickListener(position));
	    return view;
	}
	
	/**
	 * Carries the bound row position, so the outer listener learns which item's button was pressed
	 * and can fetch that record with getItem(position).
	 */
	private class ItemButtonClickListener implements View.OnClickListener {
		private final int position;

		ItemButtonClickListener(int position) {
			this.position = position;
		}

		public void onClick(View view) {
			listener.onclick(view, position);
		}
	}
	
	public interface OnItemButtonClickListener {
	    void onclick(View v, int position);
	}
	
	class ExperienceGoldViewHolder {		
		TextView titleText;
		TextView useLimitText;
		TextView timeText;
		Button button;
	}

}
