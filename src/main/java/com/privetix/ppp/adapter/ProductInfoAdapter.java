/*
 * Renders investment products in a list. Each row shows the name, the rate, the term, the total
 * amount in units of ten thousand, a round progress bar with a percent or status text, and a
 * corner badge chosen by product type. setItems replaces the private items list and calls
 * notifyDataSetChanged. getView reads from that list and reuses rows through a holder stored in
 * the view tag. Parse failures are swallowed, so a bad amount or percent shows as 0 instead of
 * breaking the row.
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
import com.privetix.ppp.entity.LoanStatus;
import com.privetix.ppp.entity.ProductInfo;
import com.privetix.ppp.entity.ProductType;
import com.privetix.ppp.util.Logger;
import com.privetix.ppp.widget.RoundProgressBar;

import java.util.ArrayList;
import java.util.List;

public class ProductInfoAdapter 
    extends ArrayAdapter<ProductInfo>{

	private Context context;
	private final LayoutInflater inflater;
	/**
	 * Created empty in the constructor and never replaced, only cleared and refilled by setItems.
	 */
	private List<ProductInfo> items;
	private static final int layoutId = R.layout.bid_item;
	
	public ProductInfoAdapter(Context context){
		super(context, layoutId);
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = new ArrayList<ProductInfo>();
	}
	
	/**
	 * Copies the products in, so the caller's list stays separate. Null leaves the list empty.
	 */
	public void setItems(List<ProductInfo> items){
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
	public ProductInfo getItem(int index) {
		return items.get(index);
	}

	@Override
	public long getItemId(int index) {
		// The position is returned as the id, so ids are not tied to a product across refreshes.
		return index;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ProductInfo info = items.get(position);
		ProductViewHolder holder;
		
		// The seven views are looked up only for a newly inflated row. A recycled row reuses its
		// holder from the tag.
		if (null == view) {
			holder = new ProductViewHolder();
			view = inflater.inflate(R.layout.bid_item, null);
			holder.projectName = (TextView) view.findViewById(R.id.bid_item_project_name);
			holder.investRate = (TextView) view.findViewById(R.id.bid_item_invest_rate);
			holder.investTimeLimit = (TextView) view.findViewById(R.id.bid_item_invest_time_limit);
			holder.investTotalMoney = (TextView) view.findViewById(R.id.bid_item_invest_total_money);
			holder.roundProgressBar = (RoundProgressBar) view.findViewById(R.id.bid_item_roundbar);
			holder.angleImage = (ImageView) view.findViewById(R.id.bid_item_angle);
			holder.progressText = (TextView) view.findViewById(R.id.bid_item_progresstv);
			view.setTag(holder);
		} else {
			holder = (ProductViewHolder) view.getTag();
		}
		
		holder.projectName.setText(info.getBorrow_name());
		holder.investRate.setText(info.getInterest_rate());
		// The term is shown without its "天" suffix, so "30天" displays as "30".
		holder.investTimeLimit.setText(info.getInvest_horizon().replace("天", ""));
		
		// The bar draws no text of its own; the percent or status appears in progressText instead.
		holder.roundProgressBar.setTextIsDisplayable(false);
		// The total is parsed as a double, truncated to an int, then divided by 10000 in integer
		// division. "125000.00" gives 125000 and shows "12". A parse failure shows "0".
		int totalMoney = 0;
		try {
			totalMoney = (int) Double.parseDouble(info.getTotal_money()) ;
		} catch (Exception e) {}
		holder.investTotalMoney.setText(totalMoney / 10000 + "");
		int progress = 0;
		String  percent = info.getBite();
		if(percent!= null){
			// The "%" sign must go before parsing. A null or unparsable value makes parseFloat
			// throw, which leaves progress at 0.
			percent = percent.replace("%", "");
		}
		try {
			// The percent is scaled by 100 to match a maximum of 10000, so "45.5%" becomes 4550,
			// which is 45.5% of the bar. The int cast drops any fraction left after scaling.
			progress = (int) (Float.parseFloat(percent) * 100);
		} catch (Exception e) {}
		holder.roundProgressBar.setMax(10000);
		Logger.debug("百分比："+holder.roundProgressBar.getProgress());
		// Only NOFULL products show the percent text in the top bar colour along with the parsed
		// progress. Any other status shows the status text in gray with an empty bar, so a
		// recycled row never keeps old progress.
		if(LoanStatus.NOFULL.equals(info.getMoney_status())){
			holder.progressText.setText(info.getBite());
			holder.progressText.setTextColor(context.getResources().getColor(R.color.common_topbar_bg_color));
			holder.roundProgressBar.setProgress(progress);
		}else{
			holder.progressText.setText(info.getMoney_status());
			holder.progressText.setTextColor(context.getResources().getColor(R.color.gray));
			holder.roundProgressBar.setProgress(0);
		}
		
		// Each of the three named types sets its own badge. Any other type sets none and leaves
		// whatever image the view already holds.
		if(ProductType.BAOYING.equals(info.getBorrow_type())){
			holder.angleImage.setImageResource(R.drawable.baoying_logo);
		}else if (ProductType.SUYING.equals(info.getBorrow_type())) {
			holder.angleImage.setImageResource(R.drawable.suying_logo);
		}else if(ProductType.WENYING.equals(info.getBorrow_type())) {
			holder.angleImage.setImageResource(R.drawable.wenying_logo);
		}
		
		return view;
	}
	
	class ProductViewHolder {
        TextView projectName;
        TextView investRate;
        TextView investTimeLimit;
        TextView investTotalMoney;
        RoundProgressBar roundProgressBar;
        ImageView angleImage;
        TextView progressText;
    }

}
