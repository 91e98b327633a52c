/*
 * Singleton that builds each server call as a relative path plus alternating name and value
 * arguments, all passed to build. build joins the pairs in the order given, so the order of keys
 * in each body is fixed by the method that calls it. setBaseUrl has to run before any address is
 * built, because build concatenates baseUrl exactly as it is stored.
 */
package com.privetix.ppp.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 接口地址：每个方法返回 {url, 表单参数(UTF-8 编码)}，参数按任务传入的顺序。
 * 服务器地址由 setBaseUrl 设置（YLFApplication 读取 R.string.server_url）。
 */
public class ApiUrls {

	private static ApiUrls instance;

	/**
	 * Once set, it always ends with "/", so every path below is written without a leading slash.
	 */
	private String baseUrl;

	private ApiUrls() {
	}

	/**
	 * Synchronized on the class, so two threads that call this at once cannot create two
	 * instances; the private constructor blocks any other way of creating one.
	 */
	public static synchronized ApiUrls getInstance() {
		if (instance == null) {
			instance = new ApiUrls();
		}
		return instance;
	}

	public void setBaseUrl(String url) {
		// Adds a slash only when one is missing, so "api" becomes "api/" and "user/login" then
		// appends directly; a null url throws.
		baseUrl = url.endsWith("/") ? url : url + "/";
	}

	/**
	 * 拼接地址与参数，keyValues 依次为 名称、值
	 */
	private String[] build(String path, Object... keyValues) {
		StringBuilder params = new StringBuilder();
		// The condition i + 1 < length stops before a name that has no value, so an odd trailing
		// argument is dropped. With no arguments at all, the body is the empty string.
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			// The "&" goes only between pairs and never at the start of the body.
			if (params.length() > 0) {
				params.append('&');
			}
			Object value = keyValues[i + 1];
			// Names are appended as they are and only values are encoded. A null value becomes an
			// empty value, so ("phone", null) gives "phone=". Int arguments pass through
			// String.valueOf, so a page size of 20 gives "page_size=20".
			params.append(keyValues[i]).append('=').append(encode(value == null ? "" : String.valueOf(value)));
		}
		return new String[] { baseUrl + path, params.toString() };
	}

	private static String encode(String value) {
		try {
			// Form encoding turns spaces into "+" and writes non-ASCII text, such as the fixed
			// channel names, as UTF-8 percent escapes.
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this fallback to the raw value is not
			// expected to run.
			return value;
		}
	}

	// ---------------- 用户 ----------------

	/** 手机号是否已注册 */
	public String[] getCheckRegisterURL(String phone) {
		return build("user/checkRegister", "phone", phone);
	}

	/** 注册（inviteCode 为推荐人的邀请码，可为空） */
	public String[] getUserRegisteURL(String phone, String password, String smsCode, String realName, String idNumber, String inviteCode, String channel) {
		// Seven pairs are sent in a fixed order; a null inviteCode is still sent, as an empty
		// invite_code value, rather than left out.
		return build("user/register", "phone", phone, "password", password, "sms_code", smsCode, "real_name", realName,
				"id_number", idNumber, "invite_code", inviteCode, "channel", channel);
	}

	/** 登录 */
	public String[] getUserLoginURL(String phone, String password) {
		return build("user/login", "phone", phone, "password", password);
	}

	/** 按用户 id 查询用户信息 */
	public String[] getUserInfo(String userId, String phone, String sign) {
		return build("user/info", "user_id", userId, "phone", phone, "sign", sign);
	}

	/** 按手机号查询用户信息 */
	public String[] getUserInfoByPhone(String phone) {
		return build("user/infoByPhone", "phone", phone);
	}

	/**
	 * 修改密码：updateType 为 "login_pwd" 时 newPassword 是新的登录密码，validCode 是原登录密码
	 * （userId 为空时按 phone 找用户，validCode 是找回密码短信的验证码）；
	 * 其他（含空串）时 newPassword 是新的交易密码
	 */
	public String[] getUpdateUserInfoURL(String userId, String updateType, String phone, String cardId, String cardType, String validCode, String newPassword, String randomCode) {
		// All eight keys are always sent, and null arguments go out as empty values.
		return build("user/update", "user_id", userId, "update_type", updateType, "phone", phone, "card_id", cardId,
				"card_type", cardType, "valid_code", validCode, "new_password", newPassword, "random_code", randomCode);
	}

	/** 校验交易密码 */
	public String[] getExchangePwdCheck(String userId, String dealPwd) {
		return build("user/checkDealPwd", "user_id", userId, "deal_pwd", dealPwd);
	}

	/** 保存收货地址 */
	public String[] getAddressURL(String userId, String phone, String address) {
		return build("user/address", "user_id", userId, "phone", phone, "address", address);
	}

	/** 实名认证 + 银行卡验证（成功即绑卡） */
	public String[] getUserVerifyURL(String userId, String bankCard, String realName, String idNumber) {
		return build("user/verify", "user_id", userId, "bank_card", bankCard, "real_name", realName, "id_number", idNumber);
	}

	/** 用户在某支付渠道绑定的银行卡 */
	public String[] getUserBankInfoById(String userId, String channel) {
		return build("user/bankCard", "user_id", userId, "channel", channel);
	}

	/** 发短信：template 为 SmsTemplate 中的模板，param 为短信参数，code 为验证码（均由手机生成） */
	public String[] getSMSAuthNumURL(String phone, String template, String param, String code) {
		return build("sms/send", "phone", phone, "template", template, "param", param, "code", code);
	}

	// ---------------- 账户 ----------------

	/** 易联现金账户 */
	public String[] getYiLianRMBAccountURL(String userId) {
		// The channel is fixed in this method, so getYiLianRMBAccountURL and getHuiFuRMBAccountURL
		// differ only in this one value.
		return build("account/rmb", "user_id", userId, "channel", "易联");
	}

	/** 汇付现金账户 */
	public String[] getHuiFuRMBAccountURL(String userId) {
		return build("account/rmb", "user_id", userId, "channel", "汇付");
	}

	/** 元金币账户 */
	public String[] getUserYUANMoneyAccountURL(String userId) {
		return build("account/yuan", "user_id", userId);
	}

	/** 账户总览（投资、收益、余额） */
	public String[] getAccountInfoURL(String userId) {
		return build("account/total", "user_id", userId);
	}

	/** 易联资金明细（分页，pageIndex 从 0 开始；type、日期为空时不筛选） */
	public String[] getYilianFundsDetaislListURL(String userId, String pageIndex, String pageSize, String type, String startDate, String endDate) {
		// Uses the same path and keys as the Huifu version; only the fixed channel value differs.
		return build("account/funds", "user_id", userId, "channel", "易联", "page_index", pageIndex, "page_size", pageSize,
				"type", type, "start_date", startDate, "end_date", endDate);
	}

	/** 汇付资金明细（参数同上） */
	public String[] getHuifuFundsDetaislListURL(String userId, String pageIndex, String pageSize, String type, String startDate, String endDate) {
		return build("account/funds", "user_id", userId, "channel", "汇付", "page_index", pageIndex, "page_size", pageSize,
				"type", type, "start_date", startDate, "end_date", endDate);
	}

	/** 易联资金统计 */
	public String[] getYilianStatistic(String userId) {
		// The statistic pair follows the same pattern: one path, with only the fixed channel value
		// differing between the two methods.
		return build("account/statistic", "user_id", userId, "channel", "易联");
	}

	/** 汇付资金统计 */
	public String[] getHuifuStatistic(String userId) {
		return build("account/statistic", "user_id", userId, "channel", "汇付");
	}

	// ---------------- 充值 / 提现 ----------------

	/** 创建充值订单（未绑卡时同时验证并绑定银行卡） */
	public String[] getRechargeURL(String userId, String amount, String bankCard, String bankPhone, String realName, String idNumber) {
		return build("recharge/create", "user_id", userId, "amount", amount, "bank_card", bankCard, "bank_phone", bankPhone,
				"real_name", realName, "id_number", idNumber);
	}

	/** 重发充值订单的短信 */
	public String[] getYilianSMSURL(String userId, String orderNo) {
		return build("recharge/sms", "user_id", userId, "order_no", orderNo);
	}

	/** 确认充值订单 */
	public String[] getRechargeOrderURL(String userId, String orderNo, String smsCode) {
		return build("recharge/confirm", "user_id", userId, "order_no", orderNo, "sms_code", smsCode);
	}

	/** 提现 */
	public String[] getWithdrawURL(String userId, String amount) {
		// The amount text is passed through with no formatting or checking here.
		return build("withdraw/create", "user_id", userId, "amount", amount);
	}

	/** 提现订单列表（分页，pageIndex 从 0 开始；status 为空时全部） */
	public String[] getWithdrawListURL(String userId, String pageIndex, String pageSize, String status, String deviceId, String appVersion) {
		// Paging values arrive here as strings that are already formatted, unlike the int paging
		// used by the invest record methods.
		return build("withdraw/list", "user_id", userId, "page_index", pageIndex, "page_size", pageSize, "status", status,
				"device_id", deviceId, "app_version", appVersion);
	}

	/** 取消审核中的提现 */
	public String[] getWithdrawCancelURL(String userId, String token, String withdrawId, String sign) {
		return build("withdraw/cancel", "user_id", userId, "token", token, "withdraw_id", withdrawId, "sign", sign);
	}

	// ---------------- 产品 / 投资 ----------------

	/** 产品列表（分页，pageIndex 从 0 开始；type 为空时全部类型） */
	public String[] getProduceListUrl(String pageIndex, String pageSize, String type, String publishStatus, String nowBid, String expired) {
		return build("product/list", "page_index", pageIndex, "page_size", pageSize, "type", type,
				"publish_status", publishStatus, "now_bid", nowBid, "expired", expired);
	}

	/** 单个产品 */
	public String[] getBorrowOnewURL(String borrowId, String userId) {
		return build("product/one", "borrow_id", borrowId, "user_id", userId);
	}

	/** 产品对应的项目 */
	public String[] getProjectDetailsById(String projectId) {
		return build("product/project", "project_id", projectId);
	}

	/** 投资 */
	public String[] getBorrowInvestURL(String borrowId, String userId, String phone, int amount, String coin, String redpackageId, String couponId, String rate, String period) {
		// amount is an int and goes out as decimal text, so 5000 gives "amount=5000"; the other
		// values stay strings.
		return build("invest/submit", "borrow_id", borrowId, "user_id", userId, "phone", phone, "amount", amount, "coin", coin,
				"redpackage_id", redpackageId, "coupon_id", couponId, "rate", rate, "period", period);
	}

	/** 体验金投资 */
	public String[] getExperienceInvestURL(String productId, String userId, String phone, String experienceId) {
		// productId is sent under the name borrow_id, the same key that getBorrowOnewURL uses.
		return build("invest/experience", "borrow_id", productId, "user_id", userId, "phone", phone, "experience_id", experienceId);
	}

	/** 产品的投资记录（分页，pageIndex 从 0 开始；userId、keyword 为空时不筛选） */
	public String[] getBorrowInvestSelectListURL(String userId, String borrowId, String keyword, String status, int pageIndex, int pageSize) {
		// pageIndex and pageSize are ints here, but build converts them to text in the same way as
		// the string paging values.
		return build("invest/records", "user_id", userId, "borrow_id", borrowId, "keyword", keyword, "status", status,
				"page_index", pageIndex, "page_size", pageSize);
	}

	/** 用户自己的投资记录（分页，pageIndex 从 0 开始） */
	public String[] getBorrowInvestSelectListAndTotalURL(String userId, String borrowId, String cursorId, int pageIndex, int pageSize) {
		// cursor_id is sent alongside the page numbers, and a null cursor becomes an empty value.
		return build("invest/userRecords", "user_id", userId, "borrow_id", borrowId, "cursor_id", cursorId,
				"page_index", pageIndex, "page_size", pageSize);
	}

	// ---------------- 奖励 / 推广 ----------------

	/** 用户的体验金（分页，pageIndex 从 0 开始；status 为空时全部，另可为 未使用/已使用/已过期） */
	public String[] getTYJURL(String pageIndex, String pageSize, String status, String userId, String token, String version) {
		// token and version travel in the form body together with the paging and status values.
		return build("reward/tyj", "page_index", pageIndex, "page_size", pageSize, "status", status, "user_id", userId,
				"token", token, "version", version);
	}

	/** 投资页可选的体验金（status 一般为 未使用；页码为空时全部） */
	public String[] getArticleTYJListByStatus(String status, String userId, String pageIndex, String pageSize) {
		return build("reward/experience", "status", status, "user_id", userId, "page_index", pageIndex, "page_size", pageSize);
	}

	/** 用户的礼品（未使用与已过期两组） */
	public String[] getPrizeListURL(String pageIndex, String pageSize, String prizeType, String userId) {
		return build("reward/prizes", "page_index", pageIndex, "page_size", pageSize, "prize_type", prizeType, "user_id", userId);
	}

	/** 激活礼品 */
	public String[] getPrizeActiveInfo(String userId, String prizeId) {
		return build("reward/prizeActive", "user_id", userId, "prize_id", prizeId);
	}

	/** 推广数据：我邀请的用户及其投资给我带来的收益 */
	public String[] getExtensionIncomeURL(String userId, String pageIndex, String pageSize) {
		return build("reward/extension", "user_id", userId, "page_index", pageIndex, "page_size", pageSize);
	}

	// ---------------- 内容 ----------------

	/** Banner 列表（state 为空时全部） */
	public String[] getBannerURL(String pageIndex, String pageSize, String state) {
		return build("content/banners", "page_index", pageIndex, "page_size", pageSize, "state", state);
	}

	/** 文章 */
	public String[] getArticleURL(String articleId) {
		return build("content/article", "article_id", articleId);
	}

	/** 版本检查（传入客户端的版本号），回复不带外层包装 */
	public String[] getApiRouterUrl(int versionCode) {
		// The int versionCode goes out as decimal text under the key version_code.
		return build("app/version", "version_code", versionCode);
	}
}
