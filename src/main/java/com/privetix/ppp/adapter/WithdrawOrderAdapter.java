/*
 * Binds WithdrawOrderInfo records to withdraw_list_item rows showing order number, amount and
 * time. setItems copies into the adapter's own list and refreshes the view, and getCount, getItem
 * and getView all read that list rather than ArrayAdapter's storage. Rows are recycled through a
 * holder kept in the view tag, so findViewById runs only when a row is first inflated.
 */
package com.privetix.ppp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.privetix.app.R;
import com.privetix.ppp.entity.WithdrawOrderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现订单适配器
 *
 */
public class WithdrawOrderAdapter extends ArrayAdapter<WithdrawOrderInfo> {
	private static final int itemLayout = R.layout.withdraw_list_item;

	private Context context;
	private List<WithdrawOrderInfo> orders = null;
	private LayoutInflater inflater = null;

	public WithdrawOrderAdapter(Context context) {
		super(context, itemLayout);
		this.context = context;
		this.orders = new ArrayList<WithdrawOrderInfo>();
		inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

    /**
     * A null argument empties the list. The contents are copied, so the adapter never holds the
     * caller's list itself.
     */
    public void setItems(List<WithdrawOrderInfo> items) {
        this.orders.clear();
        if (items != null) {
            this.orders.addAll(items);
        }
        this.notifyDataSetChanged();
    }
    
	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public WithdrawOrderInfo getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id names a slot rather than an order and can point
		// to a different order after setItems.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		WithdrawOrderViewHolder holder;
		WithdrawOrderInfo order = orders.get(position);
	    // Recycled views already carry their holder in the tag. Only a new view is inflated and
	    // has its children looked up.
	    if (view == null) {
	    	holder = new WithdrawOrderViewHolder();
	        view = inflater.inflate(itemLayout, null);
	        holder.orderNumText = (TextView) view.findViewById(R.id.withdraw_list_item_ordernum);
	        holder.moneyText = (TextView) view.findViewById(R.id.withdraw_list_item_money);
	        holder.timeText = (TextView) view.findViewById(R.id.withdraw_list_item_time);
	        view.setTag(holder);
	    } else {
	    	holder = (WithdrawOrderViewHolder) view.getTag();
	    }
	    // Values are shown exactly as the entity returns them, with no formatting. The money
	    // column shows getCash_account.
	    holder.orderNumText.setText(order.getCash_order());
	    holder.moneyText.setText(order.getCash_account());
	    holder.timeText.setText(order.getAdd_time());
	    return view;
	}
	
	class WithdrawOrderViewHolder {
		TextView orderNumText;
		TextView moneyText;
		TextView timeText;
	}

}
