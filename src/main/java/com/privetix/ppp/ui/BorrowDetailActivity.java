/*
 * Shows a lending product's details: name, rate, term, repayment method, total amount, funding
 * progress and an estimated profit figure. onCreate reads either a ProductInfo or an
 * InvestRecordInfo from the launching intent. A ProductInfo is shown at once through
 * bindProductInfo and also starts a project-detail load. An InvestRecordInfo instead starts a
 * borrow-detail load, whose callback receives this activity, and bindProduct then fills the same
 * views. The project, material and record rows and the bid button open further screens, passing
 * projectInfo or productInfo, so those fields must be set before the user taps them.
 */
package com.privetix.ppp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privetix.app.R;
import com.privetix.ppp.entity.InvestRecordInfo;
import com.privetix.ppp.entity.ProductInfo;
import com.privetix.ppp.entity.ProjectCailiaoInfo;
import com.privetix.ppp.entity.ProjectInfo;
import com.privetix.ppp.fragment.ProductInfoFragment;
import com.privetix.ppp.fragment.ProductSafetyFragment;
import com.privetix.ppp.task.BorrowOneTask;
import com.privetix.ppp.task.ProjectDetailTask;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.widget.LoadingDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class BorrowDetailActivity extends BaseActivity implements View.OnClickListener{

	private LinearLayout backLayout;
	private TextView titleText;
	private TextView borrowNameText;
	private TextView interestRateText;
	private TextView totalMoneyText;
	private TextView timeLimitText;
	private Button bidButton;
	private TextView repayTypeText1;
	private TextView repayTypeText2;
	private TextView progressText;
	private TextView profitText;
	private ProgressBar progressBar;
	private ViewPager viewPager;
	private LinearLayout introLayout;
	private LinearLayout safeLayout;
	/**
	 * Set from the intent or by bindProduct; the record row and the bid button forward it to the
	 * next screen.
	 */
	public ProductInfo productInfo;
	private LinearLayout certificateLayout;
	private LinearLayout recordLayout;
	public InvestRecordInfo recordInfo;
	/**
	 * Forwarded by the intro, safety and certificate rows; until it is assigned those screens
	 * receive null.
	 */
	ProjectInfo projectInfo;
	
	
	/**
	 * Callbacks registered from outside through the two setters below; each setter replaces any
	 * earlier listener.
	 */
	ProductInfoFragment.ProductInfoCallback productInfoListener;
	public void setOnProductInfoListener(ProductInfoFragment.ProductInfoCallback listener){
		productInfoListener = listener;
	}
	ProductSafetyFragment.ProductSafetyCallback productSafetyListener;
	public void setOnProductSafetyListener(ProductSafetyFragment.ProductSafetyCallback listener){
		productSafetyListener = listener;
	}
	
	LoadingDialog loadingDialog;
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, otherwise Android throws an
        // AndroidRuntimeException.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);  
        setContentView(R.layout.borrow_details_activity);
         
        // Paired with removeActivity in onDestroy so the shared activity list does not keep a
        // finished screen.
        ActivityManager.addActivity(this);
        
        //显示提示 
        loadingDialog = new LoadingDialog(this, "正在加载...", R.anim.loading);
		
		Intent intent = getIntent();
		productInfo = (ProductInfo)intent.getSerializableExtra("PRODUCT_INFO");
		recordInfo = (InvestRecordInfo)intent.getSerializableExtra("InvestRecordInfo");
		
		// Views must be bound before either branch below, since bindProductInfo writes straight
		// into them.
		initViews();
		
		//投资记录（我的投标）
		if (productInfo != null) {
			// A product extra takes precedence over a record; with neither extra the screen stays
			// empty and nothing loads.
			loadProject(productInfo.getProject_id());
			bindProductInfo();
		}
		else if(recordInfo != null){
			// The record only carries a borrow id, so the product is fetched and later bound by
			// bindProduct; an empty uid is passed.
			loadBorrowDetail(recordInfo.getBorrow_id(),"");
		}
    }
    
    @Override
    protected void onDestroy() { 
    	super.onDestroy();
    	
    	ActivityManager.removeActivity(this);
    }
    
    private void initViews(){
    	backLayout = (LinearLayout) findViewById(R.id.common_topbar_left_layout);
		backLayout.setOnClickListener(this);
		
		titleText = (TextView) findViewById(R.id.common_page_title);
		titleText.setText("产品详情");
		
		borrowNameText = (TextView) findViewById(R.id.borrow_detail_activity_borrowname);
		interestRateText = (TextView) findViewById(R.id.borrow_details_activity_invest_rate);
		totalMoneyText = (TextView)findViewById(R.id.borrow_details_activity_invest_total_money);
		timeLimitText = (TextView) findViewById(R.id.borrow_details_invest_time_limit);
		
		bidButton = (Button) findViewById(R.id.borrow_detail_activity_bidBtn);
		bidButton.setOnClickListener(this);
		
		repayTypeText1 = (TextView) findViewById(R.id.borrow_details_activity_repay_type1);
		repayTypeText2 = (TextView) findViewById(R.id.borrow_details_activity_repay_type2);
		
		progressBar = (ProgressBar) findViewById(R.id.borrow_details_activity_pb);
		progressText = (TextView) findViewById(R.id.borrow_details_activity_pb_text);
		
		profitText = (TextView) findViewById(R.id.borrow_details_activity_profit);
		
		introLayout = (LinearLayout) findViewById(R.id.borrow_details_activity_intro_layout);
		introLayout.setOnClickListener(this);
		safeLayout = (LinearLayout) findViewById(R.id.borrow_details_activity_safe_layout);
		safeLayout.setOnClickListener(this);
		certificateLayout = (LinearLayout) findViewById(R.id.borrow_details_activity_certificate_layout);
		certificateLayout.setOnClickListener(this);
		recordLayout =  (LinearLayout) findViewById(R.id.borrow_details_activity_record_layout);
		recordLayout.setOnClickListener(this);
    }

	@Override 
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Fills the views from the intent's product and fixes the bid button state: enabled with the
	 * invest label only when the money status equals the not-yet-full marker.
	 */
	private void bindProductInfo(){
		
		if("未满标".equals(productInfo.getMoney_status())){
			bidButton.setEnabled(true);
			bidButton.setText("立即投资");
		}else{
			bidButton.setEnabled(false);
			bidButton.setText("投资结束");
		}
		
		borrowNameText.setText(productInfo.getBorrow_name());
		
		String interestRate = productInfo.getInterest_rate();
		// The horizon must be digits with an optional trailing 天; unlike the other parses this one
		// is not wrapped, so "30天" gives 30 but any other text throws NumberFormatException.
		String timeLimit = productInfo.getInvest_horizon().replace("天", "");
		int days = Integer.parseInt(timeLimit);
		
		interestRateText.setText(interestRate);
		timeLimitText.setText(timeLimit);
		repayTypeText1.setText(productInfo.getRepay_way());
		repayTypeText2.setText(productInfo.getRepay_way());
		
		//投标金额按万展示
		int investTotalMoney = 0;
		try {
			investTotalMoney = (int) Double.parseDouble(productInfo.getTotal_money());
		} catch (Exception e) {
		}
		
		// The amount is shown in units of ten thousand with integer division, e.g. "50000.00"
		// gives 5 and 59999 also gives 5; an unparsable total shows 0.
		totalMoneyText.setText(investTotalMoney/10000+"");
		
		progressText.setText("已募集"+productInfo.getBite());
		
		String biteStr = productInfo.getBite();
		if(biteStr != null)
			biteStr = biteStr.replace("%", "");
		
		int investProgress = 0;
		try {
			// The percent text times 100 sets the bar, e.g. "45.5%" gives 4550; null or unparsable
			// text leaves 0.
			investProgress = (int) (Float.parseFloat(biteStr)   *  100);
		} catch (Exception e) {
		}
		
		//进度条
		progressBar.setProgress(investProgress);
		
		float rate = 0;
		try {
			rate = Float.parseFloat(interestRate);
		} catch (Exception e) {
		}
		
		// Example: rate 0.12 over 365 days gives 0.12*100/365*365 = 12, shown as "12.00".
		float profit = (  rate *  100 /365)  *  days;
		profitText.setText((new DecimalFormat("#.00")).format(profit) +"");
	}
    
	/**
	 * Same binding as bindProductInfo for a product supplied from outside, stored first so later
	 * clicks forward it; progress comes from invested money over the total instead of the bite
	 * text.
	 */
	void bindProduct(ProductInfo productInfo) {
		
		this.productInfo = productInfo;
		
		if("未满标".equals(productInfo.getMoney_status())){
			bidButton.setEnabled(true);
			bidButton.setText("立即投资");
		}else{
			bidButton.setEnabled(false);
			bidButton.setText("投资结束");
		}
		
		borrowNameText.setText(productInfo.getBorrow_name());
		
		String interestRate = productInfo.getInterest_rate();
		String timeLimit = productInfo.getInvest_horizon().replace("天", "");
		int days = Integer.parseInt(timeLimit);
		
		interestRateText.setText(interestRate);
		timeLimitText.setText(timeLimit);
		repayTypeText1.setText(productInfo.getRepay_way());
		repayTypeText2.setText(productInfo.getRepay_way());
		
		//投标金额按万展示
		int investTotalMoney = 0;
		double total = 0; 
		double money = 0; 
		try { 
			total = Double.parseDouble(productInfo.getTotal_money()); 
			investTotalMoney = (int) total;
			money = Double.parseDouble(productInfo.getInvest_money());
		} catch (Exception e) {
		}
		
		totalMoneyText.setText(investTotalMoney/10000+"");
		
		// Example: invested 2500 of 10000 gives "已募集25.00%"; a zero total shows 0.00 instead of
		// dividing.
		progressText.setText("已募集"+ new DecimalFormat("0.00").format(total > 0 ? (money*100)/total : 0) +"%");
		
		int investProgress = 0;
		try {
			// Integer arithmetic: 2500*100/10000 = 25, then times 100 gives 2500; a zero total
			// throws ArithmeticException, which is caught, leaving 0.
			investProgress = (int) ((float) ((long)money*100 /(int)total ))*100;
		} catch (Exception e) {
		}
		
		//进度条
		progressBar.setProgress(investProgress);
		
		float rate = 0;
		try {
			rate = Float.parseFloat(interestRate);
		} catch (Exception e) {
		}
		
		float profit = (  rate *  100 /365)  *  days;
		profitText.setText((new DecimalFormat("#.00")).format(profit) +"");
	}
    
    //点击事件
    @Override
	public void onClick(View v) { 
		switch(v.getId()){
		case R.id.borrow_details_activity_intro_layout:
			//项目简介
			Intent productInfoIntent = new Intent(this, ProductInfoActivity.class);
			productInfoIntent.putExtra("PROJECT_INFO", projectInfo);
			startActivity(productInfoIntent);
			break;
			
		case R.id.borrow_details_activity_safe_layout:
			//产品安全
			Intent productSafeIntent = new Intent(this, ProductSafetyActivity.class);
			productSafeIntent.putExtra("PROJECT_INFO", projectInfo);
			startActivity(productSafeIntent);
			break;
			
		case R.id.borrow_details_activity_certificate_layout:
			//资料证书
			Intent productDataIntent = new Intent(this, ProductDataActivity.class);
			productDataIntent.putExtra("PROJECT_INFO", projectInfo);
			startActivity(productDataIntent);
			break;
			
		case R.id.borrow_details_activity_record_layout:
			//投资记录
			Intent productRecordIntent = new Intent(this, ProductRecordActivity.class);
			productRecordIntent.putExtra("PRODUCT_INFO", productInfo);
			startActivity(productRecordIntent);
			break;
			
			
		case R.id.borrow_detail_activity_bidBtn:
			//立即投资
			boolean isLogin = false;
			String pwd = AppUtils.getLoginPassword(BorrowDetailActivity.this);
			// Counts as logged in only when both the saved password and the user are non-empty;
			// the password call is dereferenced directly, so it must not return null.
			if(!pwd.isEmpty() && !AppUtils.getUser(BorrowDetailActivity.this).isEmpty())
				isLogin = true;
			
			Intent intent = new Intent();
			if(isLogin){
				intent.putExtra("PRODUCT_INFO", productInfo);
				intent.setClass(BorrowDetailActivity.this, BidActivity.class);
			}else{
				// The login route does not carry the product, so the user returns here rather than
				// going straight to bidding.
				intent.setClass(BorrowDetailActivity.this, LoginActivity.class);
			}
			startActivity(intent);
			break;
			
		case R.id.common_topbar_left_layout:
			finish();
			break;
		}

	}    
    
	/**
	 * Builds the certificate list from project HTML. Each <p> contributes at most one image:
	 * Jsoup's attr on a selection returns the first match's src, or "" when there is no img.
	 */
	void bindMaterials(ProjectInfo info) {
		
		String imgsNameArr[] = info.getImgs_name().split("\\|");
		List<ProjectCailiaoInfo> imageList = new ArrayList<ProjectCailiaoInfo>();
		List<ProjectCailiaoInfo> cailiaoList = new ArrayList<ProjectCailiaoInfo>();
		
		Document document = Jsoup.parse(info.getMaterials());
		Elements paragraphs = document.getElementsByTag("p");
		
		for (Element element : paragraphs) {
			
			String imgURL = element.getElementsByTag("img").attr("src");
			String title = element.getElementsByTag("img").attr("title");
			System.out.println("图片链接："+imgURL);
			System.out.println("图片标题："+title);
			
			if(imgURL != null && !"".equals(imgURL)){
				ProjectCailiaoInfo cailiaoInfo = new ProjectCailiaoInfo();
				cailiaoInfo.setImgURL(imgURL);
				imageList.add(cailiaoInfo);
			}
		}
		
		// Titles are matched to images by position from the "|"-split names, e.g. names "a|b" with
		// three images leave the third untitled; extra names are ignored.
		for (int i = 0; i < imageList.size(); i++) {
			
			ProjectCailiaoInfo cailiaoInfo = imageList.get(i);
			if(i < imgsNameArr.length)
				cailiaoInfo.setTitle(imgsNameArr[i]);
			cailiaoList.add(cailiaoInfo);
		}
		
		// The list is attached only to an existing projectInfo; if it is still null, the parsed
		// list is dropped.
		if(this.projectInfo != null)
			this.projectInfo.setCailiaoList(cailiaoList);
	}
	
	void loadProject(String projectId){
		// Both loaders show the dialog only when it is not already visible, so overlapping loads
		// do not show it twice.
		if(loadingDialog != null && !loadingDialog.isShowing())
			loadingDialog.show();
		//调用项目详情接口
		ProjectDetailTask projectDetailTask = new ProjectDetailTask(this, projectId, new BorrowDetailProjectCallback(this));
		projectDetailTask.executeAsyncTask( AppUtils.FULL_TASK_EXECUTOR );
	}
	
	private void loadBorrowDetail(String borrowId, String uid){
		if(loadingDialog != null && !loadingDialog.isShowing())
			loadingDialog.show();
		//调用项目详情接口
		BorrowOneTask task = new BorrowOneTask(this,borrowId,uid,new BorrowDetailProductCallback(this));
		task.executeAsyncTask( AppUtils.FULL_TASK_EXECUTOR );
	}
		
}
