/*
 * Part of the replacement for the app's server, which can't be had (see StubServer).
 * The state (seeded from seed.json; users, money, orders and records made by the calls) and one
 * handler per ApiUrls builder. Every reply is computed from the request and this state.
 */
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

final class Backend {

	static final String YILIAN = "易联";
	static final String HUIFU = "汇付";
	private static final long DAY = 24L * 3600 * 1000;

	static final class Card {
		String bankCard, bankPhone, bankName;
	}

	static final class Tyj {
		String id, title, account, needInvest;
		long endTime;
		boolean used;
	}

	static final class Prize {
		String id, name, prizeType, rewardType, money, code = "";
		long endTime;
		boolean exchanged;
	}

	static final class User {
		String id, phone, password, dealPwd = "", userName, realName = "", idNumber = "", hfUserId = "",
				promotedCode, referrerId = "", address = "";
		long regTime;
		final Map<String, Card> cards = new HashMap<String, Card>();
		final Map<String, BigDecimal> cash = new HashMap<String, BigDecimal>();
		final Map<String, BigDecimal> frozen = new HashMap<String, BigDecimal>();
		BigDecimal coin = BigDecimal.ZERO, frozenCoin = BigDecimal.ZERO, collectionCoin = BigDecimal.ZERO;
		final List<Tyj> tyj = new ArrayList<Tyj>();
		final List<Prize> prizes = new ArrayList<Prize>();
	}

	static final class Investment {
		String id, borrowId, userId, type;
		BigDecimal money, coin, cash;
		long time;
	}

	static final class RechargeOrder {
		String no, userId, channel, phone, smsCode, status;
		BigDecimal amount;
		// direct: a first recharge, which has no SMS confirm step
		boolean paid, direct;
		long time;
	}

	static final class Withdraw {
		String id, no, userId, channel, status;
		BigDecimal amount;
		long time;
	}

	static final class Ledger {
		String userId, channel, type, remark;
		BigDecimal money, balance;
		long time;
	}

	static final class Sms {
		String phone, template, param, code;
		long time;
	}

	private final Map<String, Object> seed;
	private final Random random = new Random();
	private int seq;
	/** The server's own address (http://localhost:<port>), put in front of the seed's paths it sends. */
	String address = "";

	final List<Map<String, String>> products = new ArrayList<Map<String, String>>();
	final Map<String, Map<String, String>> projects = new LinkedHashMap<String, Map<String, String>>();
	final List<Map<String, String>> banners = new ArrayList<Map<String, String>>();
	final Map<String, Map<String, String>> articles = new LinkedHashMap<String, Map<String, String>>();
	final Map<String, User> users = new LinkedHashMap<String, User>();
	final List<Investment> investments = new ArrayList<Investment>();
	final Map<String, RechargeOrder> orders = new LinkedHashMap<String, RechargeOrder>();
	final List<Withdraw> withdraws = new ArrayList<Withdraw>();
	final List<Ledger> ledger = new ArrayList<Ledger>();
	final List<Sms> outbox = new ArrayList<Sms>();

	@SuppressWarnings("unchecked")
	Backend(String seedJson) {
		seed = (Map<String, Object>) Json.parse(seedJson);
		for (Object o : (List<Object>) seed.get("products")) {
			products.add(strings((Map<String, Object>) o));
		}
		for (Object o : (List<Object>) seed.get("projects")) {
			Map<String, String> p = strings((Map<String, Object>) o);
			projects.put(p.get("id"), p);
		}
		for (Object o : (List<Object>) seed.get("banners")) {
			banners.add(strings((Map<String, Object>) o));
		}
		for (Object o : (List<Object>) seed.get("articles")) {
			Map<String, String> a = strings((Map<String, Object>) o);
			articles.put(a.get("id"), a);
		}
		for (Map<String, String> p : products) {
			updateProgress(p);
		}
	}

	private static Map<String, String> strings(Map<String, Object> map) {
		Map<String, String> out = new LinkedHashMap<String, String>();
		for (Map.Entry<String, Object> e : map.entrySet()) {
			out.put(e.getKey(), e.getValue() == null ? "" : e.getValue().toString());
		}
		return out;
	}

	@SuppressWarnings("unchecked")
	private Map<String, String> seedObject(String key) {
		return strings((Map<String, Object>) seed.get(key));
	}

	@SuppressWarnings("unchecked")
	private List<Map<String, String>> seedList(String key) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Object o : (List<Object>) seed.get(key)) {
			out.add(strings((Map<String, Object>) o));
		}
		return out;
	}

	// ------------------------------------------------------------ replies

	static final class Failure extends RuntimeException {
		final String code;

		Failure(String code, String message) {
			super(message);
			this.code = code;
		}
	}

	private static Failure fail(String message) {
		return new Failure("1", message);
	}

	static String envelope(String code, Object msg, String error) {
		Map<String, Object> body = new LinkedHashMap<String, Object>();
		body.put("error_id", code);
		body.put("msg", msg);
		body.put("error", error);
		return Json.write(body);
	}

	private static String ok(Object msg) {
		return envelope("0", msg, "");
	}

	private static Map<String, Object> obj(Object... keyValues) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			Object v = keyValues[i + 1];
			map.put((String) keyValues[i], v instanceof BigDecimal ? money((BigDecimal) v) : v == null ? "" : v);
		}
		return map;
	}

	private static Map<String, Object> page(List<?> all, String pageIndex, String pageSize) {
		List<Object> list = new ArrayList<Object>();
		int index = toInt(pageIndex, 0);
		int size = toInt(pageSize, 0);
		if (size <= 0) {
			list.addAll(all);
		} else {
			for (int i = index * size; i >= 0 && i < all.size() && i < (index + 1) * size; i++) {
				list.add(all.get(i));
			}
		}
		return obj("list", list, "total", String.valueOf(all.size()), "page_index", String.valueOf(index),
				"page_size", String.valueOf(size));
	}

	// ------------------------------------------------------------ dispatch

	synchronized String handle(String path, Map<String, String> p) {
		try {
			switch (path) {
			case "user/checkRegister": return checkRegister(p);
			case "user/register": return ok(userJson(register(p.get("phone"), p.get("password"), p.get("sms_code"), p.get("invite_code"))));
			case "user/login": return login(p);
			case "user/info": return ok(userJson(user(p.get("user_id"))));
			case "user/infoByPhone": return userByPhone(p);
			case "user/update": return updateUser(p);
			case "user/checkDealPwd": return checkDealPwd(p);
			case "user/address": return saveAddress(p);
			case "user/verify": return verify(p);
			case "user/bankCard": return bankCard(p);
			case "sms/send": return sendSms(p);
			case "account/rmb": return rmbAccount(p);
			case "account/yuan": return yuanAccount(p);
			case "account/total": return accountTotal(p);
			case "account/funds": return funds(p);
			case "account/statistic": return statistic(p);
			case "recharge/create": return rechargeCreate(p);
			case "recharge/sms": return rechargeSms(p);
			case "recharge/confirm": return rechargeConfirm(p);
			case "withdraw/create": return withdrawCreate(p);
			case "withdraw/list": return withdrawList(p);
			case "withdraw/cancel": return withdrawCancel(p);
			case "product/list": return productList(p);
			case "product/one": return ok(product(p.get("borrow_id")));
			case "product/project": return project(p);
			case "invest/submit": return invest(p);
			case "invest/experience": return investExperience(p);
			case "invest/records": return investRecords(p);
			case "invest/userRecords": return userInvestRecords(p);
			case "reward/tyj": return tyjList(p);
			case "reward/experience": return tyjList(p);
			case "reward/prizes": return prizes(p);
			case "reward/prizeActive": return prizeActive(p);
			case "reward/extension": return extension(p);
			case "content/banners": return bannerList(p);
			case "content/article": return article(p);
			case "app/version": return appVersion(p);
			default: return envelope("404", "接口不存在", "接口不存在");
			}
		} catch (Failure f) {
			// 这几个接口的解析器无论结果码都把 msg 当对象解析：失败时 msg 给空对象，文字在 error 中
			boolean objectMsg = path.equals("user/login") || path.equals("content/article") || path.equals("reward/extension");
			return envelope(f.code, objectMsg ? obj() : f.getMessage(), f.getMessage());
		}
	}

	// ------------------------------------------------------------ users

	private String checkRegister(Map<String, String> p) {
		String phone = p.get("phone");
		if (!isPhone(phone)) {
			throw fail("手机号码格式错误");
		}
		return ok(userWithPhone(phone) != null ? "1" : "0");
	}

	User register(String phone, String password, String smsCode, String inviteCode) {
		if (!isPhone(phone)) {
			throw fail("手机号码格式错误");
		}
		if (empty(password) || password.length() < 6) {
			throw fail("密码长度不能小于6位");
		}
		if (userWithPhone(phone) != null) {
			throw fail("该手机号码已经被注册");
		}
		if (!empty(smsCode)) {
			Sms sms = lastSms(phone, "register_code");
			if (sms == null || !smsCode.equals(sms.code)) {
				throw fail("手机验证码输入错误");
			}
		}
		User referrer = null;
		if (!empty(inviteCode)) {
			for (User u : users.values()) {
				if (inviteCode.equalsIgnoreCase(u.promotedCode)) {
					referrer = u;
				}
			}
			if (referrer == null) {
				throw fail("邀请码不存在");
			}
		}
		long now = now();
		User u = new User();
		u.id = String.valueOf(10000 + users.size() + 1);
		u.phone = phone;
		u.password = md5(password);
		u.userName = "ylf" + phone.substring(phone.length() - 4) + u.id.substring(u.id.length() - 2);
		u.promotedCode = "YL" + u.id;
		u.referrerId = referrer == null ? "" : referrer.id;
		u.regTime = now;
		u.coin = new BigDecimal(seedObject("new_user").get("coin"));
		for (Map<String, String> t : seedList("new_user_tyj")) {
			Tyj tyj = new Tyj();
			tyj.id = nextId("T");
			tyj.title = t.get("active_title");
			tyj.account = t.get("account");
			tyj.needInvest = t.get("need_invest_money");
			tyj.endTime = now + Long.parseLong(t.get("valid_days")) * DAY;
			u.tyj.add(tyj);
		}
		for (Map<String, String> g : seedList("new_user_prizes")) {
			Prize prize = new Prize();
			prize.id = nextId("P");
			prize.name = g.get("name");
			prize.prizeType = g.get("prize_type");
			prize.rewardType = g.get("reward_type");
			prize.money = g.get("money");
			prize.endTime = now + Long.parseLong(g.get("valid_days")) * DAY;
			u.prizes.add(prize);
		}
		users.put(u.id, u);
		return u;
	}

	private String login(Map<String, String> p) {
		User u = userWithPhone(p.get("phone"));
		if (u == null || !passwordMatches(u.password, p.get("password"))) {
			throw fail("用户名或密码错误");
		}
		return ok(userJson(u));
	}

	private String userByPhone(Map<String, String> p) {
		User u = userWithPhone(p.get("phone"));
		if (u == null) {
			throw fail("手机号码不存在");
		}
		return ok(userJson(u));
	}

	private String updateUser(Map<String, String> p) {
		User u = users.get(str(p.get("user_id")));
		if (u == null) {
			u = userWithPhone(p.get("phone"));
		}
		if (u == null) {
			throw fail("用户不存在");
		}
		String password = p.get("new_password");
		if (empty(password) || password.length() < 6) {
			throw fail("密码格式不正确");
		}
		String validCode = str(p.get("valid_code"));
		if ("login_pwd".equals(p.get("update_type"))) {
			// 已登录时 valid_code 是原登录密码；找回密码时是发到手机上的验证码
			if (!validCode.isEmpty() && !empty(p.get("user_id")) && !passwordMatches(u.password, validCode)) {
				throw fail("原登录密码输入错误");
			}
			if (!validCode.isEmpty() && empty(p.get("user_id"))) {
				Sms sms = lastSms(u.phone, "app_forget_pwd");
				if (sms == null || !validCode.equals(sms.code)) {
					throw fail("手机验证码输入错误");
				}
			}
			u.password = md5(password);
		} else {
			u.dealPwd = md5(password);
		}
		return ok("修改成功");
	}

	private String checkDealPwd(Map<String, String> p) {
		User u = user(p.get("user_id"));
		if (empty(u.dealPwd)) {
			throw new Failure("2", "请先设置交易密码");
		}
		if (!passwordMatches(u.dealPwd, p.get("deal_pwd"))) {
			throw fail("交易密码错误");
		}
		return ok("交易密码正确");
	}

	private String saveAddress(Map<String, String> p) {
		User u = user(p.get("user_id"));
		if (empty(p.get("address"))) {
			throw fail("请输入收货地址");
		}
		u.address = p.get("address");
		return ok("修改成功");
	}

	private String verify(Map<String, String> p) {
		User u = user(p.get("user_id"));
		bindCard(u, YILIAN, p.get("bank_card"), u.phone, p.get("real_name"), p.get("id_number"));
		return ok("认证成功");
	}

	/** 实名认证与银行卡验证，成功即绑卡 */
	void bindCard(User u, String channel, String bankCard, String bankPhone, String realName, String idNumber) {
		if (empty(realName)) {
			throw fail("请输入真实姓名");
		}
		if (idNumber == null || !idNumber.matches("\\d{17}[\\dXx]")) {
			throw fail("身份证号码格式错误");
		}
		if (bankCard == null || !bankCard.matches("\\d{16,19}")) {
			throw fail("银行卡号格式错误");
		}
		if (!empty(u.idNumber) && (!u.idNumber.equalsIgnoreCase(idNumber) || !u.realName.equals(realName))) {
			throw fail("身份信息与实名认证信息不一致");
		}
		Card bound = u.cards.get(channel);
		if (bound != null && !bound.bankCard.equals(bankCard)) {
			throw fail("已绑定其他银行卡");
		}
		u.realName = realName;
		u.idNumber = idNumber.toUpperCase(Locale.ROOT);
		Card card = new Card();
		card.bankCard = bankCard;
		card.bankPhone = empty(bankPhone) ? u.phone : bankPhone;
		card.bankName = bankName(bankCard);
		u.cards.put(channel, card);
		if (empty(u.hfUserId)) {
			u.hfUserId = "HF" + u.id;
		}
	}

	private String bankCard(Map<String, String> p) {
		User u = user(p.get("user_id"));
		Card card = u.cards.get(channel(p.get("channel")));
		if (card == null) {
			throw new Failure("-1", "未绑定银行卡");
		}
		return ok(obj("bank_card", card.bankCard, "is_binding", "是", "bank_name", card.bankName,
				"bank_phone", card.bankPhone, "channel", channel(p.get("channel"))));
	}

	private String sendSms(Map<String, String> p) {
		String phone = p.get("phone");
		if (!isPhone(phone)) {
			throw fail("手机号码格式错误");
		}
		if (empty(p.get("template"))) {
			throw fail("短信模板不能为空");
		}
		keepSms(phone, p.get("template"), str(p.get("param")), str(p.get("code")));
		return ok("发送成功");
	}

	private void keepSms(String phone, String template, String param, String code) {
		Sms sms = new Sms();
		sms.phone = phone;
		sms.template = template;
		sms.param = param;
		sms.code = code;
		sms.time = now();
		outbox.add(sms);
	}

	Sms lastSms(String phone, String template) {
		for (int i = outbox.size() - 1; i >= 0; i--) {
			Sms sms = outbox.get(i);
			if (sms.phone.equals(phone) && (template == null || template.equals(sms.template))) {
				return sms;
			}
		}
		return null;
	}

	Map<String, Object> userJson(User u) {
		Card card = u.cards.get(YILIAN);
		return obj("id", u.id, "user_name", u.userName, "phone", u.phone, "password", u.password,
				"deal_pwd", u.dealPwd, "real_name", u.realName, "id_number", u.idNumber, "hf_user_id", u.hfUserId,
				"promoted_code", u.promotedCode, "address", u.address, "reg_time", time(u.regTime),
				"bank_card", card == null ? "" : card.bankCard, "is_binding", card == null ? "否" : "是");
	}

	// ------------------------------------------------------------ accounts

	private String rmbAccount(Map<String, String> p) {
		User u = user(p.get("user_id"));
		String channel = channel(p.get("channel"));
		return ok(obj("use_money", cash(u, channel), "frozen_money", frozen(u, channel), "channel", channel));
	}

	private String yuanAccount(Map<String, String> p) {
		User u = user(p.get("user_id"));
		return ok(obj("use_coin", coins(u.coin), "frozen_coin", coins(u.frozenCoin), "collection_coin",
				coins(u.collectionCoin)));
	}

	private String accountTotal(Map<String, String> p) {
		User u = user(p.get("user_id"));
		BigDecimal invested = BigDecimal.ZERO;
		BigDecimal hasInterest = BigDecimal.ZERO;
		BigDecimal waitInterest = BigDecimal.ZERO;
		for (Investment inv : investments) {
			if (inv.userId.equals(u.id)) {
				Map<String, String> product = findProduct(inv.borrowId);
				BigDecimal interest = interest(inv.money, product);
				if (REPAID.equals(product.get("money_status"))) {
					hasInterest = hasInterest.add(interest);
				} else {
					waitInterest = waitInterest.add(interest);
				}
				if ("现金".equals(inv.type)) {
					invested = invested.add(inv.money);
				}
			}
		}
		for (Ledger l : ledger) {
			if (l.userId.equals(u.id) && "推广收益".equals(l.type)) {
				hasInterest = hasInterest.add(l.money);
			}
		}
		BigDecimal cash = cash(u, YILIAN).add(cash(u, HUIFU));
		BigDecimal frozen = frozen(u, YILIAN).add(frozen(u, HUIFU));
		return ok(obj("sum_invest_money", invested, "has_interest", hasInterest, "wait_interest", waitInterest,
				"use_money", cash, "frozen_money", frozen, "total_money", cash.add(frozen).add(invested)));
	}

	private static final String REPAID = "已还款";

	private static BigDecimal interest(BigDecimal money, Map<String, String> product) {
		BigDecimal rate = new BigDecimal(product.get("interest_rate"));
		BigDecimal days = new BigDecimal(product.get("invest_horizon").replace("天", ""));
		return money.multiply(rate).multiply(days).divide(new BigDecimal(36500), 2, RoundingMode.HALF_UP);
	}

	private String funds(Map<String, String> p) {
		User u = user(p.get("user_id"));
		String channel = channel(p.get("channel"));
		String type = str(p.get("type"));
		long from = empty(p.get("start_date")) ? Long.MIN_VALUE : parseTime(p.get("start_date"));
		long to = empty(p.get("end_date")) ? Long.MAX_VALUE : parseTime(p.get("end_date")) + DAY;
		List<Object> list = new ArrayList<Object>();
		for (int i = ledger.size() - 1; i >= 0; i--) {
			Ledger l = ledger.get(i);
			if (l.userId.equals(u.id) && l.channel.equals(channel) && (type.isEmpty() || type.equals(l.type))
					&& l.time >= from && l.time < to) {
				list.add(obj("money", (l.money.signum() > 0 ? "+" : "") + money(l.money), "use_money", l.balance,
						"remark", l.remark, "type", l.type, "add_time", time(l.time)));
			}
		}
		return listOrNone(list, p, "暂无资金明细");
	}

	private String statistic(Map<String, String> p) {
		User u = user(p.get("user_id"));
		String channel = channel(p.get("channel"));
		Map<String, BigDecimal> sums = new LinkedHashMap<String, BigDecimal>();
		for (String t : new String[] { "充值", "提现", "取消提现", "投资", "推广收益", "礼品兑换" }) {
			sums.put(t, BigDecimal.ZERO);
		}
		for (Ledger l : ledger) {
			if (l.userId.equals(u.id) && l.channel.equals(channel) && sums.containsKey(l.type)) {
				sums.put(l.type, sums.get(l.type).add(l.money.abs()));
			}
		}
		return ok(obj("recharge_money", sums.get("充值"), "withdraw_money", sums.get("提现").subtract(sums.get("取消提现")),
				"invest_money", sums.get("投资"), "income_money", sums.get("推广收益").add(sums.get("礼品兑换")),
				"use_money", cash(u, channel), "frozen_money", frozen(u, channel), "channel", channel));
	}

	BigDecimal cash(User u, String channel) {
		BigDecimal v = u.cash.get(channel);
		return v == null ? BigDecimal.ZERO : v;
	}

	private BigDecimal frozen(User u, String channel) {
		BigDecimal v = u.frozen.get(channel);
		return v == null ? BigDecimal.ZERO : v;
	}

	/** 改变现金余额并记入资金明细 */
	void book(User u, String channel, BigDecimal change, String type, String remark) {
		BigDecimal balance = cash(u, channel).add(change);
		u.cash.put(channel, balance);
		Ledger l = new Ledger();
		l.userId = u.id;
		l.channel = channel;
		l.type = type;
		l.remark = remark;
		l.money = change;
		l.balance = balance;
		l.time = now();
		ledger.add(l);
	}

	// ------------------------------------------------------------ recharge / withdraw

	private String rechargeCreate(Map<String, String> p) {
		User u = user(p.get("user_id"));
		BigDecimal amount = amount(p.get("amount"));
		if (amount == null || amount.compareTo(new BigDecimal(2)) < 0) {
			throw fail("充值金额不能小于2元");
		}
		Card card = u.cards.get(YILIAN);
		boolean first = card == null;
		if (first) {
			// 首次充值：先做银行卡认证并绑卡，银行付款后即入账，没有短信确认
			bindCard(u, YILIAN, p.get("bank_card"), p.get("bank_phone"), p.get("real_name"), p.get("id_number"));
			card = u.cards.get(YILIAN);
		} else if (!empty(p.get("bank_card")) && !card.bankCard.equals(p.get("bank_card"))) {
			throw fail("银行卡与已绑定的银行卡不一致");
		}
		RechargeOrder order = new RechargeOrder();
		order.no = nextId("R");
		order.userId = u.id;
		order.channel = YILIAN;
		order.amount = amount;
		order.phone = card.bankPhone;
		order.status = "待支付";
		order.time = now();
		order.direct = first;
		orders.put(order.no, order);
		if (!first) {
			sendOrderSms(order);
		}
		return ok(obj("order", order.no, "amount", amount, "status", order.status));
	}

	private void sendOrderSms(RechargeOrder order) {
		order.smsCode = String.valueOf(100000 + random.nextInt(900000));
		keepSms(order.phone, "recharge_code", money(order.amount), order.smsCode);
	}

	private RechargeOrder order(Map<String, String> p, User u) {
		RechargeOrder order = orders.get(str(p.get("order_no")));
		if (order == null || !order.userId.equals(u.id)) {
			throw fail("充值订单不存在");
		}
		if (!"待支付".equals(order.status)) {
			throw fail("该订单已处理");
		}
		return order;
	}

	private String rechargeSms(Map<String, String> p) {
		RechargeOrder order = order(p, user(p.get("user_id")));
		sendOrderSms(order);
		return ok("验证码已发送");
	}

	private String rechargeConfirm(Map<String, String> p) {
		User u = user(p.get("user_id"));
		RechargeOrder order = order(p, u);
		if (!str(p.get("sms_code")).equals(order.smsCode)) {
			throw fail("短信验证码输入不正确");
		}
		// 支付替代品：订单只在测试自己标记为已支付后才算支付成功
		if (!order.paid) {
			throw new Failure("3", "订单未支付，充值失败");
		}
		credit(order);
		return ok(obj("order", order.no, "amount", order.amount, "status", order.status));
	}

	/** The bank pays the order; a first recharge is booked now, a bound-card one when it is confirmed. */
	void bankPaid(RechargeOrder order) {
		order.paid = true;
		if (order.direct && "待支付".equals(order.status)) {
			credit(order);
		}
	}

	private void credit(RechargeOrder order) {
		order.status = "成功";
		book(user(order.userId), order.channel, order.amount, "充值", "充值");
	}

	private String withdrawCreate(Map<String, String> p) {
		User u = user(p.get("user_id"));
		BigDecimal amount = amount(p.get("amount"));
		if (amount == null || amount.signum() <= 0) {
			throw fail("请输入正确的提现金额");
		}
		if (u.cards.get(YILIAN) == null) {
			throw fail("请先绑定银行卡");
		}
		if (amount.compareTo(cash(u, YILIAN)) > 0) {
			throw fail("可用余额不足");
		}
		Withdraw w = new Withdraw();
		w.id = String.valueOf(withdraws.size() + 1);
		w.no = nextId("W");
		w.userId = u.id;
		w.channel = YILIAN;
		w.amount = amount;
		w.status = "审核中";
		w.time = now();
		withdraws.add(w);
		book(u, YILIAN, amount.negate(), "提现", "提现申请 " + w.no);
		u.frozen.put(YILIAN, frozen(u, YILIAN).add(amount));
		return ok(obj("id", w.id, "cash_order", w.no, "cash_account", amount, "status", w.status));
	}

	private String withdrawList(Map<String, String> p) {
		User u = user(p.get("user_id"));
		String status = str(p.get("status"));
		List<Object> list = new ArrayList<Object>();
		for (int i = withdraws.size() - 1; i >= 0; i--) {
			Withdraw w = withdraws.get(i);
			if (w.userId.equals(u.id) && (status.isEmpty() || status.equals(w.status))) {
				list.add(obj("id", w.id, "cash_order", w.no, "cash_account", w.amount, "status", w.status,
						"add_time", time(w.time)));
			}
		}
		return listOrNone(list, p, "暂无提现记录");
	}

	/** The withdraw list and the ledgers answer "no rows" with a non-zero code, as their screens expect. */
	private String listOrNone(List<Object> list, Map<String, String> p, String none) {
		if (list.isEmpty()) {
			throw fail(none);
		}
		return ok(page(list, p.get("page_index"), p.get("page_size")));
	}

	private String withdrawCancel(Map<String, String> p) {
		User u = user(p.get("user_id"));
		String id = str(p.get("withdraw_id"));
		Withdraw found = null;
		for (Withdraw w : withdraws) {
			if (w.userId.equals(u.id) && (w.id.equals(id) || w.no.equals(id))) {
				found = w;
			}
		}
		if (found == null) {
			throw fail("提现订单不存在");
		}
		if (!"审核中".equals(found.status)) {
			throw fail("该提现已处理，不能取消");
		}
		found.status = "已取消";
		u.frozen.put(found.channel, frozen(u, found.channel).subtract(found.amount));
		book(u, found.channel, found.amount, "取消提现", "取消提现 " + found.no);
		return ok("取消成功");
	}

	// ------------------------------------------------------------ products / invest

	private String productList(Map<String, String> p) {
		List<Object> list = new ArrayList<Object>();
		for (Map<String, String> product : products) {
			if (matches(product, "borrow_type", p.get("type")) && matches(product, "publish_status", p.get("publish_status"))
					&& matches(product, "now_bid", p.get("now_bid")) && matches(product, "expired", p.get("expired"))) {
				list.add(product);
			}
		}
		return ok(page(list, p.get("page_index"), p.get("page_size")));
	}

	private static boolean matches(Map<String, String> product, String key, String wanted) {
		return empty(wanted) || wanted.equals(product.get(key));
	}

	Map<String, String> product(String id) {
		Map<String, String> product = findProduct(id);
		if (product == null) {
			throw fail("产品不存在");
		}
		return product;
	}

	private Map<String, String> findProduct(String id) {
		for (Map<String, String> product : products) {
			if (product.get("id").equals(id)) {
				return product;
			}
		}
		return null;
	}

	private String project(Map<String, String> p) {
		Map<String, String> project = projects.get(str(p.get("project_id")));
		if (project == null) {
			throw fail("项目不存在");
		}
		Map<String, String> out = new LinkedHashMap<String, String>(project);
		out.put("materials", project.get("materials").replace("src=\"/", "src=\"" + address + "/"));
		return ok(out);
	}

	private static void updateProgress(Map<String, String> product) {
		BigDecimal total = new BigDecimal(product.get("total_money"));
		BigDecimal invested = new BigDecimal(product.get("invest_money"));
		BigDecimal bite = total.signum() == 0 ? BigDecimal.ZERO
				: invested.multiply(new BigDecimal(100)).divide(total, 2, RoundingMode.HALF_UP);
		product.put("bite", bite.toPlainString() + "%");
		product.put("invest_balance", money(total.subtract(invested)));
		if ("未满标".equals(product.get("money_status")) && invested.compareTo(total) >= 0) {
			product.put("money_status", "已满标");
		}
	}

	private String invest(Map<String, String> p) {
		User u = user(p.get("user_id"));
		Map<String, String> product = product(p.get("borrow_id"));
		if (!"未满标".equals(product.get("money_status"))) {
			throw fail("该产品已" + product.get("money_status").replace("已", "") + "，不能投资");
		}
		int amount = toInt(p.get("amount"), 0);
		if (amount < 100) {
			throw fail("投资金额不能小于100元");
		}
		if (amount % 100 != 0) {
			throw fail("投资金额必须为100的整数倍");
		}
		BigDecimal coin = empty(p.get("coin")) ? BigDecimal.ZERO : amount(p.get("coin"));
		if (coin == null || coin.signum() < 0) {
			throw fail("元金币数量不正确");
		}
		if (coin.signum() > 0) {
			if (!"开启".equals(product.get("is_coin"))) {
				throw fail("该产品不能使用元金币");
			}
			int days = toInt(product.get("invest_horizon").replace("天", ""), 0);
			BigDecimal cap = new BigDecimal(days <= 95 ? amount / 200 : amount / 100).min(u.coin);
			if (coin.compareTo(cap) > 0) {
				throw fail("元金币使用超限");
			}
		}
		BigDecimal total = new BigDecimal(amount);
		BigDecimal cashPart = total.subtract(coin);
		if (cashPart.compareTo(cash(u, YILIAN)) > 0) {
			throw fail("账户余额不足");
		}
		BigDecimal remaining = new BigDecimal(product.get("total_money")).subtract(new BigDecimal(product.get("invest_money")));
		if (cashPart.compareTo(remaining) > 0) {
			throw fail("标的可投余额不足");
		}
		u.coin = u.coin.subtract(coin);
		BigDecimal invested = new BigDecimal(product.get("invest_money")).add(total).min(new BigDecimal(product.get("total_money")));
		product.put("invest_money", money(invested));
		updateProgress(product);
		Investment inv = record(u, product, total, coin, cashPart, "现金");
		book(u, YILIAN, cashPart.negate(), "投资", "投资 " + product.get("borrow_name"));
		User referrer = users.get(u.referrerId);
		if (referrer != null) {
			BigDecimal income = total.multiply(new BigDecimal(seedObject("referral").get("rate"))).setScale(2, RoundingMode.HALF_UP);
			if (income.signum() > 0) {
				book(referrer, YILIAN, income, "推广收益", "推广收益 " + u.id + " " + inv.id);
			}
		}
		return ok("投资成功");
	}

	private Investment record(User u, Map<String, String> product, BigDecimal money, BigDecimal coin, BigDecimal cashPart, String type) {
		Investment inv = new Investment();
		inv.id = String.valueOf(investments.size() + 1);
		inv.borrowId = product.get("id");
		inv.userId = u.id;
		inv.money = money;
		inv.coin = coin;
		inv.cash = cashPart;
		inv.type = type;
		inv.time = now();
		investments.add(inv);
		return inv;
	}

	private String investExperience(Map<String, String> p) {
		User u = user(p.get("user_id"));
		Map<String, String> product = product(p.get("borrow_id"));
		if (!"开启".equals(product.get("is_TYJ"))) {
			throw fail("该产品不能使用体验金");
		}
		if (!"未满标".equals(product.get("money_status"))) {
			throw fail("该产品已" + product.get("money_status").replace("已", "") + "，不能投资");
		}
		Tyj tyj = null;
		for (Tyj t : u.tyj) {
			if (t.id.equals(p.get("experience_id"))) {
				tyj = t;
			}
		}
		if (tyj == null) {
			throw fail("体验金不存在");
		}
		if (tyj.used) {
			throw fail("该体验金已使用");
		}
		if (now() > tyj.endTime) {
			throw fail("该体验金已过期");
		}
		BigDecimal need = new BigDecimal(tyj.needInvest);
		if (cashInvested(u).compareTo(need) < 0) {
			throw fail("投资满" + tyj.needInvest + "元后才能使用该体验金");
		}
		tyj.used = true;
		record(u, product, new BigDecimal(tyj.account), BigDecimal.ZERO, BigDecimal.ZERO, "体验金");
		return ok("投资成功");
	}

	private BigDecimal cashInvested(User u) {
		BigDecimal sum = BigDecimal.ZERO;
		for (Investment inv : investments) {
			if (inv.userId.equals(u.id) && "现金".equals(inv.type)) {
				sum = sum.add(inv.money);
			}
		}
		return sum;
	}

	private Map<String, Object> investJson(Investment inv) {
		Map<String, String> product = findProduct(inv.borrowId);
		User u = users.get(inv.userId);
		return obj("id", inv.id, "borrow_id", inv.borrowId, "borrow_name", product.get("borrow_name"),
				"user_name", u.phone, "money", inv.money, "coin", inv.coin, "type", inv.type,
				"interest_rate", product.get("interest_rate"), "invest_horizon", product.get("invest_horizon"),
				"interest", interest(inv.money, product), "money_status", product.get("money_status"),
				"add_time", time(inv.time));
	}

	private String investRecords(Map<String, String> p) {
		product(p.get("borrow_id"));
		String userId = str(p.get("user_id"));
		String keyword = str(p.get("keyword"));
		List<Object> list = new ArrayList<Object>();
		for (int i = investments.size() - 1; i >= 0; i--) {
			Investment inv = investments.get(i);
			if (inv.borrowId.equals(p.get("borrow_id")) && (userId.isEmpty() || userId.equals(inv.userId))
					&& (keyword.isEmpty() || users.get(inv.userId).phone.contains(keyword))) {
				list.add(investJson(inv));
			}
		}
		return ok(page(list, p.get("page_index"), p.get("page_size")));
	}

	private String userInvestRecords(Map<String, String> p) {
		User u = user(p.get("user_id"));
		String borrowId = str(p.get("borrow_id"));
		List<Object> list = new ArrayList<Object>();
		BigDecimal sum = BigDecimal.ZERO;
		for (int i = investments.size() - 1; i >= 0; i--) {
			Investment inv = investments.get(i);
			if (inv.userId.equals(u.id) && (borrowId.isEmpty() || borrowId.equals(inv.borrowId))) {
				list.add(investJson(inv));
				sum = sum.add(inv.money);
			}
		}
		Map<String, Object> msg = page(list, p.get("page_index"), p.get("page_size"));
		msg.put("sum_money", money(sum));
		return ok(msg);
	}

	// ------------------------------------------------------------ rewards

	private static String tyjStatus(Tyj t, long now) {
		return t.used ? "已使用" : now > t.endTime ? "已过期" : "未使用";
	}

	private String tyjList(Map<String, String> p) {
		User u = user(p.get("user_id"));
		String status = str(p.get("status"));
		long now = now();
		List<Object> list = new ArrayList<Object>();
		for (Tyj t : u.tyj) {
			String s = tyjStatus(t, now);
			if (status.isEmpty() || status.equals(s)) {
				list.add(obj("id", t.id, "active_title", t.title, "account", t.account, "need_invest_money",
						t.needInvest, "end_time", time(t.endTime), "status", s));
			}
		}
		return ok(page(list, p.get("page_index"), p.get("page_size")));
	}

	private String prizes(Map<String, String> p) {
		User u = user(p.get("user_id"));
		String type = str(p.get("prize_type"));
		long now = now();
		List<Object> unUsed = new ArrayList<Object>();
		List<Object> overTime = new ArrayList<Object>();
		for (Prize g : u.prizes) {
			if (!type.isEmpty() && !type.equals(g.prizeType)) {
				continue;
			}
			boolean expired = !g.exchanged && now > g.endTime;
			Map<String, Object> json = obj("id", g.id, "name", g.name, "prize_type", g.prizeType,
					"status", g.exchanged ? "已兑换" : expired ? "已过期" : "未兑换", "end_time", time(g.endTime),
					"rewardInfo", obj("money", g.money, "type", g.rewardType, "name", g.name, "code", g.code));
			(expired ? overTime : unUsed).add(json);
		}
		return ok(obj("unUsed", unUsed, "overTime", overTime));
	}

	private String prizeActive(Map<String, String> p) {
		User u = user(p.get("user_id"));
		Prize prize = null;
		for (Prize g : u.prizes) {
			if (g.id.equals(p.get("prize_id"))) {
				prize = g;
			}
		}
		if (prize == null) {
			throw fail("礼品不存在");
		}
		if (prize.exchanged) {
			throw fail("该礼品已兑换");
		}
		if (now() > prize.endTime) {
			throw fail("该礼品已过期");
		}
		prize.exchanged = true;
		prize.code = "YLF" + (10000000 + random.nextInt(90000000));
		if ("现金".equals(prize.rewardType)) {
			book(u, YILIAN, new BigDecimal(prize.money), "礼品兑换", "礼品兑换 " + prize.name);
		} else if ("元金币".equals(prize.rewardType)) {
			u.coin = u.coin.add(new BigDecimal(prize.money));
		}
		return ok(obj("id", prize.id, "name", prize.name, "money", prize.money, "type", prize.rewardType,
				"code", prize.code, "status", "已兑换"));
	}

	private String extension(Map<String, String> p) {
		User u = user(p.get("user_id"));
		List<Object> incomes = new ArrayList<Object>();
		List<Object> invitees = new ArrayList<Object>();
		for (User friend : users.values()) {
			if (!u.id.equals(friend.referrerId)) {
				continue;
			}
			BigDecimal income = BigDecimal.ZERO;
			for (Ledger l : ledger) {
				if (l.userId.equals(u.id) && "推广收益".equals(l.type) && l.remark.startsWith("推广收益 " + friend.id + " ")) {
					income = income.add(l.money);
				}
			}
			incomes.add(obj("invest_user_id", friend.id, "all_account", income, "has_account", income));
			invitees.add(obj("id", friend.id, "phone", friend.phone.substring(0, 3) + "****" + friend.phone.substring(7),
					"reg_time", time(friend.regTime), "all_account", income, "has_account", income));
		}
		Map<String, Object> msg = page(incomes, p.get("page_index"), p.get("page_size"));
		msg.put("user_list", page(invitees, p.get("page_index"), p.get("page_size")).get("list"));
		msg.put("promoted_code", u.promotedCode);
		return ok(msg);
	}

	// ------------------------------------------------------------ content

	private String bannerList(Map<String, String> p) {
		List<Object> list = new ArrayList<Object>();
		for (Map<String, String> banner : banners) {
			if (matches(banner, "state", p.get("state"))) {
				Map<String, String> b = new LinkedHashMap<String, String>(banner);
				b.put("pic_url", url(banner.get("pic_url")));
				b.put("link_url", url(banner.get("link_url")));
				list.add(b);
			}
		}
		return ok(page(list, p.get("page_index"), p.get("page_size")));
	}

	private String article(Map<String, String> p) {
		Map<String, String> article = articles.get(str(p.get("article_id")));
		if (article == null) {
			throw fail("文章不存在");
		}
		return ok(article);
	}

	/** 版本检查：不带外层包装 */
	private String appVersion(Map<String, String> p) {
		Map<String, String> app = seedObject("app");
		int client = toInt(p.get("version_code"), 0);
		boolean update = client < toInt(app.get("version_code"), 0);
		boolean force = client < toInt(app.get("min_version_code"), 0);
		return Json.write(obj("do_update", update ? "true" : "false", "force_update", force ? "1" : "0",
				"version_code", app.get("version_code"), "version_name", app.get("version_name"),
				"brief", update ? app.get("brief") : "已是最新版本", "url", url(app.get("url"))));
	}

	/** Whether the seed names this path (a picture, topic page or download). */
	boolean names(String path) {
		return Json.write(seed).contains(path);
	}

	/** The topic page of the seed at this path, or null. */
	Map<String, String> topic(String path) {
		for (Map<String, String> topic : seedList("topics")) {
			if (topic.get("url").equals(path)) {
				return topic;
			}
		}
		return null;
	}

	// ------------------------------------------------------------ helpers

	User user(String id) {
		User u = users.get(str(id));
		if (u == null) {
			throw fail("用户不存在");
		}
		return u;
	}

	User userWithPhone(String phone) {
		for (User u : users.values()) {
			if (u.phone.equals(phone)) {
				return u;
			}
		}
		return null;
	}

	private static String channel(String channel) {
		return HUIFU.equals(channel) ? HUIFU : YILIAN;
	}

	private static String bankName(String card) {
		String[] names = { "工商银行", "建设银行", "农业银行", "中国银行", "招商银行" };
		return names[(card.charAt(card.length() - 1) - '0') % names.length];
	}

	/** 存的是 md5；客户端传明文或 md5 都认 */
	private static boolean passwordMatches(String stored, String given) {
		return !empty(given) && (stored.equals(md5(given)) || stored.equalsIgnoreCase(given));
	}

	static String md5(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static boolean isPhone(String phone) {
		return phone != null && phone.matches("1\\d{10}");
	}

	private static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}

	private String url(String path) {
		return empty(path) ? path : address + path;
	}

	private static String str(String s) {
		return s == null ? "" : s.trim();
	}

	private static int toInt(String s, int def) {
		try {
			return Integer.parseInt(str(s));
		} catch (NumberFormatException e) {
			return def;
		}
	}

	private static BigDecimal amount(String s) {
		try {
			return new BigDecimal(str(s));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	static String money(BigDecimal v) {
		return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	private static String coins(BigDecimal v) {
		return v.setScale(0, RoundingMode.DOWN).toPlainString();
	}

	private String nextId(String prefix) {
		return prefix + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date(now())) + (++seq);
	}

	private static long now() {
		return System.currentTimeMillis();
	}

	static String time(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
	}

	private static long parseTime(String s) {
		for (String pattern : new String[] { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" }) {
			try {
				return new SimpleDateFormat(pattern, Locale.CHINA).parse(s.trim()).getTime();
			} catch (Exception e) {
			}
		}
		throw fail("日期格式不正确");
	}

}
