/*
 * Backs a list of bank entries, one row per BankInfo showing its bank name and prompt text.
 * setItems fills a private list, and getCount, getItem and getView all read only that list, so
 * setItems is the only way to change what is shown. Each inflated row keeps its looked-up views in
 * a holder stored in its tag, so recycled rows skip the lookups.
 */
package com.privetix.ppp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privetix.app.R;
import com.privetix.ppp.entity.BankInfo;

import java.util.ArrayList;
import java.util.List;

public class BankLimitAdapter 
    extends ArrayAdapter<BankInfo>{

	private Context context;
	private final LayoutInflater inflater;
	/**
	 * Rows currently shown. It is created empty in the constructor and never replaced, only
	 * cleared and refilled.
	 */
	private List<BankInfo> items;
	private static final int layoutId = R.layout.limit_prompt_listview_item;
	
	public BankLimitAdapter(Context context){
		super(context, layoutId);
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = new ArrayList<BankInfo>();
	}
	
	/**
	 * Copies the entries rather than keeping the caller's list, so later changes to that list
	 * don't reach the adapter. Null leaves the adapter empty.
	 */
	public void setItems(List<BankInfo> items){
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
	public BankInfo getItem(int index) {
		return items.get(index);
	}

	@Override
	public long getItemId(int index) {
		// The position serves as the id, so an id names a slot, not a bank, and can point to a
		// different entry after setItems.
		return index;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		BankInfo info = items.get(position);
		BankLimitViewHolder holder;
		
		// The views are looked up only when a new row is inflated; a recycled row gets its holder
		// back from the tag.
		if (null == view) {
			holder = new BankLimitViewHolder();
			view = inflater.inflate(R.layout.limit_prompt_listview_item, null);
			holder.cardLogo = (ImageView) view.findViewById(R.id.limit_prompt_listview_item_cardlogo);
			holder.bankName = (TextView) view.findViewById(R.id.limit_prompt_listview_item_bankname);
			holder.prompt = (TextView) view.findViewById(R.id.limit_prompt_listview_item_prompt);
			view.setTag(holder);
		} else {
			holder = (BankLimitViewHolder) view.getTag();
		}
		
		holder.prompt.setText(info.getBankPrompt());
		holder.bankName.setText(info.getBankname());
		return view;
	}
	
	class BankLimitViewHolder {
        ImageView cardLogo;
        TextView bankName;
        TextView prompt;
    }

}
