/*
 * Common reply object. Three raw strings describe the outcome, and a set of optional slots hold
 * whatever parsed entity a request produced. The three strings have getters only, while every slot
 * has a setter, so a parser fills the slots that apply and callers read the one matching their
 * request. Any slot that was not set stays null, so a caller must null-check the slot it reads.
 */
package com.privetix.ppp.entity;

/**
 * 接口应答：error_id 为结果码（0 成功），msg 为数据或提示文字，另存各解析器解析出的数据
 */
public class BaseInfo {
	/**
	 * error_id, msg and error have no setters here, so no method of this class can change them
	 * after construction.
	 */
	private String error_id;
	private String msg;
	private String error;
	/**
	 * Each slot from here on is independent and starts as null. Nothing here ties a slot to a
	 * particular error_id, so a failed reply can lack or carry any of them.
	 */
	private AccountTotalInfo accountTotalInfo;
	private ExtensionPageInfo extensionPageInfo;
	private FundsDetailsPageInfo fundsDetailsPageInfo;
	private ProductPageInfo productPageInfo;
	/**
	 * rechargeOrderInfo holds a single order, while withdrawOrderPageInfo is a page wrapper
	 * holding a list of orders.
	 */
	private RechargeOrderInfo rechargeOrderInfo;
	/**
	 * rmbAccountInfo and yuanAccountInfo are separate account slots that a reply may fill
	 * independently of each other.
	 */
	private UserRMBAccountInfo rmbAccountInfo;
	private UserCardInfo userCardInfo;
	private UserInfo userInfo;
	private WithdrawOrderPageInfo withdrawOrderPageInfo;
	private UserYUANAccountInfo yuanAccountInfo;
	/**
	 * The m-prefixed slots work the same way. Their accessors keep the m in the name, for example
	 * getmArticleInfo.
	 */
	private ArticleInfo mArticleInfo;
	private BannerPageInfo mBannerPageInfo;
	private ExperiencePageInfo mExperiencePageInfo;
	private InvestRecordPageInfo mInvestRecordPageInfo;
	private PrizePageInfo mPrizePageInfo;
	/**
	 * mProductInfo holds one product. It is separate from productPageInfo, which wraps a list of
	 * products.
	 */
	private ProductInfo mProductInfo;
	private StatisticInfo mStatisticInfo;
	private TYJPageInfo mTYJPageInfo;

	public String getError_id() {
		return error_id;
	}

	public String getMsg() {
		return msg;
	}

	public String getError() {
		return error;
	}

	public AccountTotalInfo getAccountTotalInfo() {
		return accountTotalInfo;
	}

	/**
	 * Every setter stores the reference it is given, so later changes to the passed object also
	 * show through the matching getter.
	 */
	public void setAccountTotalInfo(AccountTotalInfo accountTotalInfo) {
		this.accountTotalInfo = accountTotalInfo;
	}

	public ExtensionPageInfo getExtensionPageInfo() {
		return extensionPageInfo;
	}

	public void setExtensionPageInfo(ExtensionPageInfo extensionPageInfo) {
		this.extensionPageInfo = extensionPageInfo;
	}

	public FundsDetailsPageInfo getFundsDetailsPageInfo() {
		return fundsDetailsPageInfo;
	}

	public void setFundsDetailsPageInfo(FundsDetailsPageInfo fundsDetailsPageInfo) {
		this.fundsDetailsPageInfo = fundsDetailsPageInfo;
	}

	public ProductPageInfo getProductPageInfo() {
		return productPageInfo;
	}

	public void setProductPageInfo(ProductPageInfo productPageInfo) {
		this.productPageInfo = productPageInfo;
	}

	public RechargeOrderInfo getRechargeOrderInfo() {
		return rechargeOrderInfo;
	}

	public void setRechargeOrderInfo(RechargeOrderInfo rechargeOrderInfo) {
		this.rechargeOrderInfo = rechargeOrderInfo;
	}

	public UserRMBAccountInfo getRmbAccountInfo() {
		return rmbAccountInfo;
	}

	public void setRmbAccountInfo(UserRMBAccountInfo rmbAccountInfo) {
		this.rmbAccountInfo = rmbAccountInfo;
	}

	public UserCardInfo getUserCardInfo() {
		return userCardInfo;
	}

	public void setUserCardInfo(UserCardInfo userCardInfo) {
		this.userCardInfo = userCardInfo;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public WithdrawOrderPageInfo getWithdrawOrderPageInfo() {
		return withdrawOrderPageInfo;
	}

	public void setWithdrawOrderPageInfo(WithdrawOrderPageInfo withdrawOrderPageInfo) {
		this.withdrawOrderPageInfo = withdrawOrderPageInfo;
	}

	public UserYUANAccountInfo getYuanAccountInfo() {
		return yuanAccountInfo;
	}

	public void setYuanAccountInfo(UserYUANAccountInfo yuanAccountInfo) {
		this.yuanAccountInfo = yuanAccountInfo;
	}

	public ArticleInfo getmArticleInfo() {
		return mArticleInfo;
	}

	public void setmArticleInfo(ArticleInfo mArticleInfo) {
		this.mArticleInfo = mArticleInfo;
	}

	public BannerPageInfo getmBannerPageInfo() {
		return mBannerPageInfo;
	}

	public void setmBannerPageInfo(BannerPageInfo mBannerPageInfo) {
		this.mBannerPageInfo = mBannerPageInfo;
	}

	public ExperiencePageInfo getmExperiencePageInfo() {
		return mExperiencePageInfo;
	}

	public void setmExperiencePageInfo(ExperiencePageInfo mExperiencePageInfo) {
		this.mExperiencePageInfo = mExperiencePageInfo;
	}

	public InvestRecordPageInfo getmInvestRecordPageInfo() {
		return mInvestRecordPageInfo;
	}

	public void setmInvestRecordPageInfo(InvestRecordPageInfo mInvestRecordPageInfo) {
		this.mInvestRecordPageInfo = mInvestRecordPageInfo;
	}

	public PrizePageInfo getmPrizePageInfo() {
		return mPrizePageInfo;
	}

	public void setmPrizePageInfo(PrizePageInfo mPrizePageInfo) {
		this.mPrizePageInfo = mPrizePageInfo;
	}

	public ProductInfo getmProductInfo() {
		return mProductInfo;
	}

	public void setmProductInfo(ProductInfo mProductInfo) {
		this.mProductInfo = mProductInfo;
	}

	public void setmStatisticInfo(StatisticInfo mStatisticInfo) {
		this.mStatisticInfo = mStatisticInfo;
	}

	public TYJPageInfo getmTYJPageInfo() {
		return mTYJPageInfo;
	}

	public void setmTYJPageInfo(TYJPageInfo mTYJPageInfo) {
		this.mTYJPageInfo = mTYJPageInfo;
	}
}
