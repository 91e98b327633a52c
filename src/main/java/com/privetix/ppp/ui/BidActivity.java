/*
 * Runs the investment screen for the product passed in the intent under PRODUCT_INFO. It shows the
 * product's name, logo and remaining amount, lets the user step the amount by 100 or type it, and
 * recomputes expected interest every 200 ms while the amount field has focus. On confirm it checks
 * the amount, 元金币 use and balances in a fixed order, shows a confirmation dialog and starts
 * BorrowInvestTask; tapping an item in the 体验金 popup starts ExperienceInvestTask instead. Account
 * and 体验金 data are requested through tasks whose callback objects receive this activity. Several
 * fields are package-private, so helper classes in this package can read and set them.
 */
package com.privetix.ppp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AlertDialog.Builder;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privetix.app.R;
import com.privetix.ppp.task.ArticleListByStatusTask;
import com.privetix.ppp.task.BorrowInvestTask;
import com.privetix.ppp.async.ExperienceInvestTask;
import com.privetix.ppp.task.RmbAccountTask;
import com.privetix.ppp.task.YuanAccountTask;
import com.privetix.ppp.entity.ExperienceInfo;
import com.privetix.ppp.entity.ProductInfo;
import com.privetix.ppp.entity.UserYUANAccountInfo;
import com.privetix.ppp.popup.BidExperiencePopup;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.ToastUtils;
import com.privetix.ppp.widget.LoadingDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 投资操作类
 */
public class BidActivity extends BaseActivity implements OnClickListener {
    /**
     * Handler message codes 1201 to 1206. Keep them distinct so each message
     * can be told apart.
     */
    static final int MSG_SUBMIT = 1201;
    static final int MSG_SUCCESS = 1202;
    static final int MSG_FAILURE = 1203;
    static final int MSG_NO_RESPONSE = 1204;
    static final int MSG_INCREASE = 1205;
    static final int MSG_DECREASE = 1206;
    private LinearLayout topbarLeftLayout;
    private TextView pageTitle;

    private Button bidButton;
    private Button rechargeButton;//充值
    private Button discendButton;//-100
    private Button increaseButton;//+100
    private ImageView deleteImage;
    private LinearLayout mainLayout;
    private View line1;
    private View line2;
    private View line3;
    View line4;
    private LinearLayout yjbLayout;// 益金宝布局控件
    private LinearLayout yjbBalanceLayout;// 益金宝余额布局
    LinearLayout tyjLayout;// 投益金布局


    /**
     * Set by startCounter and cleared to null by stopInvestCounter, which runs when the invest
     * field loses focus and in onDestroy.
     */
    ScheduledExecutorService counterExecutor;

    EditText investEditText;//投资金额

    TextView yjsyText;// 预计收益
    private EditText yuanMoneyEditText;// 元金币数量
    private TextView usedYjbText; // 使用的益金宝(选填)
    TextView balanceYjbText;//当前益金币余额
    EditText tyjEditText;// 投益金金额
    private ImageView promptLogo;// 投资页面logo
    private RelativeLayout tyjArrowLayout;// 投益金布局

    TextView userBalanceText;//帐户可用余额
    TextView borrowBalanceText;//标的可投余额
    private TextView borrowNameText;//标的名称
    ProductInfo productInfo;//标的信息

    /**
     * Both are set by validateAndInvest from the text fields and read by showInvestConfirm for the
     * dialog totals; a field that cannot be parsed leaves 0.
     */
    int investAmount = 0;//投资金额
    int yuanAmount = 0;//元金币金额

    private View.OnTouchListener touchListener = new BidTouchListener(this);
    private TextWatcher textWatcher = new BidAmountTextWatcher(this);
    LoadingDialog loadingDialog;
    /**
     * While this is null, updateUseYjb treats the user as holding 0 元金币, so the suggested amount
     * it shows is 0.
     */
    UserYUANAccountInfo userYuanAccount = null;//用户益金宝账户信息
    /**
     * Whole days parsed in onCreate, e.g. "90天" gives 90. It stays 0 when the product is missing
     * or the text cannot be parsed, and updateUseYjb then uses its up-to-95-days ratio.
     */
    private int investHorizonDays = 0;//投资期限


    /**
     * showTyjList opens the popup only when this list has at least one entry, and maps a tapped
     * position back to an item here.
     */
    List<ExperienceInfo> experienceList = new ArrayList<ExperienceInfo>();

    /**
     * startCounter posts its recalculation through this handler, so the EditText is read and
     * yjsyText written on the handler's thread rather than on the executor thread.
     */
    Handler handler = new BidMessageHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must be called before setContentView, or the platform throws.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.bid_activity);
        // Registered here and removed again in onDestroy.
        ActivityManager.addActivity(this);
        loadingDialog = new LoadingDialog(this, "正在加载...", R.anim.loading);
        productInfo = (ProductInfo) this.getIntent().getSerializableExtra("PRODUCT_INFO");
        if (productInfo != null) {// 可投期限，以天为单位
            try {
                // The horizon text carries a trailing 天; stripping it lets "30天" parse to 30. A
                // failed parse keeps 0.
                investHorizonDays = Integer.parseInt(productInfo.getInvest_horizon().replace("天", ""));
            } catch (Exception e) {
            }
        }

        //获取用户益金宝账户信息
        loadRmbAccount(AppUtils.getUserId(getApplicationContext()));


        // Both delayed tasks run on the main thread. The 元金币 account loads after 500 ms and the
        // unused 体验金 list after 1000 ms, so the two requests do not start together.
        new Handler().postDelayed(new LoadBidInfoRunnable(this), 500);

        new Handler().postDelayed(new LoadUnusedCouponsRunnable(this), 1000);

        // Views are bound after the delayed runnables are posted. This works because those
        // runnables run on the main thread and cannot start before onCreate returns.
        initViews();
        // Must follow initViews because it writes into borrowBalanceText.
        showBorrowBalance(productInfo);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any running interest counter so it does not keep posting updates for a destroyed
        // screen.
        stopInvestCounter();
        ActivityManager.removeActivity(this);
    }

    /**
     * 初始化界面元素
     */
    private void initViews() {
        topbarLeftLayout = (LinearLayout) findViewById(R.id.common_topbar_left_layout);
        topbarLeftLayout.setOnClickListener(this);
        pageTitle = (TextView) findViewById(R.id.common_page_title);
        pageTitle.setText("投资");

        borrowNameText = (TextView) findViewById(R.id.bid_activity_borrow_name);
        userBalanceText = (TextView) findViewById(R.id.bid_activity_user_balance);
        borrowBalanceText = (TextView) findViewById(R.id.bid_activity_borrow_balance);

        rechargeButton = (Button) findViewById(R.id.bid_activity_recharge_btn);
        rechargeButton.setOnClickListener(this);
        discendButton = (Button) findViewById(R.id.bid_activity_discend_btn);
        discendButton.setOnClickListener(this);
        discendButton.setOnTouchListener(touchListener);
        increaseButton = (Button) findViewById(R.id.bid_activity_increase_btn);
        increaseButton.setOnClickListener(this);
        increaseButton.setOnTouchListener(touchListener);
        investEditText = (EditText) findViewById(R.id.bid_activity_invest_et);
        investEditText.addTextChangedListener(textWatcher);
        investEditText.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // While the amount field has focus, a 200 ms counter keeps the expected interest
                // in step with typed input; leaving the field stops it.
                if (hasFocus) {
                    startCounter(investEditText);
                } else {
                    stopInvestCounter();
                }
            }
        });
        deleteImage = (ImageView) findViewById(R.id.bid_activity_delete);
        deleteImage.setOnClickListener(this);

        yjsyText = (TextView) findViewById(R.id.bid_activity_yjsy);
        yuanMoneyEditText = (EditText) findViewById(R.id.bid_activity_yuanmoney_et);
        yuanMoneyEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Entering the 元金币 field requires an invest amount first. If the amount is empty,
                // a toast is shown and focus goes back to the amount field.
                if (hasFocus) {
                    String investAmount = investEditText.getText()
                            .toString();
                    if (investAmount == null || "".equals(investAmount)) {
                        Toast.makeText(BidActivity.this, "请先输入投资金额",
                                Toast.LENGTH_SHORT).show();
                        investEditText.requestFocus();
                        return;
                    }
                }
            }
        });
        usedYjbText = (TextView) findViewById(R.id.bid_activity_used_yjb_text);
        balanceYjbText = (TextView) findViewById(R.id.bid_activity_balance_yjb_text);
        tyjEditText = (EditText) findViewById(R.id.bid_activity_tyj_et);
        tyjArrowLayout = (RelativeLayout) findViewById(R.id.bid_activity_tyj_arrow_layout);
        tyjArrowLayout.setOnClickListener(this);

        bidButton = (Button) findViewById(R.id.bid_activity_borrow_bidBtn);
        bidButton.setOnClickListener(this);
        promptLogo = (ImageView) findViewById(R.id.bid_activity_prompt_logo);

        if (productInfo != null) {
            borrowNameText.setText(productInfo.getBorrow_name());
            // Picks the logo by product type; any other type keeps the image the layout defines.
            if ("稳赢".equals(productInfo.getBorrow_type())) {
                promptLogo.setImageResource(R.drawable.wenying_logo);
            } else if ("速盈".equals(productInfo.getBorrow_type())) {
                promptLogo.setImageResource(R.drawable.suying_logo);
            } else if ("保盈".equals(productInfo.getBorrow_type())) {
                promptLogo.setImageResource(R.drawable.baoying_logo);
            }
        }
        mainLayout = (LinearLayout) findViewById(R.id.bid_activity_mainlayout);
        line1 = findViewById(R.id.bid_activity_line1);
        line2 = findViewById(R.id.bid_activity_line2);
        line3 = findViewById(R.id.bid_activity_line3);
        line4 = findViewById(R.id.bid_activity_line4);
        yjbLayout = (LinearLayout) findViewById(R.id.bid_activity_yjb_layout);
        yjbBalanceLayout = (LinearLayout) findViewById(R.id.bid_activity_yjb_balance_layout);
        tyjLayout = (LinearLayout) findViewById(R.id.bid_activity_tyj_layout);

        // 是否启用益金宝
        if (productInfo != null) {
            // The 元金币 rows and their two separators are shown only when Is_coin equals 开启. With no
            // product, the layout's own visibility is left unchanged.
            String yjb_state = productInfo.getIs_coin();
            if ("开启".equals(yjb_state)) {
                yjbLayout.setVisibility(View.VISIBLE);
                yjbBalanceLayout.setVisibility(View.VISIBLE);
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
            } else {
                yjbLayout.setVisibility(View.GONE);
                yjbBalanceLayout.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示借款标可投余额
     */
    private void showBorrowBalance(ProductInfo productInfo) {
        if (productInfo != null) {
            int balance = 0;
            try {
                // Each amount is cut to a whole number before subtracting, so a total of "10000.8"
                // and an invested "2500.5" give 10000 - 2500 = 7500. If either parse fails, the
                // text shows 0.
                balance = (int) Double.parseDouble(productInfo.getTotal_money()) - (int) Double.parseDouble(productInfo.getInvest_money());
            } catch (Exception e) {
            }
            borrowBalanceText.setText(new StringBuilder().append(balance)
                    .toString());
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.common_topbar_left_layout: // 返回
                this.finish();
                break;
            case R.id.bid_activity_discend_btn: // 减少投资金额
                decreaseAmount();
                break;
            case R.id.bid_activity_increase_btn: // 增加投资金额
                increaseAmount();
                break;
            case R.id.bid_activity_delete: // 清空输入
                clearInput();
                break;
            case R.id.bid_activity_tyj_arrow_layout: // 投益金
                openTyjList();
                break;
            case R.id.bid_activity_borrow_bidBtn: // 确定投资
                validateAndInvest();
                break;
            case R.id.bid_activity_recharge_btn: // 充值
                intent = new Intent(this, RechargeActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 打开体验金列表
     */
    private void openTyjList() {
        showTyjList();
    }

    /**
     * 提交前检查
     */
    private void validateAndInvest() {
        double currentRealInvest = 0;//扣除元金币后的投资金额
        double investAvailable = 0;//标的可投余额
        double userBalance = 0;//用户可用余额
        double usedYuanAmount = 0;//元金币使用金额
        double availableYuanAmount = 0;//益金币可用
        //投资金额
        String inputInvestAmount = investEditText.getText().toString();
        //使用的元金币
        String inputYuanMoney = yuanMoneyEditText.getText().toString();
        //用户余额
        String userBalanceStr = "";
        //标的余额
        String investAvailableStr = "";
        try {
            //元金币数量
            String yuanCoin = usedYjbText.getText().toString();
            // usedYjbText holds the cap that updateUseYjb computes, so this is the most 元金币 the
            // amount allows; an empty or unparsable value counts as 0.
            availableYuanAmount = (yuanCoin == null || "".equals(yuanCoin)) ? 0
                    : Double.parseDouble(yuanCoin);
        } catch (Exception e) {
        }
        try {
            //使用元金币数量
            String inputYuanCoin = yuanMoneyEditText.getText().toString();
            // The 元金币 the user typed, as a double; empty counts as 0.
            usedYuanAmount = (inputYuanCoin == null || "".equals(inputYuanCoin)) ? 0
                    : Double.parseDouble(inputYuanCoin);
        } catch (Exception e) {
        }
        // A field that is empty or not a number counts as 0 for this attempt.
        investAmount = 0;
        yuanAmount = 0;
        try {
            investAmount = Integer.parseInt(inputInvestAmount);
            // investAmount is parsed before yuanAmount. An empty 元金币 field therefore still keeps a
            // valid invest amount, and only yuanAmount stays 0.
            yuanAmount = Integer.parseInt(inputYuanMoney);
        } catch (Exception e) {
        }

        //除去使用的元金币剩余的现金余额
        currentRealInvest = investAmount - usedYuanAmount;

        //验证帐户可用余额
        userBalanceStr = userBalanceText.getText().toString();
        // Both limits are read back from the text views, so they hold whatever was last displayed
        // there.
        userBalance = Double.parseDouble(userBalanceStr);
        //验证标的可投资余额
        investAvailableStr = borrowBalanceText.getText().toString();
        investAvailable = Double.parseDouble(investAvailableStr);

        // Only the first failing check is reported. For example, 250 passes the minimum but fails
        // the multiple-of-100 rule, and 1000 with 5 元金币 against a balance of 900 fails on balance
        // because 995 > 900.
        if (investAmount < 100) {
            ToastUtils.toastShort(BidActivity.this, "投资金额不能小于100元");
        } else if (investAmount % 100 != 0) {
            ToastUtils.toastLong(BidActivity.this, "投资金额必须为100的整数倍");
        } else if (usedYuanAmount > availableYuanAmount) {
            ToastUtils.toastLong(BidActivity.this, "元金币使用超限");
        } else if (currentRealInvest > userBalance) {
            ToastUtils.toastLong(BidActivity.this, "账户余额不足");
        } else if (currentRealInvest > investAvailable) {
            ToastUtils.toastLong(BidActivity.this, "标的可投余额不足");
        } else {
            //弹出是否确定投资
            showInvestConfirm();
        }
    }

    /**
     * 投资确认
     */
    private void showInvestConfirm() {
        View v = LayoutInflater.from(this).inflate(R.layout.invest_prompt_layout, null);
        Button mSureButton = (Button) v.findViewById(R.id.invest_prompt_layout_surebtn);
        Button mCancelButton = (Button) v.findViewById(R.id.invest_prompt_layout_cancelbtn);
        TextView mTotalText = (TextView) v.findViewById(R.id.invest_prompt_layout_total);
        TextView mBenjinText = (TextView) v.findViewById(R.id.invest_prompt_layout_benjin);
        TextView mYuanText = (TextView) v.findViewById(R.id.invest_prompt_layout_yuan);
        // 本金=总金额-元金币
        double benjin = investAmount - yuanAmount;
        // benjin is a double, so a total of 1000 with 5 元金币 shows as "995.0" while the other two
        // values show as whole numbers.
        mTotalText.setText(new StringBuilder().append(investAmount)
                .toString());
        mYuanText.setText(new StringBuilder().append(yuanAmount)
                .toString());
        mBenjinText.setText(new StringBuilder().append(benjin)
                .toString());
        Builder builder = new Builder(BidActivity.this);
        builder.setView(v);
        builder.setCancelable(false);// 不能按返回键关闭对话框，只能点击确定/取消
        final AlertDialog dialog = builder.create();
        mSureButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount is read again from the field rather than from the cached
                // investAmount, and the 元金币 text is passed on as typed. The two empty strings fill
                // the red-packet and coupon id parameters.
                String investAmount = investEditText.getText().toString();
                String yiJinBao = yuanMoneyEditText.getText().toString();//益金币
                dialog.dismiss();

                submitInvest(productInfo.getId(), AppUtils.getUserId(getApplicationContext()), AppUtils.getUser(getApplicationContext()), Integer.parseInt(investAmount),
                        yiJinBao, "", "", productInfo.getInterest_rate(), productInfo.getInvest_horizon());

            }
        });
        mCancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * 减少投资金额
     */
    final void decreaseAmount() {
        String amountStr = investEditText.getText().toString();
        int amount = 0;
        try {
            amount = Integer.parseInt(amountStr);
        } catch (Exception e) {
        }
        // 不超过100时减为0
        int newAmount = 0;
        // An amount of 100 or less, or unparsable text, becomes 0 and clears the field; e.g. 250
        // becomes 150 and 80 becomes empty. The result is not rounded to a multiple of 100.
        if (amount > 100) {
            newAmount = amount - 100;
        }

        if (newAmount <= 0) {
            investEditText.setText(null);
        } else {
            investEditText.setText(new StringBuilder().append(newAmount).toString());
        }

        String rate = productInfo.getInterest_rate();
        String horizon = productInfo.getInvest_horizon();
        // Interest is computed from newAmount, so a cleared field shows 0.00.
        calculateInterest(rate, newAmount, horizon);
    }

    /**
     * 增加投资金额
     */
    final void increaseAmount() {
        String amountStr = investEditText.getText().toString();
        int amount = 0;
        try {
            amount = Integer.parseInt(amountStr);
        } catch (Exception e) {
        }
        // An empty or unparsable field counts as 0, so the first press gives 100.
        amount = amount + 100;
        investEditText.setText(new StringBuilder().append(amount).toString());
        String rate = productInfo.getInterest_rate();
        String horizon = productInfo.getInvest_horizon();
        calculateInterest(rate, amount, horizon);
    }

    /**
     * 清空投资金额输入框
     */
    private void clearInput() {
        if (investEditText != null) {
            investEditText.setText(null);
            // Resets the interest and 元金币 displays along with the amount, so neither keeps a value
            // from the cleared input.
            yjsyText.setText("0.00");
            usedYjbText.setText("0");
        }
    }

    /**
     * 启动收益计算线程
     */
    private void startCounter(final View v) {
        counterExecutor = Executors.newSingleThreadScheduledExecutor();
        // After a 200 ms wait and then every 200 ms, the task hands its work to handler. Empty
        // text shows 0.00; otherwise interest is recomputed from the field's current text.
        counterExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        EditText editText = (EditText) v;
                        String amountStr = editText.getText().toString();
                        //收益计算
                        if (amountStr != null && !"".equals(amountStr)) {
                            String rate = productInfo.getInterest_rate();
                            String horizon = productInfo.getInvest_horizon();
                            calculateInterest(rate, Integer.parseInt(amountStr), horizon);
                        } else {
                            yjsyText.setText("0.00");
                        }

                    }
                });
            }
        }, 200, 200, TimeUnit.MILLISECONDS);
    }

    /**
     * 停止收益计算线程
     */
    public void stopInvestCounter() {
        if (counterExecutor != null) {
            // shutdownNow stops future runs, but a post already queued on handler can still run
            // once.
            counterExecutor.shutdownNow();
            counterExecutor = null;
        }
    }

    /**
     * 计算投资收益
     */
    final String calculateInterest(String strRate, int amount, String period) {
        float rate = 0;
        int day = 0;
        try {
            rate = Float.parseFloat(strRate);
            day = Integer.parseInt(period.replace("天", ""));
        } catch (Exception e) {
        }
        // rate is treated as an annual percentage and day as the term in days, so dividing by
        // 36500 (365 × 100) gives interest for the term. For example, "12", 1000 and "30天" give 12
        // × 1000 × 30 / 36500 ≈ 9.86. An unparsable rate or period leaves 0 and yields 0.
        float interest = (rate * amount) * day / 36500;
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        //保留2位小数，不足1时补前导0
        if (interest < 1.0f) {
            // "#.00" drops the integer zero, so 0.5 formats as ".50" and the prefix makes it
            // "0.50". The returned string does not get this prefix.
            yjsyText.setText("0" + decimalFormat.format(interest));
        } else {
            yjsyText.setText(decimalFormat.format(interest));
        }
        return decimalFormat.format(interest);
    }

    /**
     * 更新使用的益金宝
     *
     * @param tenderAmounts 投资金额
     */
    void updateUseYjb(int tenderAmounts) {
        //投资期限不超过95天时比例为200比1，否则为100比1
        int yijinbao = 0;
        // Integer division is used; e.g. 1000 over 30 days gives 5 and over 180 days gives 10,
        // while 150 gives 0 on either branch.
        if (investHorizonDays <= 95) {
            yijinbao = tenderAmounts / 200;
        } else {
            yijinbao = tenderAmounts / 100;
        }

        int availableYijinbao = 0;
        //用户元金币总额
        String yuanJinBi = "0";
        try {
            if (userYuanAccount != null) {
                yuanJinBi = userYuanAccount.getUse_coin();
                // The account's use_coin is cut to a whole number. A null account or an unparsable
                // value keeps 0, which caps the suggestion at 0.
                availableYijinbao = (int) Float.parseFloat(yuanJinBi);
            }
        } catch (Exception ex) {
        }
        //可用元金币数：不能超过总额
        String availableStr = "";
        // Shows the smaller of the suggestion and the coins held; e.g. a suggestion of 10 with 7
        // held shows 7.
        if (yijinbao <= availableYijinbao) {
            availableStr = new StringBuilder().append(yijinbao).toString();

        } else {
            availableStr = new StringBuilder().append(availableYijinbao).toString();
        }
        usedYjbText.setText(availableStr);
    }

    /**
     * 提交投资标信息
     */
    final void submitInvest(String id, String uid, String phone, int tenderAmounts, String useCoin, String redpackageId, String couponId, String rate, String period) {
        if (loadingDialog != null) {
            // The loading dialog is shown before the request starts and is not dismissed in this
            // method.
            loadingDialog.show();
        }
        // BidResultCallback receives the result; submitExperienceInvest uses the same callback
        // type for 体验金 investments.
        new BorrowInvestTask(this, id, uid, phone, tenderAmounts, useCoin, redpackageId, couponId, rate, period,
                new BidResultCallback(this)).executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
    }

    /**
     * 获取用户益金宝账号数据
     */
    private void loadRmbAccount(String uid) {
        new RmbAccountTask(BidActivity.this, uid, new BidAccountBalanceCallback(BidActivity.this)).executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
    }

    /**
     * 加载用户元金币账户
     */
    final void loadYuanAccount(String userId) {
        new YuanAccountTask(BidActivity.this, userId, new BidYuanAccountCallback(BidActivity.this)).executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
    }

    /**
     * 加载可用的体验金
     */
    final void loadExperienceList(String status, String userId, String pageIndex, String pageSize) {
        // Status, page index and page size are passed through as strings; BidExperienceCallback
        // receives the result.
        new ArticleListByStatusTask(BidActivity.this, status, userId, pageIndex, pageSize, new BidExperienceCallback(BidActivity.this)).executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
    }

    /**
     * 显示所有的可用体验金
     */
    private void showTyjList() {
        // An empty list only shows the toast in the else branch.
        if (experienceList != null && experienceList.size() >= 1) {
            View contentView = LayoutInflater.from(BidActivity.this).inflate(R.layout.tyj_list_popwindow, null);
            int[] result = AppUtils.getScreenDispaly(BidActivity.this);
            int widthPixels = result[0];
            // The popup takes result[0] as its width and one fifth of result[1] as its height,
            // e.g. 1080 and 1920 give 1080 × 384.
            int heightPixels = result[1] * 1 / 5;

            BidExperiencePopup bidExperiencePopup = new BidExperiencePopup(BidActivity.this, contentView, widthPixels, heightPixels);
            bidExperiencePopup.show(mainLayout, experienceList, new ItemClickListener() {
                @Override
                public void onItemClickListener(View view, int position) {
                    // A tap starts the 体验金 investment at once, with no confirmation dialog and no
                    // loading dialog.
                    ExperienceInfo experienceInfo = experienceList.get(position);
                    submitExperienceInvest(productInfo.getId(), AppUtils.getUserId(getApplicationContext()), AppUtils.getUser(getApplicationContext()), experienceInfo.getId(), experienceInfo.getStatus());
                }
            });
        } else {
            ToastUtils.toastLong(BidActivity.this, "没有体验金可用");
        }


    }

    /**
     * 体验金投资
     */
    private void submitExperienceInvest(String pid, String uid, String phone, String eid, String status) {
        new ExperienceInvestTask(BidActivity.this, pid, uid, phone, eid, new BidResultCallback(BidActivity.this)).executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
    }

    /**
     * Callback through which the 体验金 popup reports the tapped view and its position in
     * experienceList.
     */
    public interface ItemClickListener {
        public void onItemClickListener(View v, int position);
    }
}
