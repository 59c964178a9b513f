/*
 * start fills in the seed data before binding a free loopback port, so the first request already
 * sees it. handle URL-decodes the form body into a map, and answer dispatches on field a under the
 * server's lock. Fail becomes state 0 with its own message, and any other exception becomes state
 * 0 with a server-error text. Amounts are kept to two decimals with round2 and written out with
 * format.
 */
package com.brivivia.stub.server;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * 游戏平台服务器的替身：真实服务器在此不可用。它在 127.0.0.1 上以 JDK HttpServer 运行（端口启动时选定），
 * 持有自己的数据（用户、余额、代金券、返利、常见问题、订单、SDK 配置），按请求计算应答
 * （券后与补贴后的价格、兑换数量、支付/充值/兑换引起的余额变化、分页列表、小号），
 * 并记录收到的统计、日志与埋点供测试读取。请求为表单 POST（字段 a 为请求码），应答 {"state":1,"msg":"","data":...}。
 * 现金订单只有测试调用 {@link #markPaid(String)} 才算付款（计费替身）；平台币订单当场从余额扣款。
 */
public class PlatformServer {

    /** 用户名与手机号用私钥加密，SDK 用 RSAUtil 中的公钥解密（PKCS#8，Base64） */
    static final String PRIVATE_KEY =
            "MIINrSQJSEEWAqlfddwH8u1CWFBGSIJSEq8hxcSuVbDLOqGHVC1rOdPHfK+FUJm+" +
            "2r4oB0wHNEP1Fe0iNkCvHWKOu8/NVKRAO2k7e2N/H3vmgyuic6Hn4WJHE7sDLmTF" +
            "X64oQnEnawO90Uu1aaaVF6mObu5EClcR7yB1j46GXgkwFh25S0Q8WZB+8jYl6Iac" +
            "qkFBd4IYuEzJPm56q4kGZWbTbauiWjMQUANMuGWgVlXIQvEStu7Q/ZfdC7U6pTHl" +
            "erUsDNJ1sl9HwPjyx61of6fbSEA/U8JfTg57npavHM7qv6UeoocSgUrC5itLfk/q" +
            "+qV4Q7BY0dz+u4CTbpVKvfLSETfNd4928PqvUWKKXAhUUgWOtrvoGmHg1VKqcOAf" +
            "0GTULv1xT32RzAYVOPGMWECGo8SmUi6kkXic8XtbFY78T6b5ONnYa+s4UbyBh34L" +
            "gewMZ42v19s5B9DcSyldLQroEhY8Hp1VBE/EBJ1nFQlPMILrGvfArxLGcX3RmE52" +
            "9E4aNkYhuKtzuNKCjDqio904MfB5aqOIA+kvEcZrdpiMsZdIoTlGbAp+CV1HI50w" +
            "NH7HNbA9NpGIs8YdSpUwxAv9N2WaKnMYCNxinqNZMVcRWMso0AqpuH5x1kkCrCET" +
            "eaX85YxETic3PB01bSbdBbBib8dLLxLPR6eMTcIUN6PAUs5d2XMYY6O2aNy8brJZ" +
            "OD8woUtkFwJwZ6M0Q+tdZrCnVuQvEHaGsLnr2q5lDKi45vkt7JZUDeQqPo2nqLTH" +
            "SiXtn9FRIiO3x49edyt8o770awSJ0zyRJBjKpaVNabkpnO938uDKZiNOJNCDWEIv" +
            "rOdRw5FkfRB/";

    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    /** 补贴活动折扣 */
    static final double SUBSIDY_RATE = 0.9;
    /** 1 福利币兑换的黑金 */
    static final double WELFARE_TO_BLACK = 0.9;

    public static class SubAccount {
        public String id, name;

        public SubAccount(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public static class User {
        public String userId, token, username, phone, nickname, headurl = "", userChannelId = "";
        public double coin, blackcoin, welfareCoin, dianquan;
        public int pinpai = 5, youngMod;
        public final List<SubAccount> subAccounts = new ArrayList<>();
    }

    /** 代金券；state 0 未使用 1 已使用 2 已过期（金额为文本，与 CouponInfo 一致） */
    public static class Coupon {
        public String couponId, couponName, couponType = "1", limitAmount, reduceAmount, expireTime;
        public String userId;
        public int state;
    }

    /** 返利；subAccountId 为充值所用小号，state 0 可申请 1 已申请，payTime 毫秒 */
    public static class Rebate {
        public String id, userId, subAccountId, gameName, money;
        public long payTime;
        public int state;
    }

    public static class Faq {
        public String id, question, answer;
        public int optype;
    }

    public static class Order {
        public String orderId, userId, couponId;
        public int payType, purpose;
        public double money, payMoney;
        public boolean paid;
    }

    static class Fail extends Exception {
        Fail(String msg) {
            super(msg);
        }
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    public final List<Coupon> coupons = new ArrayList<>();
    public final List<Rebate> rebates = new ArrayList<>();
    public final List<String> rebateTips = new ArrayList<>();
    public final List<Faq> faqs = new ArrayList<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    /** 601 的弹窗（ActivityPopup 的键）；null 表示没有 */
    public Map<String, Object> popup;
    /** 602 的推广配置（PromotionConfigItem 的键） */
    public final List<Map<String, Object>> promotions = new ArrayList<>();
    /** 是否有补贴活动（206 下发 activity_name） */
    public boolean subsidyActivity = true;
    /** 206 是否失败（服务器出错） */
    public boolean quoteFails;

    /** 802 的整份配置；下列各项是其中的同一对象 */
    public final Map<String, Object> sdkConfig = new LinkedHashMap<>();
    public final Map<String, Object> payConfig = new LinkedHashMap<>();
    /** 支付类型 id -> state */
    public final Map<Integer, Integer> payTypes = new LinkedHashMap<>();
    public final Map<String, Object> service = new LinkedHashMap<>();
    public final Map<String, Object> otherConfig = new LinkedHashMap<>();

    /** 收到的请求（全部表单字段） */
    public final List<Map<String, String>> statistics = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    public final List<Map<String, String>> logs = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    public final List<Map<String, String>> events = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    private final Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .disableHtmlEscaping().create();
    private HttpServer http;
    private int orderSeq = 1000;

    /** 在随机端口启动，带种子数据 */
    public static PlatformServer start() {
        PlatformServer server = new PlatformServer();
        server.seed();
        try {
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/?";
    }

    /** 服务器会下发的用户 JSON（用户名、手机号已加密） */
    public synchronized String userJson(String userId) {
        return userTree(users.get(userId)).toString();
    }

    /** 计费替身：现金订单付款成功 */
    public synchronized void markPaid(String orderId) {
        pay(orders.get(orderId));
    }

    void seed() {
        User u = new User();
        u.userId = "10001";
        u.token = "tk10001";
        u.username = "player01";
        u.phone = "13800000001";
        u.nickname = "玩家一号";
        u.userChannelId = "7";
        u.coin = 100;
        u.blackcoin = 20;
        u.welfareCoin = 50;
        u.dianquan = 30;
        u.subAccounts.add(new SubAccount("1000101", "小号1"));
        u.subAccounts.add(new SubAccount("1000102", "小号2"));
        users.put(u.userId, u);

        addCoupon("9001", "5", "1", "2099-12-31", 0);
        addCoupon("9002", "500", "50", "2099-12-31", 0);
        addCoupon("9003", "10", "2", "2099-12-31", 1);
        addCoupon("9004", "20", "3", "2024-01-01", 2);

        // 6 月 12 日小号1 两笔可申请（可合并），小号2 同日一笔，11 日一笔，其余已申请
        addRebate("5001", "1000101", "30", LocalDateTime.of(2025, 6, 12, 14, 0), 0);
        addRebate("5002", "1000101", "68", LocalDateTime.of(2025, 6, 12, 18, 30), 0);
        addRebate("5003", "1000102", "6", LocalDateTime.of(2025, 6, 12, 20, 0), 0);
        addRebate("5004", "1000101", "98", LocalDateTime.of(2025, 6, 11, 9, 0), 0);
        for (int day = 1; day <= 8; day++) {
            addRebate(String.valueOf(5004 + day), "1000101", String.valueOf(day * 10), LocalDateTime.of(2025, 6, day, 12, 0), 1);
        }
        rebateTips.add("充值次日起可申请返利，1-3 个工作日内发放");
        rebateTips.add("同一小号同一天的多笔充值可合并申请");

        String[] payQuestions = {"如何充值？", "充值未到账怎么办？", "如何使用代金券？", "福利币是什么？", "黑金如何兑换？"};
        for (int i = 1; i <= 12; i++) {
            String q = i <= payQuestions.length ? payQuestions[i - 1] : "充值常见问题" + i;
            addFaq(String.valueOf(700 + i), 1, q, "解答：" + q + "请按页面提示操作，仍有疑问请联系客服。");
        }
        addFaq("801", 2, "如何创建小号？", "在选择小号页面点击创建即可。");
        addFaq("802", 2, "如何切换账号？", "在悬浮窗中点击切换账号。");
        addFaq("803", 2, "忘记密码怎么办？", "通过绑定的手机号找回密码。");

        popup = map("type", 1, "title", "盒子专属福利", "content", "下载盒子领取更多福利",
                "action", map("page", "box", "type", 0, "source", "box_popup"));
        promotions.add(map("position", 1, "banners", Arrays.asList(
                map("title", "盒子福利：首充双倍", "jump_info", map("page", "box", "type", 0, "source", "sub_account_banner")),
                map("title", "常见问题", "jump_info", map("page", "faq", "type", 0)))));

        payConfig.putAll(map("coinstate", 1, "blackcoin_state", 1, "welfarecoin_state", 1, "support_dianquan", 1,
                "support_alipay_qr", 1, "support_wxpay_qr", 1, "show_welfarecoin_pay", 1, "show_blackcoin_exchange", 1));
        payTypes.put(2, 1);
        payTypes.put(3, 1);
        service.putAll(map("type", 2, "url", "https://kf.example.com/chat", "wechat_number", "brivivia_kf"));
        otherConfig.putAll(map("alipay_tip", "", "charge_notice", "1 点券 = 1 元，可用于游戏内支付", "pay_tips", "",
                "promo_title", "下载盒子", "promo_subtitle", "领取更多福利",
                "black_gold_coupon_switch", 1, "gold_coupon_switch", 1, "point_coupon_switch", 1,
                "subsidy_coupon_switch", 1, "subsidy_mode", 1));
        sdkConfig.put("service", service);
        sdkConfig.put("rebate_intro", map("content", "充值后次日可在此申请返利"));
        sdkConfig.put("control", map("title", "", "desc", "", "url", "", "tip", "", "notice", "", "type", 0, "level", 0,
                "count", 0, "mode", 0, "status", 0, "login_mode", 0, "default", 0));
        sdkConfig.put("chl_conf", map("icon_url", ""));
        sdkConfig.put("btgo_app", map("package_name", "com.brivivia.box", "download_url", "https://box.example.com/box.apk"));
        sdkConfig.put("other_config", otherConfig);
        sdkConfig.put("allow_close_login_page", 1);
        sdkConfig.put("special_shield_gamebox", 0);
        sdkConfig.put("is_show_welfare_coin_record", 1);
        sdkConfig.put("is_show_exchange_welfare_coin", 1);
        sdkConfig.put("is_auto_login", 1);
        sdkConfig.put("gameplay_classify", Arrays.asList("角色扮演", "回合制"));
        sdkConfig.put("subject_classify", Arrays.asList("仙侠"));
        sdkConfig.put("pay_config", payConfig);
        sdkConfig.put("baidu_app_id", 12345L);
        sdkConfig.put("baidu_app_key", "bd_demo_key");
    }

    public void addCoupon(String id, String limit, String reduce, String expire, int state) {
        Coupon c = new Coupon();
        c.couponId = id;
        c.couponName = "满" + limit + "减" + reduce;
        c.limitAmount = limit;
        c.reduceAmount = reduce;
        c.expireTime = expire;
        c.userId = "10001";
        c.state = state;
        coupons.add(c);
    }

    void addRebate(String id, String subAccountId, String money, LocalDateTime time, int state) {
        Rebate r = new Rebate();
        r.id = id;
        r.userId = "10001";
        r.subAccountId = subAccountId;
        r.gameName = "仙侠传说";
        r.money = money;
        r.payTime = time.atZone(ZONE).toInstant().toEpochMilli();
        r.state = state;
        rebates.add(r);
    }

    void addFaq(String id, int optype, String question, String answer) {
        Faq f = new Faq();
        f.id = id;
        f.optype = optype;
        f.question = question;
        f.answer = answer;
        faqs.add(f);
    }

    void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            Object data = answer(integer(p, "a", 0), p);
            reply.put("state", 1);
            reply.put("msg", "");
            reply.put("data", data);
        } catch (Fail e) {
            reply.put("state", 0);
            reply.put("msg", e.getMessage());
        } catch (Exception e) {
            reply.put("state", 0);
            reply.put("msg", "服务器错误：" + e);
        }
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    synchronized Object answer(int code, Map<String, String> p) throws Exception {
        switch (code) {
            case 101:
                return userTree(user(p));
            case 102: {
                User u = user(p);
                int n = u.subAccounts.size() + 1;
                u.subAccounts.add(new SubAccount(u.userId + String.format("%02d", n), "小号" + n));
                return userTree(u);
            }
            case 205: {
                User u = user(p);
                double money = number(p, "money");
                List<Coupon> usable = new ArrayList<>();
                for (Coupon c : coupons) {
                    if (c.userId.equals(u.userId) && c.state == 0 && number(c.limitAmount) <= money) {
                        usable.add(c);
                    }
                }
                usable.sort(Comparator.comparingDouble((Coupon c) -> number(c.reduceAmount)).reversed());
                return map("price_info", priceInfo(u, money, "", "1".equals(p.get("isusesubsidy"))),
                        "coupon_config", map("coupon_count", usable.size(), "can_use_coupon", 1, "unusable_tip", "", "coupon_list", usable),
                        "user_info", userTree(u), "pay_config", payConfig, "pay_types", payTypeList());
            }
            case 206:
                if (quoteFails) {
                    throw new Fail("服务器繁忙");
                }
                return map("price_info", priceInfo(user(p), number(p, "money"), text(p, "coupon"), "1".equals(p.get("isusesubsidy"))));
            case 207:
                return createOrder(user(p), p);
            case 208: {
                Order o = orders.get(text(p, "orderid"));
                if (o == null) {
                    throw new Fail("订单不存在");
                }
                return map("orderid", o.orderId, "paid", o.paid ? 1 : 0);
            }
            case 301: {
                User u = user(p);
                int type = integer(p, "type", 0);
                String money = text(p, "money");
                List<Coupon> list = new ArrayList<>();
                for (Coupon c : coupons) {
                    if (c.userId.equals(u.userId) && c.state == type && (money.isEmpty() || number(c.limitAmount) <= number(money))) {
                        list.add(c);
                    }
                }
                return page(list, p);
            }
            case 302: {
                User u = user(p);
                for (Coupon c : coupons) {
                    if (c.userId.equals(u.userId) && c.couponId.equals(text(p, "couponid"))) {
                        return c;
                    }
                }
                throw new Fail("代金券不存在");
            }
            case 401: {
                User u = user(p);
                List<Rebate> own = new ArrayList<>();
                for (Rebate r : rebates) {
                    if (r.userId.equals(u.userId)) {
                        own.add(r);
                    }
                }
                own.sort(Comparator.comparingLong((Rebate r) -> r.payTime).reversed());
                List<JsonObject> list = new ArrayList<>();
                for (Rebate r : own) {
                    list.add(rebateTree(u, r));
                }
                return page(list, p);
            }
            case 402:
                return rebateTips;
            case 403:
                return checkRebate(user(p), text(p, "rebateid"));
            case 404: {
                User u = user(p);
                List<Rebate> chosen = new ArrayList<>();
                for (String id : text(p, "rebateid").split(",")) {
                    Rebate r = rebate(u, id);
                    if (r == null || r.state != 0) {
                        throw new Fail("该返利不可申请");
                    }
                    chosen.add(r);
                }
                for (Rebate r : chosen) {
                    r.state = 1;
                }
                return "申请成功";
            }
            case 501:
            case 502:
                return exchange(user(p), code == 502, integer(p, "mode", 1), integer(p, "direction", 1), number(p, "amount"));
            case 601:
                return popup;
            case 602:
                return promotions;
            case 802: {
                Map<String, Object> config = new LinkedHashMap<>(sdkConfig);
                config.put("pay_types", payTypeList());
                return config;
            }
            case 806: {
                int optype = integer(p, "optype", 1);
                List<Faq> list = new ArrayList<>();
                for (Faq f : faqs) {
                    if (f.optype == optype) {
                        list.add(f);
                    }
                }
                return page(list, p);
            }
            case 901:
                statistics.add(p);
                return null;
            case 902:
                logs.add(p);
                return null;
            case 903:
                events.add(p);
                return null;
            default:
                throw new Fail("未知请求 a=" + code);
        }
    }

    User user(Map<String, String> p) throws Fail {
        User u = users.get(text(p, "userid"));
        if (u == null || !u.token.equals(text(p, "token"))) {
            throw new Fail("登录已失效");
        }
        return u;
    }

    /** 价格：先减代金券（本人、未使用、满足门槛），再按补贴活动打折；补贴所需福利币与应付 1:1 */
    Map<String, Object> priceInfo(User u, double money, String couponId, boolean useSubsidy) {
        double pay = money;
        Map<String, Object> info = map("coupon_tip", "");
        Coupon c = usableCoupon(u, couponId, money);
        if (c != null) {
            pay = Math.max(0, pay - number(c.reduceAmount));
            info.put("coupon_tip", "已优惠" + c.reduceAmount + "元");
        }
        if (subsidyActivity) {
            if (useSubsidy) {
                pay = pay * SUBSIDY_RATE;
            }
            info.put("activity_name", "限时补贴");
            info.put("activity_desc", "使用福利币支付立享9折");
            info.put("activity_tip", "开启后按 1 福利币 = 1 元支付");
        }
        pay = round2(pay);
        info.put("pay_money", pay);
        info.put("subsidy_money", pay);
        return info;
    }

    Coupon usableCoupon(User u, String couponId, double money) {
        for (Coupon c : coupons) {
            if (c.couponId.equals(couponId) && c.userId.equals(u.userId) && c.state == 0 && number(c.limitAmount) <= money) {
                return c;
            }
        }
        return null;
    }

    /** 平台币订单（34 金币 35 黑金 36 福利币 39 点券）当场扣款；其它类型待 markPaid */
    Map<String, Object> createOrder(User u, Map<String, String> p) throws Fail {
        Order o = new Order();
        o.userId = u.userId;
        o.payType = integer(p, "paytype", 0);
        o.purpose = integer(p, "purpose", 1);
        o.money = number(p, "money");
        o.couponId = usableCoupon(u, text(p, "coupon"), o.money) != null ? text(p, "coupon") : "";
        o.payMoney = (double) priceInfo(u, o.money, o.couponId, "1".equals(p.get("isusesubsidy"))).get("pay_money");
        boolean coinPay = o.payType == 34 || o.payType == 35 || o.payType == 36 || o.payType == 39;
        if (coinPay) {
            if (balance(u, o.payType) < o.payMoney) {
                throw new Fail("余额不足");
            }
            setBalance(u, o.payType, round2(balance(u, o.payType) - o.payMoney));
        }
        o.orderId = "SO" + (++orderSeq);
        orders.put(o.orderId, o);
        if (coinPay) {
            pay(o);
        }
        String payUrl = coinPay ? "" : baseUrl().replace("/?", "") + "/pay.html?orderid=" + o.orderId;
        return map("orderid", o.orderId, "payurl", payUrl, "paid", o.paid ? 1 : 0);
    }

    /** 订单付款：用掉代金券；点券充值（purpose 19）到账 */
    void pay(Order o) {
        o.paid = true;
        for (Coupon c : coupons) {
            if (c.couponId.equals(o.couponId)) {
                c.state = 1;
            }
        }
        if (o.purpose == 19) {
            User u = users.get(o.userId);
            u.dianquan = round2(u.dianquan + o.money);
        }
    }

    static double balance(User u, int payType) {
        switch (payType) {
            case 34:
                return u.coin;
            case 35:
                return u.blackcoin;
            case 36:
                return u.welfareCoin;
            default:
                return u.dianquan;
        }
    }

    static void setBalance(User u, int payType, double value) {
        switch (payType) {
            case 34:
                u.coin = value;
                break;
            case 35:
                u.blackcoin = value;
                break;
            case 36:
                u.welfareCoin = value;
                break;
            default:
                u.dianquan = value;
        }
    }

    /**
     * mode 1 福利币换黑金（1 福利币 = 0.9 黑金），mode 2 黑金换福利币（1:1）。
     * direction 1 的 amount 为付出的福利币 / 想要的福利币，direction 2 为想要的黑金 / 付出的黑金；
     * 计算结果为另一种币的数量。
     */
    Object exchange(User u, boolean commit, int mode, int direction, double amount) throws Fail {
        double paid;
        double gained;
        if (mode == 1 && direction == 1) {
            paid = amount;
            gained = round2(amount * WELFARE_TO_BLACK);
        } else if (mode == 1) {
            gained = amount;
            paid = round2(amount / WELFARE_TO_BLACK);
        } else {
            paid = amount;
            gained = amount;
        }
        if (!commit) {
            return map("amount", format((mode == 1) == (direction == 1) ? gained : paid));
        }
        if (amount <= 0) {
            throw new Fail("请输入兑换数量");
        }
        if (paid > (mode == 1 ? u.welfareCoin : u.blackcoin)) {
            throw new Fail("余额不足");
        }
        if (mode == 1) {
            u.welfareCoin = round2(u.welfareCoin - paid);
            u.blackcoin = round2(u.blackcoin + gained);
        } else {
            u.blackcoin = round2(u.blackcoin - paid);
            u.welfareCoin = round2(u.welfareCoin + gained);
        }
        return map("message", "兑换成功，获得" + format(gained) + (mode == 1 ? "黑金" : "福利币"));
    }

    Rebate rebate(User u, String id) {
        for (Rebate r : rebates) {
            if (r.id.equals(id) && r.userId.equals(u.userId)) {
                return r;
            }
        }
        return null;
    }

    /** 同一小号、同一游戏、同一天的可申请返利有两笔以上时合并为一条 */
    Object checkRebate(User u, String id) throws Fail {
        Rebate r = rebate(u, id);
        if (r == null) {
            throw new Fail("返利不存在");
        }
        LocalDate day = day(r.payTime);
        List<Rebate> same = new ArrayList<>();
        for (Rebate other : rebates) {
            if (other.userId.equals(u.userId) && other.state == 0 && other.subAccountId.equals(r.subAccountId)
                    && other.gameName.equals(r.gameName) && day(other.payTime).equals(day)) {
                same.add(other);
            }
        }
        if (same.size() < 2) {
            return null;
        }
        same.sort(Comparator.comparingLong((Rebate x) -> x.payTime));
        Rebate merged = new Rebate();
        List<String> ids = new ArrayList<>();
        double sum = 0;
        for (Rebate x : same) {
            ids.add(x.id);
            sum += number(x.money);
        }
        merged.id = String.join(",", ids);
        merged.userId = r.userId;
        merged.subAccountId = r.subAccountId;
        merged.gameName = r.gameName;
        merged.money = format(sum);
        merged.payTime = r.payTime;
        return rebateTree(u, merged);
    }

    /** RebateInfo 的键；user_info 为充值所用小号 */
    JsonObject rebateTree(User u, Rebate r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", r.id);
        o.addProperty("game_name", r.gameName);
        o.addProperty("money", r.money);
        o.addProperty("pay_time", r.payTime);
        o.addProperty("state", r.state);
        JsonObject who = new JsonObject();
        who.addProperty("userid", r.subAccountId);
        for (SubAccount s : u.subAccounts) {
            if (s.id.equals(r.subAccountId)) {
                who.addProperty("nickname", s.name);
            }
        }
        o.add("user_info", who);
        return o;
    }

    /** UserInfo 的键；username、phone 用私钥加密 */
    JsonObject userTree(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("userid", u.userId);
        o.addProperty("username", encrypt(u.username));
        o.addProperty("nickname", u.nickname);
        o.addProperty("token", u.token);
        o.addProperty("phone", encrypt(u.phone));
        o.addProperty("headurl", u.headurl);
        o.addProperty("userchannelid", u.userChannelId);
        o.addProperty("coin", u.coin);
        o.addProperty("blackcoin", u.blackcoin);
        o.addProperty("welfare_coin", u.welfareCoin);
        o.addProperty("dianquan", u.dianquan);
        JsonArray alts = new JsonArray();
        for (SubAccount s : u.subAccounts) {
            JsonObject alt = new JsonObject();
            alt.addProperty("id", s.id);
            alt.addProperty("name", s.name);
            alts.add(alt);
        }
        o.add("altlist", alts);
        o.addProperty("pinpai", u.pinpai);
        o.addProperty("young_mod", u.youngMod);
        return o;
    }

    /** RSA/ECB/PKCS1Padding 私钥加密，标准 Base64；空值不加密 */
    static String encrypt(String plain) {
        if (plain == null || plain.isEmpty()) {
            return "";
        }
        try {
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    List<Map<String, Object>> payTypeList() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : payTypes.entrySet()) {
            list.add(map("type_id", e.getKey(), "state", e.getValue()));
        }
        return list;
    }

    /** ListResult 的键；page 从 1 开始 */
    static Map<String, Object> page(List<?> all, Map<String, String> p) {
        int page = integer(p, "page", 1);
        int size = integer(p, "pagesize", 10);
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        return map("list", new ArrayList<>(all.subList(from, to)), "page", page, "page_size", size, "total", all.size());
    }

    static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZONE).toLocalDate();
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    static String text(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    static double number(Map<String, String> p, String key) {
        return number(text(p, key));
    }

    static double number(String s) {
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    static int integer(Map<String, String> p, String key, int def) {
        String v = text(p, key);
        return v.isEmpty() ? def : Integer.parseInt(v);
    }

    static double round2(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** 最多两位小数的文本："9"、"4.5" */
    static String format(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
