// Stands in for the app's backend servers (api-bid, app-platform, portal, vehicle-service): an in-memory HTTP server.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's server on 127.0.0.1: requests are told apart by their "method" (ims.*) or "SERVICE" parameter, sent as query
 * or form. Accounts, tokens, vehicles, biddings, quotes, orders and messages live in memory; catalogue rows (cities,
 * areas, businesses, start-page adverts, app releases) are what {@link #seed} put there. Signed requests (ranstr,
 * timestamp, sign) are checked against the HMAC-MD5 key formats given to {@link #signKeys}; calls naming a username
 * must carry that user's ACCESSTOKEN (1111 unknown, 2222 expired, 1010 another user's).
 */
public final class AppServer {
    static final String OK = "1000", NO_DATA = "24001";
    static final long TOKEN_LIFE = 7L * 24 * 3600 * 1000, PAY_WINDOW = 30 * 60 * 1000;
    static final Gson GSON = new Gson();
    static final AtomicLong SEQ = new AtomicLong(1000);
    static final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>(), tokens = new ConcurrentHashMap<>(),
            orders = new ConcurrentHashMap<>(), biddings = new ConcurrentHashMap<>(), quotes = new ConcurrentHashMap<>();
    static final Map<String, List<Map<String, Object>>> vehicles = new ConcurrentHashMap<>(), messages = new ConcurrentHashMap<>(),
            addresses = new ConcurrentHashMap<>(), catalogue = new ConcurrentHashMap<>();
    static final List<String> keys = new ArrayList<>();
    static String[] aes;
    static HttpServer server;

    private AppServer() {
    }

    /** Starts on a free port of 127.0.0.1 and returns the base URL ("http://127.0.0.1:port/"). */
    public static synchronized String start() throws IOException {
        return start(0);
    }

    static synchronized String start(int port) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", AppServer::handle);
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Stops the server and forgets everything it stored. */
    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        for (Map<?, ?> m : new Map<?, ?>[]{users, tokens, orders, biddings, quotes, vehicles, messages, addresses, catalogue}) m.clear();
        keys.clear();
        aes = null;
    }

    /** The HMAC-MD5 key formats (String.format(key, ranstr, timestamp)) that signed requests may use. */
    public static void signKeys(String... formats) {
        keys.addAll(java.util.Arrays.asList(formats));
    }

    /** The AES password, salt and IV with which the sign-in screen wraps AUTHCODE (PBKDF2, 20202 rounds). */
    public static void authKey(String password, String salt, String iv) {
        aes = new String[]{password, salt, iv};
    }

    /** Adds a catalogue row: "city", "area" (cityCode, areaCode, areaName), "business" (id, city, areaCode, ...), "advert", "release". */
    public static void seed(String table, Map<String, Object> row) {
        catalogue.computeIfAbsent(table, k -> new ArrayList<>()).add(new LinkedHashMap<>(row));
    }

    /** A business's quote on a bidding (the workshop's side); returns the quote id the user confirms as biddingId. */
    public static String quote(String orderNumber, int businessId, String price) {
        Map<String, Object> b = biddings.get(orderNumber);
        if (b == null) throw new IllegalArgumentException("no bidding " + orderNumber);
        String id = String.valueOf(SEQ.incrementAndGet());
        quotes.put(id, row("id", id, "orderNumber", orderNumber, "businessId", businessId, "price", price));
        b.put("offerCount", ((Number) b.get("offerCount")).intValue() + 1);
        messages.computeIfAbsent((String) b.get("username"), k -> new ArrayList<>()).add(row("id", "M" + id, "serviceModule",
                String.valueOf(b.get("serviceModule")), "read", false, "messageX", "new quote " + price, "createTime", System.currentTimeMillis(),
                "orderInfo", row("biddingNumber", orderNumber, "biddingId", id, "serviceModule", String.valueOf(b.get("serviceModule")), "businessId", String.valueOf(businessId))));
        return id;
    }

    /** The payment provider's confirmation: the order turns from unpaid (10) to paid (20). */
    public static void settle(String orderNum) {
        Map<String, Object> o = orders.get(orderNum);
        if (o == null) throw new IllegalArgumentException("no order " + orderNum);
        o.put("orderState", 20);
    }

    /** README start command: java backend.AppServer [port] [signKeyFormat...]. */
    public static void main(String[] args) throws IOException {
        for (int i = 1; i < args.length; i++) signKeys(args[i]);
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    static void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new TreeMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("json")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet())
                p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        } else {
            parse(new String(body, StandardCharsets.UTF_8), p);
        }
        Map<String, Object> reply;
        try {
            reply = answer(p, String.valueOf(ex.getRequestHeaders().getFirst("Host")));
        } catch (RuntimeException e) {
            reply = fail("9999", String.valueOf(e.getMessage()));
        }
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static Map<String, Object> answer(Map<String, String> p, String host) {
        if (p.containsKey("sign") && !signed(p)) return fail("8003", "签名认证错误");
        String service = p.get("SERVICE"), method = p.get("method");
        if (service != null) return host.startsWith("push") ? push(service, p) : service(service, p);
        if (method == null) return fail("9999", "no method");
        String user = p.containsKey("username") ? p.get("username") : p.get("userName");
        if (user != null) {
            Map<String, Object> t = tokens.get(String.valueOf(p.get("ACCESSTOKEN")));
            if (t == null) return fail("1111", "token无效");
            if ((long) t.get("expires") < System.currentTimeMillis()) return fail("2222", "token失效");
            if (!user.equals(t.get("user"))) return fail("1010", "token与用户不符");
        }
        return method(method, user != null ? user : p.get("sequence"), p);
    }

    /** The account services (SERVICE codes) of URL_SERVER and app-platform. */
    static Map<String, Object> service(String code, Map<String, String> p) {
        switch (code) {
            case "63": { // register
                String user = p.get("USER");
                if (user == null || users.containsKey(user)) return fail("1001", "用户已存在");
                users.put(user, row("user", user, "tel", p.get("TEL"), "pwd", p.get("PWD"), "name", "", "gender", "", "address", ""));
                return ok();
            }
            case "1":
            case "97": { // sign in: USER + PWD (md5) or USER/TELPHONE + AUTHCODE (AES of the md5)
                Map<String, Object> u = account(p.get("USER") != null ? p.get("USER") : p.get("TELPHONE"));
                if (u == null) return fail("1001", "账号不存在");
                String pwd = (String) u.get("pwd");
                boolean good = p.get("PWD") != null ? p.get("PWD").equalsIgnoreCase(pwd)
                        : p.get("AUTHCODE") != null && p.get("AUTHCODE").equals(wrap(pwd));
                if (!good) return fail("1002", "密码错误");
                Map<String, Object> r = ok();
                Map<String, Object> info = loginInfo(u, issue((String) u.get("user")));
                if ("97".equals(code)) {
                    r.put("parameter", info);
                } else { // the SDK's own sign-in reads Name as the display name
                    info.put("Name", u.get("name"));
                    r.putAll(info);
                }
                return r;
            }
            case "101": { // re-sign in: the old token buys a new one
                Map<String, Object> t = tokens.remove(String.valueOf(p.get("TOKEN")));
                if (t == null) return fail("1111", "token无效");
                Map<String, Object> r = ok();
                r.putAll(issue((String) t.get("user")));
                return r;
            }
            case "34": { // user info
                Map<String, Object> u = users.get(String.valueOf(p.get("USER")));
                if (u == null) return fail("1001", "账号不存在");
                Map<String, Object> r = ok();
                r.putAll(row("NAME", u.get("name"), "ADDRESS", u.get("address"), "PHONE", u.get("tel"), "GENDER", u.get("gender")));
                return r;
            }
            case "36": { // change password
                Map<String, Object> u = users.get(String.valueOf(p.get("USER")));
                if (u == null) return fail("1001", "账号不存在");
                if (!String.valueOf(p.get("OLDPASSWORD")).equalsIgnoreCase((String) u.get("pwd"))) return fail("1002", "密码错误");
                u.put("pwd", p.get("NEWPASSWORD"));
                return ok();
            }
            default:
                return fail("9999", "unknown SERVICE " + code);
        }
    }

    /** The push server (its SERVICE codes collide with the portal's, so the Host header tells them apart). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> push(String code, Map<String, String> p) {
        Map<String, Object> u = users.get(String.valueOf(p.get("USERNAME")));
        if (u == null) return fail("1001", "账号不存在");
        Map<String, Object> set = (Map<String, Object>) u.computeIfAbsent("push", k -> row("TRUBOSWITCH", "1", "FIREUPSWITCH", "1",
                "FIREDOWNSWICH", "1", "ACCIDENTSWITCH", "1", "TRANSSWITCH", "1", "VIBRATIONSWITCH", "1", "VIBRATIONLEVEL", "1"));
        switch (code) {
            case "5":
                for (String k : new ArrayList<>(set.keySet())) {
                    String sent = p.get("FIREDOWNSWICH".equals(k) ? "FIREDOWNSWITCH" : k);
                    if (sent != null) set.put(k, sent);
                }
                return ok();
            case "6": {
                Map<String, Object> r = ok();
                r.putAll(set);
                return r;
            }
            default:
                return fail("9999", "unknown push SERVICE " + code);
        }
    }

    static Map<String, Object> method(String m, String user, Map<String, String> p) {
        List<Map<String, Object>> cars = user == null ? new ArrayList<>() : vehicles.computeIfAbsent(user, k -> new ArrayList<>());
        switch (m) {
            case "ims.bid.certified.getStartPageAdvertisement":
                return list("data", rows("advert", p, "type"));
            case "ims.bid.client.checkUpdate": {
                List<Map<String, Object>> r = rows("release", p, "clientNumber");
                return r.isEmpty() ? fail(NO_DATA, "暂无数据") : with("data", r.get(r.size() - 1));
            }
            case "ims.bid.home.cityList": {
                List<Map<String, Object>> all = rows("city", p), hot = new ArrayList<>();
                for (Map<String, Object> c : all) if (Boolean.TRUE.equals(c.get("hot"))) hot.add(c);
                return with("data", row("hotCity", hot, "list", all, "lastTime", String.valueOf(System.currentTimeMillis())));
            }
            case "ims.address.areaByCity":
                return list("data", rows("area", p, "cityCode"));
            case "ims.bid.businessList":
                return list("data", page(shops(p), p));
            case "ims.bid.serving.businessList": {
                List<Map<String, Object>> r = page(shops(p), p);
                return r.isEmpty() ? fail(NO_DATA, "暂无数据") : with("data", row("list", r));
            }
            case "ims.bid.user.unreadCount": {
                Map<String, Integer> byModule = new TreeMap<>();
                for (Map<String, Object> msg : messages.getOrDefault(user, new ArrayList<>()))
                    if (!(Boolean) msg.get("read")) byModule.merge((String) msg.get("serviceModule"), 1, Integer::sum);
                List<Map<String, Object>> counts = new ArrayList<>();
                int total = 0;
                for (Map.Entry<String, Integer> e : byModule.entrySet()) {
                    counts.add(row("serviceModule", e.getKey(), "messageCount", e.getValue()));
                    total += e.getValue();
                }
                return with("data", row("count", total, "biddingCount", counts));
            }
            case "ims.bid.user.messageList": {
                List<Map<String, Object>> r = new ArrayList<>();
                for (Map<String, Object> msg : messages.getOrDefault(user, new ArrayList<>())) {
                    Map<String, Object> c = new LinkedHashMap<>(msg);
                    c.put("readMessage", msg.get("read"));
                    c.put("readState", (Boolean) msg.get("read") ? 1 : 0);
                    r.add(0, c);
                }
                return list("messages", page(r, p));
            }
            case "ims.bid.user.readMessage":
            case "ims.bid.user.readAll": {
                int n = 0;
                for (Map<String, Object> msg : messages.getOrDefault(user, new ArrayList<>()))
                    if (!p.containsKey("msgId") || msg.get("id").equals(p.get("msgId"))) {
                        msg.put("read", true);
                        n++;
                    }
                return n > 0 || !p.containsKey("msgId") ? ok() : fail(NO_DATA, "消息不存在");
            }
            case "ims.bid.passport.vehicle.add": {
                String frame = p.containsKey("frameNumber") ? p.get("frameNumber") : p.containsKey("vin") ? p.get("vin") : "F" + SEQ.incrementAndGet();
                if (find(cars, "frameNumber", frame) != null) return fail("24033", "车辆已存在");
                Map<String, Object> v = row("username", user, "frameNumber", frame, "vin", frame, "isDefault", 0, "isDelect", 0,
                        "registerTime", String.valueOf(System.currentTimeMillis()), "updateTime", System.currentTimeMillis());
                vehicle(v, p);
                cars.add(v);
                if ("1".equals(p.get("isDefault")) || cars.size() == 1) makeDefault(cars, v);
                return with("data", v);
            }
            case "ims.bid.passport.vehicle.list":
                return list("vehicleList", cars);
            case "ims.bid.passport.vehicle.vin":
            case "ims.bid.passport.vehicle.default": {
                Map<String, Object> v = p.containsKey("vin") ? find(cars, "vin", p.get("vin")) : find(cars, "isDefault", 1);
                return v == null ? fail(NO_DATA, "暂无车辆") : with("data", v);
            }
            case "ims.bid.passport.vehicle.update": {
                Map<String, Object> v = find(cars, "frameNumber", p.get("frameNumber"));
                if (v == null) return fail(NO_DATA, "车辆不存在");
                vehicle(v, p);
                v.put("updateTime", System.currentTimeMillis());
                return ok();
            }
            case "ims.bid.passport.vehicle.update.vin": {
                Map<String, Object> v = find(cars, "frameNumber", p.get("oldFrameNumber"));
                if (v == null) return fail(NO_DATA, "车辆不存在");
                if (find(cars, "frameNumber", p.get("newFrameNumber")) != null) return fail("24033", "车辆已存在");
                v.put("frameNumber", p.get("newFrameNumber"));
                v.put("vin", p.get("newFrameNumber"));
                v.put("updateTime", System.currentTimeMillis());
                return ok();
            }
            case "ims.bid.passport.vehicle.default.update": {
                Map<String, Object> v = find(cars, "frameNumber", p.get("frameNumber"));
                if (v == null) return fail(NO_DATA, "车辆不存在");
                makeDefault(cars, v);
                return ok();
            }
            case "ims.bid.passport.vehicle.delete": {
                Map<String, Object> v = find(cars, "frameNumber", p.get("frameNumber"));
                if (v == null) return fail(NO_DATA, "车辆不存在");
                cars.remove(v);
                if (Integer.valueOf(1).equals(v.get("isDefault")) && !cars.isEmpty()) makeDefault(cars, cars.get(0));
                return ok();
            }
            case "ims.bid.bidding.publish.base": {
                String num = "B" + SEQ.incrementAndGet();
                long now = System.currentTimeMillis();
                Map<String, Object> b = row("orderNum", num, "username", user, "serviceModule", Integer.parseInt(p.get("serviceModule")),
                        "biddingState", 0, "createTime", now, "expireTime", now + 24 * 3600 * 1000L, "offerCount", 0,
                        "serviceItem", p.get("serviceContent"), "city", p.get("city"));
                Map<String, Object> car = carOf(cars, p.get("serviceInfo"));
                if (car != null) {
                    b.put("vehicleInfoDto", car);
                    b.put("vehicleNum", car.get("vehicleNum"));
                }
                biddings.put(num, b);
                return with("data", num);
            }
            case "ims.bid.bidding.publish.list": {
                List<Map<String, Object>> r = new ArrayList<>();
                for (Map<String, Object> b : biddings.values())
                    if (user.equals(b.get("username")) && match(b, p, "serviceModule") && match(b, p, "orderNumber", "orderNum")) {
                        Map<String, Object> c = new LinkedHashMap<>(b);
                        c.put("nowTime", System.currentTimeMillis());
                        r.add(c);
                    }
                r.sort((a, b) -> Long.compare((long) b.get("createTime"), (long) a.get("createTime")));
                return list("data", page(r, p));
            }
            case "ims.bid.bidding.details.bidding.base": {
                Map<String, Object> b = biddings.get(p.get("orderNumber"));
                if (b == null) return fail(NO_DATA, "服务单不存在");
                return with("data", row("serviceModule", b.get("serviceModule"), "repairBidingDetailsBase", row("repairBase", b)));
            }
            case "ims.bid.bidding.offer.list": {
                Map<String, Object> b = biddings.get(p.get("orderNumber"));
                if (b == null) return fail(NO_DATA, "服务单不存在");
                List<Map<String, Object>> r = new ArrayList<>();
                for (Map<String, Object> q : quotes.values()) if (q.get("orderNumber").equals(b.get("orderNum"))) r.add(offer(q, b));
                return with("data", row("biddingState", b.get("biddingState"), "expireTime", b.get("expireTime"), "nowTime",
                        System.currentTimeMillis(), "offerList", page(r, p), "offerCount", r.size(), "noReadCount", 0));
            }
            case "ims.bid.bidding.details.offer.base": {
                Map<String, Object> q = quotes.get(String.valueOf(p.get("offerId")));
                if (q == null) return fail(NO_DATA, "报价不存在");
                Map<String, Object> b = biddings.get(q.get("orderNumber"));
                return with("data", row("serviceModule", b.get("serviceModule"), "repairOfferDetailsBase",
                        row("biddingOfferBase", offer(q, b), "biddingOrderBase", b)));
            }
            case "ims.bid.bidding.cancel.base": {
                Map<String, Object> b = biddings.get(p.get("orderNumber"));
                if (b == null || (int) b.get("biddingState") != 0) return fail(NO_DATA, "服务单不可取消");
                b.put("biddingState", 2);
                b.put("mark", p.get("mark"));
                return with("data", true);
            }
            case "ims.bid.order.user.cancel":
            case "ims.bid.order.user.delete": {
                Map<String, Object> o = mine(user, p.get("orderNum"));
                if (o == null) return fail("24007", "没有订单");
                if (m.endsWith("delete")) orders.remove(o.get("orderNum"));
                else if ((int) o.get("orderState") == 10) o.putAll(row("cancelState", 1, "reason", p.get("reason")));
                else return fail("24031", "订单不可取消");
                return ok();
            }
            case "ims.bid.order.user.aliPay":
            case "ims.bid.order.user.weChatPay": { // a pay request for the provider's SDK; the order stays unpaid until settle()
                Map<String, Object> o = mine(user, p.get("orderNum"));
                if (o == null) return fail("24007", "没有订单");
                if ((int) o.get("orderState") != 10 || (int) o.get("cancelState") != 0) return fail("24031", "订单不可支付");
                if (m.endsWith("aliPay")) return with("data", "out_trade_no=" + o.get("orderNum") + "&total_amount=" + o.get("price") + "&subject=" + o.get("title"));
                return with("data", row("prepayid", "wx" + o.get("orderNum"), "noncestr", UUID.randomUUID().toString().replace("-", ""),
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "appPackage", "Sign=WXPay"));
            }
            case "ims.bid.order.user.confirm": {
                Map<String, Object> q = quotes.get(String.valueOf(p.get("biddingId")));
                Object businessId = q != null ? q.get("businessId") : p.get("businessId");
                Map<String, Object> shop = business(businessId);
                if (shop == null) return fail(NO_DATA, "商家不存在");
                Map<String, Object> offer = row("businessInfo", shop, "totalPrice", q == null ? null : q.get("price"),
                        "originalPrice", q == null ? null : q.get("price"), "serviceModule", Integer.parseInt(p.get("serviceModule")));
                return with("data", row("serviceModule", offer.get("serviceModule"), "repairBidding", offer));
            }
            case "ims.bid.order.user.create": {
                Map<String, Object> q = quotes.get(String.valueOf(p.get("biddingId")));
                if (q == null && p.containsKey("biddingId")) return fail(NO_DATA, "报价不存在");
                Map<String, Object> shop = business(q != null ? q.get("businessId") : p.get("businessId"));
                if (shop == null) return fail(NO_DATA, "商家不存在");
                String num = "O" + SEQ.incrementAndGet();
                long now = System.currentTimeMillis();
                Map<String, Object> b = q == null ? null : biddings.get(q.get("orderNumber"));
                Map<String, Object> o = row("orderNum", num, "username", user, "serviceModule", Integer.parseInt(p.get("serviceModule")),
                        "payMode", Integer.parseInt(String.valueOf(p.getOrDefault("payMode", "0"))), "arriveTime", p.get("arriveTime"),
                        "price", q == null ? p.get("price") : q.get("price"), "orderState", 10, "cancelState", 0, "refundState", 0,
                        "createTime", now, "expireTime", now + PAY_WINDOW, "businessInfo", shop,
                        "biddingNumber", b == null ? null : b.get("orderNum"), "title", shop.get("abbreviation"),
                        "vehicleInfo", b == null ? null : b.get("vehicleInfoDto"), "checkCode", String.valueOf(100000 + SEQ.get() % 900000));
                if (b != null) b.put("biddingState", 1);
                orders.put(num, o);
                return with("data", num);
            }
            case "ims.bid.order.user.list": {
                List<Map<String, Object>> r = new ArrayList<>();
                String state = p.get("state");
                for (Map<String, Object> o : orders.values())
                    if (user.equals(o.get("username")) && match(o, p, "serviceModule")
                            && (state == null || "-1".equals(state) || state.equals(String.valueOf(o.get("orderState"))))) r.add(o);
                r.sort((a, b) -> Long.compare((long) b.get("createTime"), (long) a.get("createTime")));
                return list("data", page(r, p));
            }
            case "ims.bid.order.user.details": {
                Map<String, Object> o = mine(user, p.get("orderNum"));
                if (o == null) return fail("24007", "没有订单");
                Map<String, Object> d = new LinkedHashMap<>(o);
                d.put("currentTime", System.currentTimeMillis());
                return with("data", row("serviceModule", o.get("serviceModule"), (int) o.get("serviceModule") == 2001 ? "carInsurance" : "repairBidding", d));
            }
            case "ims.bid.order.user.price": {
                Map<String, Object> o = mine(user, p.get("orderNum"));
                if (o == null) return fail("24007", "没有订单");
                if ((int) o.get("orderState") != 10) return fail("24031", "订单已支付");
                return with("repay", row("title", o.get("title"), "price", o.get("price"), "expireTime", o.get("expireTime"),
                        "currentTime", System.currentTimeMillis(), "serviceModule", o.get("serviceModule"), "orderNum", o.get("orderNum")));
            }
            case "ims.bid.order.various.types.count": {
                int pay = 0, service = 0, bidding = 0;
                for (Map<String, Object> o : orders.values())
                    if (user.equals(o.get("username"))) {
                        if ((int) o.get("orderState") == 10) pay++;
                        if ((int) o.get("orderState") == 20) service++;
                    }
                for (Map<String, Object> b : biddings.values()) if (user.equals(b.get("username")) && (int) b.get("biddingState") == 0) bidding++;
                return with("orderStateCountDto", row("biding", bidding, "waitingService", service, "waitingEvaluate", 0, "waitingPayment", pay, "waitingRefund", 0));
            }
            case "ims.bid.address.list":
                return list("data", addresses.getOrDefault(user, new ArrayList<>()));
            case "ims.bid.address.save": {
                List<Map<String, Object>> own = addresses.computeIfAbsent(user, k -> new ArrayList<>());
                Map<String, Object> a = p.containsKey("id") ? find(own, "id", p.get("id")) : null;
                if (a == null) own.add(a = row("id", (int) SEQ.incrementAndGet()));
                for (String k : new String[]{"linkman", "contact", "province", "city", "region", "street", "address", "latitude", "longitude", "cityId"})
                    if (p.containsKey(k)) a.put(k, p.get(k));
                if (p.containsKey("areaCode")) a.put("regionId", p.get("areaCode"));
                a.put("defaultState", "1".equals(p.get("defaultState")) ? 1 : 0);
                if ("1".equals(p.get("defaultState"))) for (Map<String, Object> o : own) if (o != a) o.put("defaultState", 0);
                return ok();
            }
            case "ims.bid.address.delete":
                return addresses.getOrDefault(user, new ArrayList<>()).remove(find(addresses.getOrDefault(user, new ArrayList<>()), "id", p.get("addressId")))
                        ? ok() : fail(NO_DATA, "地址不存在");
            case "ims.bid.user.autoBidding":
                return users.containsKey(user) ? with("setting", users.get(user).getOrDefault("autoBidding", "0")) : fail("1001", "账号不存在");
            case "ims.bid.user.pullAutoBidding":
                if (!users.containsKey(user)) return fail("1001", "账号不存在");
                users.get(user).put("autoBidding", p.get("autoBidding"));
                return ok();
            case "ims.bid.update.head":
                if (!users.containsKey(user)) return fail("1001", "账号不存在");
                users.get(user).put("avatars", p.get("avatars"));
                return with("data", p.get("avatars"));
            case "ims.bid.member.message": { // membership is bought, never granted here: a member is a user whose vehicle is one
                int members = 0;
                for (Map<String, Object> v : vehicles.getOrDefault(user, new ArrayList<>())) if (Boolean.TRUE.equals(v.get("isMember"))) members++;
                return with("memberMessage", row("isMember", members > 0, "vipCarCount", members, "lowerLevelCount", 0, "rewardCount", 0, "rewardMoney", 0));
            }
            default:
                return fail("9999", "unknown method " + m);
        }
    }

    // ---- helpers

    static Map<String, Object> account(String name) {
        if (name == null) return null;
        if (users.containsKey(name)) return users.get(name);
        for (Map<String, Object> u : users.values()) if (name.equals(u.get("tel"))) return u;
        return null;
    }

    static Map<String, Object> issue(String user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        long expires = System.currentTimeMillis() + TOKEN_LIFE;
        tokens.put(token, row("user", user, "expires", expires));
        return row("accesstoken", token, "accesstoken_valid_time", String.valueOf(expires));
    }

    static Map<String, Object> loginInfo(Map<String, Object> u, Map<String, Object> token) {
        String user = (String) u.get("user");
        Map<String, Object> r = row("Name", user, "userName", user, "Nickname", u.get("name"), "Telephone", u.get("tel"),
                "Gender", u.get("gender"), "address", u.get("address"), "avatars", u.get("avatars"), "is_setPass", "1");
        Map<String, Object> car = find(vehicles.getOrDefault(user, new ArrayList<>()), "isDefault", 1);
        if (car != null) r.putAll(row("Vehicle", car.get("vehicleName"), "CarModel", car.get("vehicleNum"),
                "RegisrationNum", car.get("plateNum"), "CHASSISNO", car.get("vin"), "chassisno", car.get("vin"), "SN", car.get("sn")));
        r.putAll(token);
        return r;
    }

    static String wrap(String md5) {
        if (aes == null || md5 == null) return null;
        try {
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(aes[0].toCharArray(), aes[1].getBytes(), 20202, 128)).getEncoded();
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(aes[2].getBytes()));
            return Base64.getEncoder().encodeToString(c.doFinal(md5.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return null;
        }
    }

    /** Checks sign = HMAC-MD5(format(key, ranstr, timestamp), ranstr + sorted name+value pairs + timestamp). */
    static boolean signed(Map<String, String> p) {
        String ranstr = p.get("ranstr"), time = p.get("timestamp");
        StringBuilder sb = new StringBuilder(String.valueOf(ranstr));
        for (Map.Entry<String, String> e : p.entrySet()) if (!e.getKey().equals("sign")) sb.append(e.getKey()).append(e.getValue());
        sb.append(time);
        for (String key : keys) {
            try {
                Mac mac = Mac.getInstance("HmacMD5");
                mac.init(new SecretKeySpec(String.format(key, ranstr, time).getBytes(StandardCharsets.UTF_8), "HmacMD5"));
                StringBuilder hex = new StringBuilder();
                for (byte b : mac.doFinal(sb.toString().getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
                if (MessageDigest.isEqual(hex.toString().getBytes(), p.get("sign").getBytes())) return true;
            } catch (Exception ignored) {
                // a key that cannot be used matches nothing
            }
        }
        return false;
    }

    static void vehicle(Map<String, Object> v, Map<String, String> p) {
        for (String k : new String[]{"vehicleName", "vehicleNum", "plateNum", "buyingTime", "buyingPrice", "engineNumber", "realName", "image"})
            if (p.containsKey(k)) v.put(k, p.get(k));
        if (p.containsKey("mileage")) v.put("mileage", (int) Double.parseDouble(p.get("mileage")));
    }

    static void makeDefault(List<Map<String, Object>> cars, Map<String, Object> v) {
        for (Map<String, Object> c : cars) c.put("isDefault", c == v ? 1 : 0);
    }

    /** The vehicle a bidding's serviceInfo JSON names (frameNumber, vin or vehicleNum), else the default one. */
    static Map<String, Object> carOf(List<Map<String, Object>> cars, String info) {
        if (info != null && info.trim().startsWith("{")) {
            JsonObject o = JsonParser.parseString(info).getAsJsonObject();
            for (String k : new String[]{"frameNumber", "vin", "vehicleNum"})
                if (o.has(k) && o.get(k).isJsonPrimitive()) {
                    Map<String, Object> c = find(cars, k, o.get(k).getAsString());
                    if (c != null) return c;
                }
        }
        return find(cars, "isDefault", 1);
    }

    static Map<String, Object> business(Object id) {
        for (Map<String, Object> b : catalogue.getOrDefault("business", new ArrayList<>()))
            if (String.valueOf(b.get("id")).equals(String.valueOf(id))) return b;
        return null;
    }

    static Map<String, Object> offer(Map<String, Object> q, Map<String, Object> b) {
        return row("offerId", q.get("id"), "orderNumber", b.get("orderNum"), "orderNum", b.get("orderNum"), "serviceModule", b.get("serviceModule"),
                "businessId", String.valueOf(q.get("businessId")), "businessInfo", business(q.get("businessId")), "price", q.get("price"),
                "originalPrice", q.get("price"), "offerState", 0, "readState", 0);
    }

    static Map<String, Object> mine(String user, String orderNum) {
        Map<String, Object> o = orderNum == null ? null : orders.get(orderNum);
        return o != null && o.get("username").equals(user) ? o : null;
    }

    /** The catalogue rows whose given fields equal the request parameters of the same name (absent or empty ones match all). */
    static List<Map<String, Object>> rows(String table, Map<String, String> p, String... keys) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> row : catalogue.getOrDefault(table, new ArrayList<>())) {
            boolean all = true;
            for (String k : keys) if (!match(row, p, k)) all = false;
            if (all) r.add(row);
        }
        return r;
    }

    /** Businesses of the asked city/area/kind; "distance" ordering sorts by distance from the caller's gps ("lat,lng") or latitude/longitude. */
    static List<Map<String, Object>> shops(Map<String, String> p) {
        List<Map<String, Object>> r = rows("business", p, "city", "cityCode", "areaCode", "level", "category", "certifiedState", "serviceModule");
        String at = p.getOrDefault("gps", "");
        if (at.isEmpty() && p.containsKey("latitude")) at = p.get("latitude") + "," + p.get("longitude");
        double[] me = point(at);
        if (me != null && String.valueOf(p.get("ordering")).contains("distance")) {
            r.sort(java.util.Comparator.comparingDouble(b -> {
                double[] it = point(String.valueOf(b.get("gps")));
                return it == null ? Double.MAX_VALUE : Math.hypot(it[0] - me[0], (it[1] - me[1]) * Math.cos(Math.toRadians(me[0])));
            }));
        }
        return r;
    }

    static double[] point(String gps) {
        String[] ll = gps.split(",");
        try {
            return ll.length == 2 ? new double[]{Double.parseDouble(ll[0].trim()), Double.parseDouble(ll[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static boolean match(Map<String, Object> row, Map<String, String> p, String param, String... field) {
        String want = p.get(param);
        return want == null || want.isEmpty() || want.equals(String.valueOf(row.get(field.length > 0 ? field[0] : param)));
    }

    static Map<String, Object> find(List<Map<String, Object>> rows, String field, Object value) {
        for (Map<String, Object> r : rows) if (String.valueOf(value).equals(String.valueOf(r.get(field)))) return r;
        return null;
    }

    static List<Map<String, Object>> page(List<Map<String, Object>> r, Map<String, String> p) {
        if (!p.containsKey("page") || !p.containsKey("pageSize")) return r;
        int size = Integer.parseInt(p.get("pageSize")), from = Math.max(0, (Integer.parseInt(p.get("page")) - 1) * size);
        return from >= r.size() ? new ArrayList<>() : r.subList(from, Math.min(r.size(), from + size));
    }

    static void parse(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok() {
        return row("result", OK, "RESULT", OK, "message", "成功");
    }

    static Map<String, Object> with(String key, Object value) {
        Map<String, Object> r = ok();
        r.put(key, value);
        return r;
    }

    static Map<String, Object> list(String key, List<Map<String, Object>> rows) {
        return rows.isEmpty() ? fail(NO_DATA, "暂无数据") : with(key, rows);
    }

    static Map<String, Object> fail(String code, String msg) {
        return row("result", code, "RESULT", code, "message", msg);
    }
}
