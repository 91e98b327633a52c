/*
 * Supplies list rows for ExperienceInfo entries from the adapter's own list. setItems replaces
 * that list and asks the list view to redraw. getCount, getItem and getView all read that list,
 * and getView fills a new or recycled row with the entry's title and status while the row's button
 * stays hidden.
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
import com.privetix.ppp.entity.ExperienceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 投资页体验金选择列表适配器，点击整行选择，行内按钮不显示
 */
public class ExperienceAdapter extends ArrayAdapter<ExperienceInfo> {
	private static final int itemLayout = R.layout.tyj_list_item;

	/**
	 * getCount, getItem and getView read this list. The constructor creates it, so it is never
	 * null.
	 */
	private List<ExperienceInfo> items;
	private final LayoutInflater inflater;

	public ExperienceAdapter(Context context) {
		super(context, itemLayout);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = new ArrayList<ExperienceInfo>();
	}

	/**
	 * The entries are copied into the existing list rather than keeping the caller's list, so
	 * later changes to that list don't show until setItems runs again. Passing null leaves the
	 * adapter empty.
	 */
	public void setItems(List<ExperienceInfo> items) {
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
	public ExperienceInfo getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position is used as the id, so an entry's id changes whenever setItems reorders
		// or replaces the entries.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ExperienceViewHolder holder;
		ExperienceInfo info = items.get(position);
		if (view == null) {
			holder = new ExperienceViewHolder();
			view = inflater.inflate(itemLayout, null);
			holder.titleText = (TextView) view.findViewById(R.id.tyj_list_item_text);
			holder.statusText = (TextView) view.findViewById(R.id.tyj_list_item_uselimit);
			holder.button = (Button) view.findViewById(R.id.tyj_list_item_btn);
			// The button is hidden only when the row is first inflated. Recycled rows keep that
			// state because nothing else here changes it.
			holder.button.setVisibility(View.GONE);
			view.setTag(holder);
		} else {
			holder = (ExperienceViewHolder) view.getTag();
		}
		holder.titleText.setText(info.getActive_title());
		holder.statusText.setText(info.getStatus());
		return view;
	}

	class ExperienceViewHolder {
		TextView titleText;
		TextView statusText;
		Button button;
	}
}
