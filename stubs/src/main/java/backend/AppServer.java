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
            addresses = new ConcurrentHashMap<>(), catalogue = new ConcurrentHashMap<>(), db = new ConcurrentHashMap<>();
    static final List<String> keys = new ArrayList<>();
    static final Map<String, byte[]> files = new ConcurrentHashMap<>();
    static final Map<String, String> codes = new ConcurrentHashMap<>(), binds = new ConcurrentHashMap<>();
    static final byte[] SECRET = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);
    static String[] aes;
    static HttpServer server;
    static final ThreadLocal<com.sun.net.httpserver.Headers> HEADERS = new ThreadLocal<>();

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
        Mds.ftpStop();
        for (Map<?, ?> m : new Map<?, ?>[]{users, tokens, orders, biddings, quotes, vehicles, messages, addresses, catalogue, db}) m.clear();
        keys.clear();
        files.clear();
        codes.clear();
        binds.clear();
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

    /** A file its publisher put in the object store (e.g. the APK a "release" row's path names): GET base URL + key serves it. */
    public static void publish(String key, byte[] bytes) {
        files.put(key, bytes);
    }

    /** A business's quote on a bidding (the workshop's side); returns the quote id the user confirms as biddingId. */
    public static String quote(String orderNumber, int businessId, String price) {
        return quote(orderNumber, businessId, price, new ArrayList<>());
    }

    /** The same with the quoted items (a repair quote's rows: name, price, materials; an insurance quote's: type 1-4, insuranceItem, property, price). */
    public static String quote(String orderNumber, int businessId, String price, List<Map<String, Object>> items) {
        Map<String, Object> b = biddings.get(orderNumber);
        if (b == null) throw new IllegalArgumentException("no bidding " + orderNumber);
        String id = String.valueOf(SEQ.incrementAndGet());
        quotes.put(id, row("id", id, "orderNumber", orderNumber, "businessId", businessId, "price", price, "itemList", items, "createTime", System.currentTimeMillis()));
        b.put("offerCount", ((Number) b.get("offerCount")).intValue() + 1);
        Map<String, Object> shop = business(businessId); // the row's second line: the quoting shop and its price
        messages.computeIfAbsent((String) b.get("username"), k -> new ArrayList<>()).add(row("id", "M" + id, "serviceModule",
                String.valueOf(b.get("serviceModule")), "read", false, "messageX", "new quote " + price, "createTime", System.currentTimeMillis(), "type", "1",
                "additional", (shop == null ? "商家" + businessId : shop.get("abbreviation")) + " 报价 ¥" + price,
                "orderInfo", row("biddingNumber", orderNumber, "biddingId", id, "skipType", 3, "serviceModule", String.valueOf(b.get("serviceModule")), "businessId", String.valueOf(businessId))));
        return id;
    }

    /** The payment provider's confirmation: the order turns from unpaid (10) to paid (20). */
    public static void settle(String orderNum) {
        Map<String, Object> o = orders.get(orderNum);
        for (List<Map<String, Object>> t : db.values())
            for (Map<String, Object> x : t) if (o == null && (orderNum.equals(x.get("orderNum")) || orderNum.equals(x.get("ordernum")))) o = x;
        if (o == null) throw new IllegalArgumentException("no order " + orderNum);
        o.put("orderState", 20);
    }

    /** The workshop closes a paid order with the user's check code: it turns from paid (20) to done, for the user to evaluate (40). */
    public static void finish(String orderNum) {
        orders.get(orderNum).put("orderState", 40);
    }

    /**
     * The workshop's follow-up record on a paid order: the first takes the car in (its time is the order's factoryTime, the record
     * type 1 "车辆进厂"), later ones are the workshop's messages (type 2); newest first, as the follow-up detail lists them.
     */
    @SuppressWarnings("unchecked")
    public static void follow(String orderNum, String content, String... images) {
        Map<String, Object> o = orders.get(orderNum);
        if (o == null || (int) o.get("orderState") < 20) throw new IllegalArgumentException("no paid order " + orderNum);
        long now = System.currentTimeMillis();
        o.putIfAbsent("factoryTime", now);
        List<Object> records = (List<Object>) o.computeIfAbsent("records", k -> new ArrayList<>());
        records.add(0, row("createTime", now, "type", records.isEmpty() ? 1 : 2, "content", content, "images", List.of(images)));
    }

    /** The token's life runs out (the time a test cannot wait): requests carrying it get 2222. */
    public static void expire(String token) {
        tokens.get(token).put("expires", 0L);
    }

    /** The check code last sent to the user's (or phone number's) phone: the SMS the user would read. */
    public static String code(String userOrPhone) {
        return users.containsKey(userOrPhone) ? (String) users.get(userOrPhone).get("code") : codes.get(userOrPhone);
    }

    /**
     * An upload of the user's car device (the device's side): kind "gps" (LATITUDE, LONGITUDE), "condition", "monitor", "voltage",
     * "oil", "mile", "speed", "dtc", "drive" (a drive log), "speedtest"/"check" (ID, STATE, ... answering a request), each
     * with TIME "yyyy-MM-dd HH:mm:ss" (now if absent) and an ID; a row with the ID of an earlier one replaces it. A 4G device's records
     * go under its deviceId or carSequence (as its requests name it): also "statistic", "detected", "message", "fenceAlert", drives with travelId.
     */
    public static void record(String user, String kind, Map<String, Object> row) {
        Map<String, Object> r = new LinkedHashMap<>(row);
        r.putIfAbsent("TIME", time(System.currentTimeMillis()));
        r.putIfAbsent("ID", String.valueOf(SEQ.incrementAndGet()));
        List<Map<String, Object>> t = tab("device:" + user + ":" + kind);
        Map<String, Object> old = find(t, "ID", r.get("ID"));
        if (old != null) old.putAll(r);
        else t.add(r);
    }

    /** README start command: java backend.AppServer [port] [signKeyFormat...]. */
    public static void main(String[] args) throws IOException {
        for (int i = 1; i < args.length; i++) signKeys(args[i]);
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    static void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new TreeMap<>();
        HEADERS.set(ex.getRequestHeaders());
        parse(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] stored = files.get(ex.getRequestURI().getPath().substring(1));
        if (stored != null && body.length == 0) { // an uploaded object
            ex.sendResponseHeaders(200, stored.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(stored);
            }
            return;
        }
        if ("PUT".equals(ex.getRequestMethod())) { // a file put as it is (station report PDF, object to a signed URL)
            p.put("file", new String(body, StandardCharsets.ISO_8859_1));
        } else if (type.startsWith("multipart/")) {
            upload(body, type.substring(type.indexOf("boundary=") + 9), p);
        } else if (type.contains("json")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet())
                p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        } else {
            parse(new String(body, StandardCharsets.UTF_8), p);
        }
        Map<String, Object> reply;
        if (p.containsKey("policy") && p.containsKey("key") && !p.containsKey("method")) reply = store(p);
        else try {
            reply = answer(p, ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI().getPath()); // routes tell colliding codes apart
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

    /** Multipart form: text parts into p, the file part's bytes under "file" (ISO-8859-1 so that bytes survive). */
    static void upload(byte[] body, String boundary, Map<String, String> p) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n"), name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) continue;
            String key = part.substring(name + 6, part.indexOf('"', name + 6)), value = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            p.put(part.substring(0, head).contains("filename=") ? "file" : key, value);
        }
    }

    /** An object upload under a policy this server signed, within its prefix and time. */
    static Map<String, Object> store(Map<String, String> p) {
        if (!hmac(p.get("policy")).equals(p.get("signature"))) return fail("403", "签名不符");
        Map<?, ?> policy = GSON.fromJson(new String(Base64.getDecoder().decode(p.get("policy")), StandardCharsets.UTF_8), Map.class);
        if (!p.get("key").startsWith(String.valueOf(policy.get("prefix"))) || ((Number) policy.get("expiration")).longValue() < System.currentTimeMillis())
            return fail("403", "策略不符");
        files.put(p.get("key"), String.valueOf(p.get("file")).getBytes(StandardCharsets.ISO_8859_1));
        return ok();
    }

    static String hmac(String s) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET, "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(String.valueOf(s).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The vehicle-service hosts, the metal (spray) service and the shop list tell success by result "10000", the others by "1000". */
    static Map<String, Object> answer(Map<String, String> p, String host) {
        Map<String, Object> r = route(p, host);
        if (OK.equals(r.get("result")) && (String.valueOf(p.get("method")).matches("ims\\.metal\\..*|ims\\.bid\\.businessList") || host.matches("(maintain-care|vehicle-service|api\\.carservice|api\\.vehicle-service|gateway-4g|api\\.fence|p2\\.tripdata)\\..*") || host.matches(Gateway4g.HOSTS))) r.put("result", "10000");
        return r;
    }

    static Map<String, Object> route(Map<String, String> p, String host) {
        if (host.startsWith("client-server.") && "19022".equals(p.get("serviceno"))) return CbbPlatform.firmware(p);
        if (host.matches("(access-platform|(ds-)?platform|(gx-)?client-server(-v2)?)\\..*") && (p.containsKey("method") || p.containsKey("serviceno") || p.containsKey("serviceId"))) return Mds.route(p, host);
        if (host.startsWith("vedu-server.")) return VeDu.route(p, HEADERS.get().getFirst("Authorization"));
        if (host.matches("[^/]*/(jiance/workInterface|FileUpload/pdf)/.*")) return Station.route(p, host);
        if (host.startsWith("obs.")) return Mds.obs(p, host);
        if (p.containsKey("sign") && !signed(p)) return fail("8003", "签名认证错误");
        String service = p.get("SERVICE"), method = p.get("method");
        if (service != null) return host.startsWith("push") ? push(service, p) : host.matches("fault-(code|platform)\\..*") ? ClyServices.fault(service, p) : service(service, p);
        if (host.matches("(cbb-api|cebb-platform|platform)\\..*")) return CbbPlatform.answer(host.substring(host.indexOf('/') + 1), p);
        if (host.endsWith("/vehicle/user/login") || host.endsWith("/user/regist/passport")) return merge(host.endsWith("passport"), p);
        if (method == null) return fail("9999", "no method");
        if ((host.matches("(gateway-4g|api\\.fence|api\\.vehicle-service|p2\\.tripdata)\\..*") || host.matches(Gateway4g.HOSTS)) && !method.startsWith("ims.")) return gateway(method, p.containsKey("deviceId") ? p.get("deviceId") : p.get("carSequence"), p);
        String user = p.containsKey("username") ? p.get("username") : p.get("userName");
        if (user != null && !(host.startsWith("maintain-care.") && !p.containsKey("ACCESSTOKEN"))) { // the SDK's plain client sends that host no token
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
                String name = p.get("USER") != null ? p.get("USER") : p.get("TELPHONE");
                Map<String, Object> u = account(name);
                if (u == null) return fail("1001", "账号不存在");
                String pwd = (String) u.get("pwd");
                boolean byCode = "97".equals(code) && codes.containsKey(name) && String.valueOf(p.get("AUTHCODE")).equals(wrap(codes.get(name)));
                boolean good = byCode || (p.get("PWD") != null ? p.get("PWD").equalsIgnoreCase(pwd)
                        : p.get("AUTHCODE") != null && p.get("AUTHCODE").equals(wrap(pwd)));
                if (!good) return fail("1002", "密码错误");
                if ("97".equals(code)) { // a phone of several accounts picks one (5002); an account without phone binds one (5004)
                    List<String> same = new ArrayList<>();
                    for (Map<String, Object> x : users.values()) if (name.equals(x.get("tel"))) same.add((String) x.get("user"));
                    String pending = UUID.randomUUID().toString().replace("-", "");
                    if (byCode) codes.remove(name);
                    if (same.size() > 1) {
                        binds.put(pending, name);
                        return row("result", "5002", "RESULT", "5002", "message", "请选择账号", "sequence", pending, "user_list", same);
                    }
                    if (u.get("tel") == null || String.valueOf(u.get("tel")).isEmpty()) {
                        binds.put(pending, (String) u.get("user"));
                        return row("result", "5004", "RESULT", "5004", "message", "请绑定手机号", "key", pending);
                    }
                }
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
            case "96": { // the sign-in SMS code; code(phone) reads it
                if (account(p.get("TELPHONE")) == null) return fail("1001", "账号不存在");
                codes.put(p.get("TELPHONE"), String.valueOf(100000 + (int) (Math.random() * 900000)));
                return ok();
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
                return device(code, p);
        }
    }

    /** Account details, device binding and the car data the user's device uploaded ({@link #record}), by SERVICE code. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> device(String code, Map<String, String> p) {
        String user = p.get("USER");
        Map<String, Object> u = user == null ? null : users.get(user);
        switch (code) {
            case "61":
            case "70": { // the code goes to the phone by SMS; code(phone) reads it
                boolean known = account(p.get("TELEPHONE")) != null;
                if ("61".equals(code) == known) return fail("1001", known ? "手机号已注册" : "账号不存在");
                codes.put(p.get("TELEPHONE"), String.valueOf(100000 + (int) (Math.random() * 900000)));
                return ok();
            }
            case "62":
                return String.valueOf(p.get("VERIFICATIONCODE")).equals(codes.get(p.get("TELEPHONE"))) ? ok() : fail("1003", "验证码错误");
            case "67":
            case "64": { // reset password by phone + SMS code, or by the bound device's SN + PIN
                Map<String, Object> a = null;
                if ("67".equals(code) && String.valueOf(p.get("PIN")).equals(codes.remove(p.get("TEL")))) a = account(p.get("TEL"));
                if ("64".equals(code)) {
                    Map<String, Object> d = find(catalogue.getOrDefault("device", new ArrayList<>()), "SN", p.get("SN"));
                    if (d != null && String.valueOf(d.get("PIN")).equals(p.get("PIN"))) for (Map<String, Object> x : users.values()) if (p.get("SN").equals(x.get("sn"))) a = x;
                }
                if (a == null) return fail("1003", "验证失败");
                a.put("pwd", p.get("NEWPASSWORD"));
                return ok();
            }
            case "98": { // new password after the SMS check (62)
                Map<String, Object> a = account(p.get("TELPHONE"));
                if (a == null) return fail("1001", "账号不存在");
                a.put("pwd", p.get("PASSWORD"));
                return ok();
            }
            case "68":
            case "65": { // bind (or change) the device: a stocked SN whose PIN matches and that no one else holds; the car of VIN (else the default) carries it
                String sn = p.get("68".equals(code) ? "SN" : "NEWSN"), pin = p.get("68".equals(code) ? "PIN" : "NEWPIN");
                Map<String, Object> d = find(catalogue.getOrDefault("device", new ArrayList<>()), "SN", sn);
                if (u == null) return fail("1001", "找不到用户");
                if (d == null) return fail("1016", "无效sn");
                if (!String.valueOf(d.get("PIN")).equals(pin)) return fail("1019", "设备校验码错误");
                for (Map<String, Object> x : users.values()) if (x != u && sn.equals(x.get("sn"))) return fail("1011", "该设备已绑定车辆，不能重复绑定");
                if ("65".equals(code) && !String.valueOf(p.get("OLDSN")).equals(u.get("sn"))) return fail("1601", "修改新设备错误");
                List<Map<String, Object>> cars = vehicles.getOrDefault(user, new ArrayList<>());
                Map<String, Object> car = find(cars, "vin", p.get("VIN"));
                for (Map<String, Object> c : cars) if (c.get("sn") != null && c.get("sn").equals(u.get("sn"))) c.putAll(row("sn", null, "snState", 0, "deviceType", 0));
                if (car == null) car = find(cars, "isDefault", 1);
                if (car != null) car.putAll(row("sn", sn, "snState", 1, "deviceType", 1, "bindTime", System.currentTimeMillis()));
                u.put("sn", sn);
                return ok();
            }
            case "113": // unbind the device
                if (u == null || !String.valueOf(p.get("SN")).equals(u.get("sn"))) return fail("1130", "解绑失败");
                for (Map<String, Object> c : vehicles.getOrDefault(user, new ArrayList<>())) if (p.get("SN").equals(c.get("sn"))) c.putAll(row("sn", null, "snState", 0, "deviceType", 0));
                u.remove("sn");
                return ok();
            case "66":
                if (u == null) return fail("1001", "账号不存在");
                if (!String.valueOf(p.get("NEWPIN")).equals(codes.get(p.get("NEWTEL")))) return fail("1003", "验证码错误");
                codes.remove(p.get("NEWTEL"));
                u.put("tel", p.get("NEWTEL"));
                return ok();
            case "105":
            case "106": { // the diagnosis period in days of the token's user (the settings name no USER): 105 sets DAYS, 106 reads it, "3" until set as the app assumes
                String holder = holder(null, p);
                if (holder == null || !users.containsKey(holder)) return fail("1111", "token无效");
                if ("106".equals(code)) return with("diagnoseTime", users.get(holder).getOrDefault("diagnoseTime", "3"));
                users.get(holder).put("diagnoseTime", p.get("DAYS"));
                return ok();
            }
            case "52":
            case "46":
            case "48":
            case "69":
            case "43":
            case "42":
            case "44": {
                if (u == null) return fail("1001", "账号不存在");
                String[] kv = {"52", "gender", "GENDER", "46", "name", "REALNAME", "48", "address", "ADDRESS", "69", "CHASSISNO", "CHASSISNO",
                        "43", "LICENSEPLATENO", "LICENSEPLATENO", "42", "ENGINENO", "ENGINENO", "44", "MODELS", "VEHICLENUM"};
                for (int i = 0; i < kv.length; i += 3) if (kv[i].equals(code)) u.put(kv[i + 1], p.get(kv[i + 2]));
                return ok();
            }
            case "32":
                if (u == null) return fail("1001", "账号不存在");
                return with("MODELS", u.get("MODELS"), "LICENSEPLATENO", u.get("LICENSEPLATENO"), "ENGINENO", u.get("ENGINENO"), "CHASSISNO", u.get("CHASSISNO"));
            case "51":
                if (u == null) return fail("1001", "账号不存在");
                ((List<Map<String, Object>>) u.computeIfAbsent("PRICES", k -> new ArrayList<>())).add(row("TIME", p.get("DATE"), "PRICE", Double.parseDouble(p.get("PRICES"))));
                u.put("PRICETIME", p.get("DATE"));
                return ok();
            case "50":
                return u == null || !u.containsKey("PRICES") ? fail(NO_DATA, "暂无数据") : with("PRICES", u.get("PRICES"), "TIME", u.get("PRICETIME"));
            case "4":
                return list("BRANDS", rows("carBrand", p));
            case "5":
                return list("SERIESES", rows("carSeries", p, "BRAND_ID", "BRAND"));
            case "6":
                return list("MODELS", rows("carModel", p, "VEHICLE_NUMBER", "BRAND", "SERIES"));
            case "27":
                return list("SYSTEM", rows("system", p));
            // ---- the device's data
            case "19":
            case "25":
            case "23": {
                List<Map<String, Object>> r = data(user, code.equals("19") ? "gps" : code.equals("25") ? "condition" : "monitor", null, null);
                if (r.isEmpty()) return fail(NO_DATA, "暂无数据");
                Map<String, Object> x = ok();
                x.putAll(r.get(0));
                return x;
            }
            case "38":
            case "39":
            case "41":
            case "14": {
                String[] k = {"38", "voltage", "VOLTAGEDATA", "39", "oil", "OILDATA", "41", "drive", "DRIVELLOGS", "14", "gps", "GPSDATA"};
                int i = java.util.Arrays.asList(k).indexOf(code);
                List<Map<String, Object>> r = data(user, k[i + 1], p.get("STARTTIME"), p.get("ENDTIME"));
                java.util.Collections.reverse(r);
                return r.isEmpty() ? fail(NO_DATA, "暂无数据") : with(k[i + 2], r, "startTime", p.get("STARTTIME"), "endTime", p.get("ENDTIME"));
            }
            case "29":
            case "30": { // the periods up to DATE, each with the KM and OIL of its records summed (30: its OIL per 100 KM, where it has KM): TYPE 0 the last three days, 1 months, 2 years
                int len = "1".equals(p.get("TYPE")) ? 7 : "2".equals(p.get("TYPE")) ? 4 : 10;
                java.time.temporal.ChronoUnit unit = len == 10 ? java.time.temporal.ChronoUnit.DAYS : len == 7 ? java.time.temporal.ChronoUnit.MONTHS : java.time.temporal.ChronoUnit.YEARS;
                List<Map<String, Object>> r = new ArrayList<>();
                for (int i = 2; i >= 0; i--) {
                    String period = java.time.LocalDate.parse(p.get("DATE")).minus(i, unit).toString().substring(0, len);
                    List<Map<String, Object>> d = data(user, "mile", period, period + "\uffff");
                    double km = Double.parseDouble(total(d, "KM"));
                    if (code.equals("30") && km > 0) r.add(row("DATE", period, "OIL100KM", String.format("%.2f", Double.parseDouble(total(d, "OIL")) * 100 / km)));
                    else if (code.equals("29") && !d.isEmpty()) r.add(row("DATE", period, "KM", total(d, "KM"), "OIL", total(d, "OIL")));
                }
                return r.isEmpty() ? fail(NO_DATA, "暂无数据") : with("DATA", r, "date", p.get("DATE"), "TYPE", p.get("TYPE"));
            }
            case "18":
            case "49": {
                String kind = code.equals("18") ? "speed" : "dtc";
                List<Map<String, Object>> r = data(user, kind, p.get("DATE"), p.get("DATE") + "\uffff");
                if (r.isEmpty()) return fail(NO_DATA, "暂无数据");
                if (code.equals("49")) {
                    Map<String, Object> x = ok();
                    x.putAll(r.get(0));
                    return x;
                }
                java.util.Collections.reverse(r);
                return with(code.equals("18") ? "SPEEDDATA" : "DATA", r, "date", p.get("DATE"), "TYPE", p.get("TYPE"));
            }
            case "37": { // the sums over the drive logs of the period
                List<Map<String, Object>> r = data(user, "drive", p.get("STARTTIME"), p.get("ENDTIME"));
                Map<String, Object> x = with("startTime", p.get("STARTTIME"), "endTime", p.get("ENDTIME"));
                for (String k : new String[]{"TOTALMILEAGE", "TOTALFUELCONSUMPTION", "TOTALFUELCOSTS", "HARDACCELERATIONTIMES", "RAPIDDECELERATIONTIMES"}) {
                    double sum = 0;
                    for (Map<String, Object> d : r) sum += Double.parseDouble(String.valueOf(d.getOrDefault(k, "0")));
                    x.put(k, k.endsWith("TIMES") ? String.valueOf((long) sum) : String.format("%.2f", sum));
                }
                return x;
            }
            case "76":
            case "74":
            case "93": { // pages of COUNT, older than the ID given; 93 only the checks that found faults
                String kind = code.equals("76") ? "speedtest" : "check";
                List<Map<String, Object>> r = new ArrayList<>();
                for (Map<String, Object> d : data(user, kind, null, null))
                    if (r.size() < Integer.parseInt(p.getOrDefault("COUNT", "10")) && (p.get("ID") == null || p.get("ID").isEmpty() || "0".equals(p.get("ID"))
                            || Long.parseLong(String.valueOf(d.get("ID"))) < Long.parseLong(p.get("ID")))
                            && (!p.containsKey("CMDTYPE") || p.get("CMDTYPE").equals(String.valueOf(d.get("CMDTYPE"))))
                            && (!code.equals("93") || GSON.toJson(d.get("SYSTEMS")).matches(".*\"DTCCOUNT\":[1-9].*"))) r.add(d);
                return r.isEmpty() ? fail(NO_DATA, "暂无数据") : with("RESULTS", r);
            }
            case "78":
            case "71": {
                if (code.equals("71") && "0".equals(p.get("ID"))) return ClyServices.checkState(user);
                Map<String, Object> d = find(data(user, code.equals("78") ? "speedtest" : "check", null, null), "ID", p.get("ID"));
                if (d == null) return fail(NO_DATA, "暂无数据");
                Map<String, Object> x = ok();
                x.putAll(d);
                return x;
            }
            case "81": {
                List<Map<String, Object>> r = data(user, "speedtest", null, null);
                if (r.isEmpty()) return fail(NO_DATA, "暂无数据");
                Map<String, Object> x = ok();
                x.putAll(r.get(0));
                return x;
            }
            case "75":
            case "72":
            case "73": { // a request to the device; the device's answer comes as a record with the same ID
                if (u == null || u.get("sn") == null) return fail("1006", "未绑定设备");
                String id = String.valueOf(SEQ.incrementAndGet());
                record(user, code.equals("75") ? "speedtest" : "check", row("ID", id, "STATE", "0", "PARAM", p.get("PARAM"), "CMDTYPE", code.equals("73") ? "2" : "1",
                        "SYSTEMARRAY", p.get("SYSTEMARRAY")));
                return with("ID", id);
            }
            case "82":
            case "84":
            case "83": {
                String kind = code.equals("82") ? "drive" : code.equals("84") ? "speedtest" : "check";
                List<String> ids = java.util.Arrays.asList(String.valueOf(p.get("IDARRAY")).replaceAll("[\\[\\]\" ]", "").split(","));
                return tab("device:" + user + ":" + kind).removeIf(d -> ids.contains(String.valueOf(d.get("ID")))) ? ok() : fail(NO_DATA, "记录不存在");
            }
            default:
                return ClyServices.device(code, p);
        }
    }

    /** Joining the two sign-ins: the phone of a 5002 picks its account by password, the account of a 5004 takes a phone by SMS code. */
    static Map<String, Object> merge(boolean bindPhone, Map<String, String> p) {
        String pending = binds.remove(String.valueOf(p.get("parameter_ciphertext")));
        if (pending == null) return fail("8999", "登录状态异常");
        Map<String, Object> u = users.get(bindPhone ? pending : p.get("userName"));
        if (u == null || !bindPhone && !pending.equals(u.get("tel"))) return fail("1001", "账号不存在");
        if (bindPhone) {
            String sms = codes.remove(String.valueOf(p.get("mobile")));
            if (sms == null || !String.valueOf(p.get("authcode")).equals(wrap(sms))) return fail("1003", "验证码错误");
            u.put("tel", p.get("mobile"));
        } else if (!String.valueOf(p.get("password")).equalsIgnoreCase((String) u.get("pwd"))) return fail("1002", "密码错误");
        return with("parameter", loginInfo(u, issue((String) u.get("user"))));
    }

    /** The 4G gateway: what the 4G device (deviceId, or carSequence) uploaded ({@link #record} under that id), by method. */
    static Map<String, Object> gateway(String m, String dev, Map<String, String> p) {
        String from = p.containsKey("beginTime") ? p.get("beginTime") : p.get("startDate"), to = p.containsKey("endTime") ? p.get("endTime") : p.get("endDate");
        if (p.containsKey("year")) from = p.get("year");
        if (p.containsKey("month")) from = p.get("month").replaceFirst("^(\\d{4})(\\d\\d)$", "$1-$2"); // "yyyyMM" as the 4G screens send it
        if (p.containsKey("year") || p.containsKey("month")) to = from + "\uffff";
        if (to != null && to.length() == 10) to += " 23:59:59";
        switch (m) {
            case "car.state.latest":
            case "car.monitor":
            case "detect.latest.result": {
                List<Map<String, Object>> r = data(dev, m.startsWith("car.state") ? "condition" : m.startsWith("car.monitor") ? "monitor" : "check", null, null);
                return r.isEmpty() ? fail(NO_DATA, "暂无数据") : with("data", r.get(0));
            }
            case "car.voltage.period.query":
            case "car.oil.remain.period.query": {
                List<Map<String, Object>> r = data(dev, m.contains("voltage") ? "voltage" : "oil", from, to);
                java.util.Collections.reverse(r);
                return list("data", r);
            }
            case "car.generalStatistics.period.query":
            case "car.travel.cycle.statistics":
            case "statistic.year.get":
            case "statistic.month.get":
            case "travel.statistics.get": { // the drives of the period with their sums (distance, fuel, cost, time, counts) and maximums
                List<Map<String, Object>> r = data(dev, "drive", from, to); // (the latest collectTime, the highest coolant temperature)
                Map<String, Object> sum = new LinkedHashMap<>();
                for (Map<String, Object> d : r)
                    for (Map.Entry<String, Object> e : d.entrySet())
                        if (e.getValue() instanceof Number) sum.merge(e.getKey(), ((Number) e.getValue()).doubleValue(), e.getKey().matches("max.*|collectTime|coolantTemperature")
                                ? (a, b) -> Math.max((double) a, (double) b) : (a, b) -> (double) a + (double) b);
                double km = (double) sum.getOrDefault("mileage", 0.0), s = (double) sum.getOrDefault("travelTime", 0.0); // travelTime in seconds
                Object fuel = sum.containsKey("fuelConsume") ? sum.get("fuelConsume") : sum.get("totalFuelConsume");
                sum.remove("avgSpeed"); // average speed (km/h) and use per 100 km come from the sums
                sum.remove("fuelConsume100");
                if (s > 0) sum.put("avgSpeed", km * 3600 / s);
                if (km > 0 && fuel != null) sum.put("fuelConsume100", (double) fuel * 100 / km);
                sum.replaceAll((k, v) -> Math.round((double) v * 100) / 100.0);
                sum.put(p.containsKey("year") ? "monthlies" : "dailies", r);
                return with("data", sum);
            }
            case "car.travel.record.list":
            case "travel.record.list": {
                List<Map<String, Object>> r = data(dev, "drive", from, to);
                int size = Integer.parseInt(p.getOrDefault("pageSize", "10")), index = Integer.parseInt(p.getOrDefault("pageIndex", "1"));
                List<Map<String, Object>> pg = page(r, q("page", String.valueOf(index), "pageSize", String.valueOf(size)));
                return with("data", row("list", pg, "pageIndex", index, "hasNext", index * size < r.size()));
            }
            case "car.travel.backtrack":
            case "travel.detail.get":
            case "travel.track.get":
            case "car.travel.multi.query": {
                String t = p.containsKey("travelId") ? p.get("travelId") : p.containsKey("travel") ? p.get("travel") : p.get("travelIds");
                List<String> ids = java.util.Arrays.asList(String.valueOf(t).split(","));
                List<Map<String, Object>> r = new ArrayList<>();
                for (Map<String, Object> d : data(dev, "drive", null, null))
                    if (ids.contains(String.valueOf(d.get("travelId")))) {
                        Map<String, Object> c = new LinkedHashMap<>(d);
                        List<Map<String, Object>> gps = new ArrayList<>();
                        for (Map<String, Object> g : data(dev, "gps", null, null)) if (d.get("travelId").equals(g.get("travelId"))) gps.add(0, g);
                        c.put(m.equals("travel.track.get") ? "list" : "tracks", gps); // the 4G replay reads a page of points as data.list
                        r.add(c);
                    }
                if (r.isEmpty()) return fail(NO_DATA, "暂无数据");
                return with("data", m.endsWith("multi.query") ? row("travelTraceDtoList", r) : r.get(0));
            }
            // ---- binding a stocked 4G device (seeded "device": SN, PIN) to a car (carSequence); the checkCode must be its PIN
            case "binding.check":
            case "binding.submit":
            case "user.bind.device": {
                String sn = p.containsKey("deviceId") ? p.get("deviceId") : p.get("sn");
                Map<String, Object> d = find(catalogue.getOrDefault("device", new ArrayList<>()), "SN", sn), b = find(tab("binding"), "deviceId", sn);
                if (d == null || !String.valueOf(d.get("PIN")).equals(p.get("checkCode"))) return fail("1004", "设备号或校验码错误");
                if (m.equals("binding.check")) return with("data", row("deviceId", sn, "bound", b != null, "carSequence", b == null ? null : b.get("carSequence")));
                if (b != null) return fail("1005", "设备已被绑定");
                tab("binding").add(row("deviceId", sn, "carSequence", p.get("carSequence"), "vehicleNumber", p.get("vehicleNumber"), "cityCode", p.get("cityCode"),
                        "bindTime", System.currentTimeMillis()));
                Gateway4g.carOf(p.get("carSequence"), row("sn", sn, "deviceType", 2, "bindTime", System.currentTimeMillis(), "snState", 1));
                return ok();
            }
            case "binding.remove":
            case "binding.status.get":
            case "user.vehicle.info": {
                Map<String, Object> b = find(tab("binding"), "carSequence", p.get("carSequence"));
                if (b == null) return fail(NO_DATA, "未绑定设备");
                Map<String, Object> d = find(catalogue.getOrDefault("device", new ArrayList<>()), "SN", b.get("deviceId"));
                if (m.equals("user.vehicle.info")) return with("data", b);
                if (!String.valueOf(d.get("PIN")).equals(p.get("checkCode"))) return fail("1004", "校验码错误");
                if (m.equals("binding.remove") && tab("binding").remove(b)) Gateway4g.carOf(p.get("carSequence"), row("sn", null, "deviceType", 0, "bindTime", 0, "snState", 0));
                return m.equals("binding.remove") ? ok() : with("data", b);
            }
            case "binding.detected.get":
            case "state.location.get":
            case "state.all.get":
            case "statistic.latest.get": {
                String kind = m.startsWith("binding") ? "detected" : m.startsWith("state.location") ? "gps" : m.startsWith("state.all") ? "condition" : "statistic";
                List<Map<String, Object>> r = data(dev, kind, null, null);
                return r.isEmpty() ? fail(NO_DATA, "暂无数据") : with("data", r.get(0));
            }
            // ---- fences of a car and their alerts (the device's "fenceAlert" records)
            case "fence.submit": {
                Map<String, Object> f = new LinkedHashMap<>(p);
                f.remove("method");
                f.put("fence", String.valueOf(SEQ.incrementAndGet()));
                tab("fence").add(f);
                return with("data", f.get("fence"));
            }
            case "fence.list": { // as the list reads a fence: its radius as range
                List<Map<String, Object>> r = new ArrayList<>();
                for (Map<String, Object> f : tab("fence"))
                    if (String.valueOf(dev).equals(f.get("carSequence"))) r.add(row("fence", f.get("fence"), "name", f.get("name"), "shape", f.get("shape"),
                            "alertType", f.get("alertType"), "range", f.get("radius") == null ? 0 : (int) Double.parseDouble(String.valueOf(f.get("radius")))));
                return list("data", r);
            }
            case "fence.shape.get":
            case "fence.update": {
                Map<String, Object> f = find(tab("fence"), "fence", p.get("fence"));
                if (f == null || !String.valueOf(dev).equals(f.get("carSequence"))) return fail(NO_DATA, "围栏不存在");
                if (m.endsWith("get")) { // a circle: its centre (the one point sent) and radius; a polygon: its points
                    List<?> points = GSON.fromJson(String.valueOf(f.getOrDefault("points", "[]")), List.class);
                    boolean circle = "1".equals(String.valueOf(f.get("shape")));
                    return with("data", row("fence", f.get("fence"), "radius", circle ? (int) Double.parseDouble(String.valueOf(f.get("radius"))) : 0,
                            "center", circle && !points.isEmpty() ? points.get(0) : null, "points", circle ? null : points));
                }
                for (Map.Entry<String, String> e : p.entrySet()) if (!"method".equals(e.getKey())) f.put(e.getKey(), e.getValue());
                return ok();
            }
            case "fence.remove":
            case "fence.alert.remove":
            case "travel.record.remove":
            case "message.record.remove": { // the ids as a list "a,b" or JSON array
                String[] k = m.startsWith("fence.remove") ? new String[]{"fences", "fence"} : m.startsWith("fence") ? new String[]{"records", "ID"}
                        : m.startsWith("travel") ? new String[]{"travels", "travelId"} : new String[]{"messages", "ID"};
                List<String> ids = java.util.Arrays.asList(String.valueOf(p.get(k[0])).replaceAll("[\\[\\]\" ]", "").split(","));
                List<Map<String, Object>> t = m.startsWith("fence.remove") ? tab("fence")
                        : tab("device:" + dev + ":" + (m.startsWith("fence") ? "fenceAlert" : m.startsWith("travel") ? "drive" : "message"));
                return t.removeIf(x -> ids.contains(String.valueOf(x.get(k[1]))) && (!m.startsWith("fence.remove") || String.valueOf(dev).equals(x.get("carSequence"))))
                        ? ok() : fail(NO_DATA, "记录不存在");
            }
            case "message.latest.list":
                return list("data", data(dev, "message", null, null));
            case "car.custom.detect.system.list":
                return list("data", rows("system", p));
            case "misc.obdFuelType.get": // the fuel types a check may start with (seeded "obdFuelType": value, name)
                return list("data", rows("obdFuelType", p));
            case "user.unbind.device": { // the owner removes the car's 4G device without its check code
                Map<String, Object> b = find(tab("binding"), "carSequence", p.get("carSequence"));
                return b != null && tab("binding").remove(b) ? ok() : fail(NO_DATA, "未绑定设备");
            }
            case "misc.oilPrice.get":
                return list("data", rows("oilPrice", p, "cityCode"));
            case "misc.customOilPrice.get":
                return list("data", tab("customOilPrice"));
            case "misc.customOilPrice.submit": {
                Map<String, Object> o = find(tab("customOilPrice"), "grade", p.get("grade"));
                if (o == null) tab("customOilPrice").add(o = row("grade", p.get("grade")));
                o.putAll(row("price", p.get("price"), "isUse", p.get("isUse")));
                return ok();
            }
            default:
                return Gateway4g.answer(m, dev, p);
        }
    }

    /** The user's device records of a kind, newest first, whose TIME lies in [from, to] (either may be null). */
    static List<Map<String, Object>> data(String user, String kind, String from, String to) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> d : tab("device:" + user + ":" + kind)) {
            String t = String.valueOf(d.get("TIME"));
            if ((from == null || t.compareTo(from) >= 0) && (to == null || t.compareTo(to) <= 0)) r.add(0, d);
        }
        return r;
    }

    /** The push server (its SERVICE codes collide with the portal's, so the Host header tells them apart). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> push(String code, Map<String, String> p) {
        Map<String, Object> u = users.get(String.valueOf(p.get("USERNAME")));
        if (u == null && !code.matches("[347]")) return fail("1001", "账号不存在"); // the history goes by the device's SN as well
        Map<String, Object> set = u == null ? null : (Map<String, Object>) u.computeIfAbsent("push", k -> row("TRUBOSWITCH", "1", "FIREUPSWITCH", "1",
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
            case "4":
            case "7": { // the pushes the device's events caused (record(user, "push", ...)), newest first; 7 pages below MSGID
                List<Map<String, Object>> r = new ArrayList<>();
                for (Map<String, Object> d : data(p.get("USERNAME"), "push", null, null))
                    if ("4".equals(code) || r.size() < Integer.parseInt(p.getOrDefault("COUNT", "10")) && (p.get("MSGID") == null || p.get("MSGID").isEmpty()
                            || "0".equals(p.get("MSGID")) || Long.parseLong(String.valueOf(d.get("ID"))) < Long.parseLong(p.get("MSGID")))) r.add(d);
                return list("DATA", r);
            }
            case "3":
                tab("device:" + p.get("USERNAME") + ":push").clear();
                return ok();
            default:
                return fail("9999", "unknown push SERVICE " + code);
        }
    }

    @SuppressWarnings("unchecked")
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
            case "ims.bid.businessList": {
                List<Map<String, Object>> r = new ArrayList<>();
                for (Map<String, Object> b : page(shops(p), p)) {
                    Map<String, Object> c = new LinkedHashMap<>(b);
                    c.put("count", sold(b));
                    r.add(c);
                }
                return list("data", r);
            }
            case "ims.bid.serving.businessList": {
                List<Map<String, Object>> r = new ArrayList<>();
                for (Map<String, Object> b : page(shops(p), p)) { // the level's name as the shop beans name it (GoldShopsModel.getLevelDesc)
                    Map<String, Object> c = new LinkedHashMap<>(b);
                    c.put("levelDesc", Map.of("1", "二类", "2", "三类").getOrDefault(String.valueOf(b.get("level")), "一类"));
                    c.put("count", sold(b)); // the row's "N单"
                    int comments = 0; // the shop's comments (the row's 评论数), as ims.bid.comment.list answers them
                    for (Map<String, Object> o : tab("comment")) if (String.valueOf(b.get("id")).equals(o.get("businessId"))) comments++;
                    c.put("commentCount", String.valueOf(comments));
                    for (Map<String, Object> f : rows("filterItem", p, "serviceModule")) { // the category the request filters by: its filter item's fieldName=fieldValue
                        String asked = p.get(String.valueOf(f.get("fieldName")));
                        if (!"".equals(asked) && String.valueOf(f.get("fieldValue")).equals(asked)) c.put("shopsCategory", f.get("name"));
                    }
                    r.add(c);
                }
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
                    if (!match(msg, p, "type")) continue; // 1 bidding, 6 car condition, 2 reminders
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
                Map<String, Object> v = row("username", user, "frameNumber", frame, "vin", frame, "carSequence", String.valueOf(SEQ.incrementAndGet()), "isDefault", 0, "isDelect", 0,
                        "registerTime", String.valueOf(System.currentTimeMillis()), "updateTime", System.currentTimeMillis());
                vehicle(v, p);
                cars.add(v);
                if ("1".equals(p.get("isDefault")) || cars.size() == 1) makeDefault(cars, v);
                return with("data", v);
            }
            case "ims.bid.passport.vehicle.list":
                return list("vehicleList", CbbPlatform.withBoxes(cars));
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
                String was = p.getOrDefault("oldFrameNumber", p.get("oldVin")), now = p.getOrDefault("newFrameNumber", p.get("newVin")); // the scan box names them oldVin/newVin
                Map<String, Object> v = find(cars, "frameNumber", was);
                if (v == null) return fail(NO_DATA, "车辆不存在");
                if (find(cars, "frameNumber", now) != null) return fail("24033", "车辆已存在");
                v.put("frameNumber", now);
                v.put("vin", now);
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
                        "biddingState", 20, "createTime", now, "expireTime", now + 24 * 3600 * 1000L, "offerCount", 0,
                        "serviceItem", p.get("serviceContent"), "serviceItemBean", json(p.get("serviceContent")), "city", p.get("city"));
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
                    if (user.equals(b.get("username")) && match(b, p, "serviceModule") && match(b, p, "orderNumber", "orderNum") && match(b, p, "biddingState")) {
                        Map<String, Object> c = new LinkedHashMap<>(b);
                        c.put("nowTime", System.currentTimeMillis());
                        c.put("orderNumber", b.get("orderNum"));
                        r.add(c);
                    }
                r.sort((a, b) -> Long.compare((long) b.get("createTime"), (long) a.get("createTime")));
                return list("data", page(r, p));
            }
            case "ims.bid.bidding.details.bidding.base": {
                Map<String, Object> b = biddings.get(p.get("orderNumber"));
                if (b == null) return fail(NO_DATA, "服务单不存在");
                if (Integer.valueOf(1002).equals(b.get("serviceModule"))) return with("data", row("serviceModule", 1002, "carInsuranceBiddingDetailsBase", Insurance.bidding(b)));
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
                        row("biddingOfferBase", offer(q, b), "biddingOrderBase", b, "offerItem", q.getOrDefault("itemList", new ArrayList<>()))));
            }
            case "ims.bid.bidding.cancel.base": {
                Map<String, Object> b = biddings.get(p.get("orderNumber"));
                if (b == null || (int) b.get("biddingState") != 20) return fail(NO_DATA, "服务单不可取消");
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
                else if ((int) o.get("orderState") == 20 && (int) o.get("refundState") != 10) { // a paid order: the refund request, for the shop to check (10)
                    long now = System.currentTimeMillis();
                    o.putAll(row("refundState", 10, "refund", row("orderNum", o.get("orderNum"), "refundNum", "R" + SEQ.incrementAndGet(), "refundState", 10,
                            "refundAmount", o.get("price"), "reason", p.get("reason"), "images", p.get("images") == null ? List.of() : List.of(p.get("images").split(",")),
                            "createTime", now, "expireTime", now + 48 * 3600 * 1000L)));
                    o.put("refundRecords", new ArrayList<>(List.of(row("username", user, "createTime", now, "field", List.of(String.valueOf(p.get("reason")),
                            String.valueOf(p.getOrDefault("description", ""))), "images", ((Map<?, ?>) o.get("refund")).get("images")))));
                } else return fail("24031", "订单不可取消");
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
                if ("1002".equals(p.get("serviceModule"))) return Insurance.confirm(p);
                Map<String, Object> q = quotes.get(String.valueOf(p.get("biddingId")));
                Object businessId = q != null ? q.get("businessId") : p.get("businessId");
                Map<String, Object> shop = business(businessId);
                if (shop == null) return fail(NO_DATA, "商家不存在");
                shop = away(shop, p);
                List<Map<String, Object>> items = q == null ? items(p) : (List<Map<String, Object>>) q.getOrDefault("itemList", new ArrayList<>()); // the quote's items
                Map<String, Object> offer = row("businessInfo", shop, "totalPrice", q == null ? total(items, "price") : q.get("price"),
                        "originalPrice", q == null ? total(items, "originalPrice") : q.get("price"), "serviceModule", Integer.parseInt(p.get("serviceModule")), "itemList", items);
                offer.putAll(totals(items));
                return with("data", row("serviceModule", offer.get("serviceModule"), key((int) offer.get("serviceModule"), false), offer));
            }
            case "ims.bid.order.user.create": {
                Map<String, Object> q = quotes.get(String.valueOf(p.get("biddingId")));
                if (q == null && p.containsKey("biddingId")) return fail(NO_DATA, "报价不存在");
                Map<String, Object> shop = business(q != null ? q.get("businessId") : p.get("businessId"));
                if (shop == null) return fail(NO_DATA, "商家不存在");
                List<Map<String, Object>> items = q == null ? items(p) : (List<Map<String, Object>>) q.getOrDefault("itemList", new ArrayList<>());
                if (q == null && items.isEmpty()) return fail(NO_DATA, "项目不存在");
                Map<String, Object> car = find(cars, "frameNumber", p.get("vehicleVin")); // the chosen car by its VIN or sequence, else as vehicleInfo names it
                if (car == null) car = p.containsKey("vehicleVin") ? find(cars, "carSequence", p.get("vehicleVin")) : carOf(cars, p.get("vehicleInfo"));
                String num = "O" + SEQ.incrementAndGet();
                long now = System.currentTimeMillis();
                Map<String, Object> b = q == null ? null : biddings.get(q.get("orderNumber"));
                Map<String, Object> o = row("orderNum", num, "username", user, "serviceModule", Integer.parseInt(p.get("serviceModule")),
                        "payMode", Integer.parseInt(String.valueOf(p.getOrDefault("payMode", "0"))), "arriveTime", p.get("arriveTime"),
                        "price", q == null ? total(items, "price") : q.get("price"), "originalPrice", q == null ? total(items, "originalPrice") : q.get("price"),
                        "itemList", items, "orderState", 10, "cancelState", 0, "refundState", 0,
                        "createTime", now, "expireTime", now + PAY_WINDOW, "businessInfo", shop,
                        "biddingNumber", b == null ? null : b.get("orderNum"), "title", shop.get("abbreviation"),
                        "vehicleInfo", b == null ? car : b.get("vehicleInfoDto"), "checkCode", String.valueOf(100000 + SEQ.get() % 900000));
                o.putAll(totals(items));
                if (b != null) b.put("biddingState", 1);
                if (q != null && Integer.valueOf(1002).equals(o.get("serviceModule"))) Insurance.order(o, q, b);
                orders.put(num, o);
                return with("data", num);
            }
            case "ims.bid.order.user.list": {
                List<Map<String, Object>> r = new ArrayList<>();
                String state = p.get("state"), want = Map.of("1", "20", "2", "10", "4", "40").getOrDefault(state, state); // the list's tabs (BidOrderState): 0 all, 1 to serve, 2 unpaid, 3 lapsed, 4 done
                for (Map<String, Object> o : orders.values())
                    if (user.equals(o.get("username")) && match(o, p, "serviceModule") && (state == null || "-1".equals(state) || "0".equals(state)
                            || want.equals(String.valueOf(o.get("orderState"))) || "3".equals(state) && (int) o.get("orderState") < 0)) r.add(o);
                r.sort((a, b) -> Long.compare((long) b.get("createTime"), (long) a.get("createTime")));
                return list("data", page(r, p));
            }
            case "ims.bid.order.user.details": {
                Map<String, Object> o = mine(user, p.get("orderNum"));
                if (o == null) return fail("24007", "没有订单");
                Map<String, Object> d = new LinkedHashMap<>(o);
                d.put("currentTime", System.currentTimeMillis());
                Map<String, Object> shop = away((Map<String, Object>) o.get("businessInfo"), p);
                shop.put("count", sold(shop)); // the shop's paid orders, as its list row counts them
                d.put("businessInfo", shop);
                return with("data", row("serviceModule", o.get("serviceModule"), key((int) o.get("serviceModule"), true), d));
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
                for (Map<String, Object> b : biddings.values()) if (user.equals(b.get("username")) && (int) b.get("biddingState") == 20) bidding++;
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
                return more(m, user, p);
        }
    }

    /** Wash, spray, insurance, maintenance clock, comments, refunds, detection, follow-up, technicians and the other services. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> more(String m, String user, Map<String, String> p) {
        long now = System.currentTimeMillis();
        switch (m) {
            // ---- car wash: cards are seeded per business ("washCard": id, businessId, washType, price, ...); orders are the user's
            case "ims.bid.carwash.getCarwashBusiness":
                return list("businessList", page(shops(p), p));
            case "ims.bid.carwash.carWashCard":
                return with("businessCard", row("id", p.get("businessId"), "cards", rows("washCard", p, "businessId", "washType")));
            case "ims.bid.carwash.createOrder": {
                Map<String, Object> card = find(catalogue.getOrDefault("washCard", new ArrayList<>()), "id", p.get("carWashCard")), shop = business(p.get("businessId"));
                if (card == null || shop == null) return fail(NO_DATA, "洗车卡不存在");
                Map<String, Object> o = add("wash", user, p, "ordernum", "W" + SEQ.incrementAndGet(), "orderState", 10, "price", card.get("price"),
                        "originalPrice", card.get("originalPrice"), "carwashCard", List.of(card), "vehicleInfo", json(p.get("vehicleInfo")),
                        "company", shop.get("company"), "headerImage", shop.get("headerImage"), "category", shop.get("category"), "gps", shop.get("gps"),
                        "checkCode", String.valueOf(100000 + SEQ.get() % 900000));
                return with("orderNum", o.get("ordernum"));
            }
            case "ims.bid.carwash.userOrder": { // the list's tabs: 0 all, 1 paid, 2 unpaid, 3 cancelled, 4 done
                List<Map<String, Object>> r = new ArrayList<>();
                String tab = String.valueOf(p.getOrDefault("state", "0"));
                for (Map<String, Object> o : mine("wash", user, p)) {
                    int s = (int) o.get("orderState");
                    if ("0".equals(tab) || "1".equals(tab) && (s == 20 || s == 30) || "2".equals(tab) && s == 10 || "3".equals(tab) && s < 0 || "4".equals(tab) && s == 40) r.add(o);
                }
                return list("data", page(r, p));
            }
            case "ims.bid.carwash.getUserOrder": {
                Map<String, Object> o = own("wash", user, "ordernum", p.get("orderNum"));
                return o == null ? fail("24007", "没有订单") : with("data", o);
            }
            case "ims.bid.carwash.cancelOrder": { // unpaid: cancelled; paid: cancelled with the refund under way (10, to be checked)
                Map<String, Object> o = own("wash", holder(user, p), "ordernum", p.get("orderNum")); // the cancel and refund screens name no user
                if (o == null) return fail("24007", "没有订单");
                int state = (int) o.get("orderState");
                if (state != 10 && state != 20) return fail("24031", "订单不可取消");
                o.putAll(row("orderState", state == 10 ? -20 : -10, "reason", p.get("reason"), "refundState", state == 10 ? null : 10,
                        "refundTime", state == 10 ? null : time(now)));
                return ok();
            }
            case "ims.bid.carwash.delOrderUser":
                return drop("wash", user, "ordernum", p.get("orderNum"));
            case "ims.bid.carwash.aliPayOrder":
            case "ims.bid.carwash.wxPayOrder":
                return pay(m, find(tab("wash"), "ordernum", p.get("orderNum")), "ordernum"); // the pay request names no user
            // ---- spray paint: businesses are the seeded "business" rows, price items the seeded "metalItem" rows (id, businessId, schemeNumber:
            // the shop's spray scheme, itemId: the picked job, name, price, originalPrice)
            case "ims.metal.user.metalBusinessList": { // the shops that offer the picked jobs (items), with their totals for them
                List<Map<String, Object>> r = new ArrayList<>();
                for (Map<String, Object> b : shops(p)) {
                    List<Map<String, Object>> items = items(q("serviceModule", "3005", "businessId", String.valueOf(b.get("id")), "items", p.get("items")));
                    if (items.isEmpty()) continue;
                    Map<String, Object> c = new LinkedHashMap<>(b);
                    c.putAll(row("schemeNumber", items.get(0).get("schemeNumber"), "totalCurrentPrice", total(items, "price"), "totalOriginalPrice", total(items, "originalPrice")));
                    r.add(c);
                }
                return list("data", page(r, p));
            }
            case "ims.metal.business.items.service":
            case "ims.metal.user.metalBusinessDetails": {
                Map<String, Object> shop = business(p.get("businessId"));
                if (shop == null) return fail(NO_DATA, "商家不存在");
                Map<String, Object> d = new LinkedHashMap<>(shop);
                d.put("metalItems", rows("metalItem", p, "businessId"));
                return with("data", d);
            }
            case "ims.metal.user.createMetalOrder": {
                Map<String, Object> shop = business(p.get("businessId"));
                if (shop == null) return fail(NO_DATA, "商家不存在");
                List<Map<String, Object>> items = new ArrayList<>();
                double total = 0;
                for (String id : String.valueOf(p.get("itemPriceIds")).split(",")) {
                    Map<String, Object> it = find(catalogue.getOrDefault("metalItem", new ArrayList<>()), "id", id.trim());
                    if (it == null) continue;
                    Map<String, Object> c = new LinkedHashMap<>(it);
                    c.put("itemName", it.get("name")); // as MetalOrderInfo.MetalItemsBean reads it
                    items.add(c);
                    total += Double.parseDouble(String.valueOf(it.get("price")));
                }
                if (items.isEmpty()) return fail(NO_DATA, "项目不存在");
                Map<String, Object> o = add("metal", user, p, "orderNum", "S" + SEQ.incrementAndGet(), "orderState", 10, "price", String.format("%.2f", total),
                        "originalPrice", total(items, "originalPrice"), "shopHours", shop.get("shopHours"), "metalItems", items,
                        "company", shop.get("company"), "headerImage", shop.get("headerImage"), "gps", shop.get("gps"),
                        "tel", shop.get("tel"), "vehicleInfo", json(p.get("vehicleInfo")), "checkCode", String.valueOf(100000 + SEQ.get() % 900000));
                return with("data", o.get("orderNum"));
            }
            case "ims.metal.user.metalOrderList":
                return list("orderList", page(mine("metal", user, p, "state", "orderState"), p));
            case "ims.metal.user.metalOrderDetails": {
                Map<String, Object> o = own("metal", user, "orderNum", p.get("orderNum"));
                return o == null ? fail("24007", "没有订单") : with("orderInfo", o);
            }
            case "ims.metal.user.metalOrderCancel":
            case "ims.metal.user.metalReschedule": {
                Map<String, Object> o = own("metal", user, "orderNum", p.get("orderNum"));
                if (o == null || (int) o.get("orderState") < 10) return fail("24031", "订单不可修改");
                if (m.endsWith("Reschedule")) o.put("arriveTime", p.get("newTime"));
                else o.putAll(row("orderState", (int) o.get("orderState") == 10 ? -20 : -10, "reason", p.get("reason")));
                return ok();
            }
            case "ims.metal.user.metalOrderDelete":
                return drop("metal", user, "orderNum", p.get("orderNum"));
            case "ims.metal.user.metalAliPay":
            case "ims.metal.user.metalWeChatPay":
                return pay(m, find(tab("metal"), "orderNum", p.get("orderNum")), "orderNum");
            // ---- car insurance: a request is a bidding of module 1002 that businesses quote on (AppServer.quote)
            case "ims.carInsurance.getAllInsuranceCompany":
                return list("data", rows("insuranceCompany", p));
            case "ims.carInsurance.getAllInsuranceItems":
                return list("data", rows("insuranceItem", p));
            case "ims.carInsurance.addBaseNewCarInfos": {
                String num = "I" + SEQ.incrementAndGet();
                Map<String, Object> b = add("insurance", user, p, "orderNum", num, "orderNumber", num, "serviceModule", 1002, "biddingState", 20,
                        "state", 10, "offerCount", 0, "expireTime", now + 24 * 3600 * 1000L, "newCar", p.get("plateNum") == null,
                        "vehicleDetails", row("brandName", p.get("vehicleInfo"), "seriesName", p.get("vehicleNum")),
                        "serviceItemBean", row("type", Insurance.type(p.get("type")), "name", p.get("insuranceCompany")),
                        "vehicleInfoDto", row("plateNum", p.get("plateNum"), "vehicleName", p.get("vehicleInfo")));
                biddings.put(num, b);
                return with("data", row("orderNumber", num));
            }
            case "ims.carInsurance.insuranceList": { // a bid taken to an order: the order's number (biddingId, which the pay button sends) and price, 30 unpaid / 40 paid
                List<Map<String, Object>> r = new ArrayList<>();
                for (Map<String, Object> b : mine("insurance", user, p)) {
                    Map<String, Object> c = new LinkedHashMap<>(b);
                    for (Map<String, Object> o : orders.values())
                        if (b.get("orderNum").equals(o.get("biddingNumber")) && (int) o.get("cancelState") == 0)
                            c.putAll(row("biddingId", o.get("orderNum"), "price", o.get("price"), "state", (int) o.get("orderState") == 10 ? 30 : 40));
                    r.add(c);
                }
                return list("data", page(r, p));
            }
            case "ims.carInsurance.addlicenseInfos":
            case "ims.carInsurance.getInsuranceItems":
            case "ims.carInsurance.business.cancel": {
                Map<String, Object> b = biddings.get(String.valueOf(p.get("orderNumber")));
                if (b == null || !Integer.valueOf(1002).equals(b.get("serviceModule"))) return fail(NO_DATA, "服务单不存在");
                if (m.endsWith("Items")) { // the items and company the bid was sent with, in the reply's shape
                    Map<String, Object> r = new LinkedHashMap<>(b);
                    r.put("items", Insurance.items(b));
                    r.put("insuranceCompany", row("name", b.get("insuranceCompany"), "number", b.get("insuranceNum")));
                    return with("data", r);
                }
                if (m.endsWith("cancel")) {
                    if ((int) b.get("biddingState") != 20) return fail("24031", "服务单不可取消");
                    b.putAll(row("biddingState", 2, "state", 1));
                } else for (String k : new String[]{"plateNum", "ownerName", "registerTime"}) b.put(k, p.get(k));
                return ok();
            }
            case "ims.carInsurance.quotedPriceList": {
                Map<String, Object> b = biddings.get(String.valueOf(p.get("orderNumber")));
                if (b == null) return fail(NO_DATA, "服务单不存在");
                List<Map<String, Object>> r = new ArrayList<>();
                for (Map<String, Object> q : quotes.values()) if (q.get("orderNumber").equals(b.get("orderNum"))) r.add(offer(q, b));
                return with("data", row("orderState", b.get("state"), "readState", 1, "quotedPrices", r));
            }
            case "ims.carInsurance.getInsurancePolicy":
            case "ims.carInsurance.getOrderTrackingInfo": {
                Map<String, Object> o = null;
                for (Map<String, Object> x : orders.values()) if (p.get("orderNumber") != null && p.get("orderNumber").equals(x.get("biddingNumber"))) o = x;
                if (o == null) o = orders.get(String.valueOf(p.get("orderNumber")));
                if (o == null) return fail(NO_DATA, "订单不存在");
                if (m.endsWith("Policy")) return o.containsKey("policy") ? with("data", o.get("policy")) : fail(NO_DATA, "保单未出");
                String at = time((long) o.get("createTime"));
                List<Map<String, Object>> track = new ArrayList<>(List.of(row("state", 10, "trackingTime", at, "description", "订单已创建")));
                if ((int) o.get("orderState") >= 20) track.add(0, row("state", 20, "trackingTime", at, "description", "订单已支付")); // newest first
                return with("data", row("orderNumber", p.get("orderNumber"), "insureInfo", o.get("title"), "orderTrackingList", track));
            }
            case "ims.carInsurance.orderPayAli":
            case "ims.carInsurance.orderPayWx":
                return pay(m, orders.get(String.valueOf(p.get("orderNum"))), "orderNum");
            case "ims.maintain.alipayPayOrder":
            case "ims.maintain.wxPayOrder":
                return pay(m, find(tab("maintain"), "orderNum", p.get("orderNum")), "orderNum");
            // ---- maintenance reminder (clock) and its records
            case "ims.bid.clock.maintainClockInfo": { // the gaps to the next service, once it is set
                Map<String, Object> c = clock(user, p);
                int next = ((Number) c.get("nextMileage")).intValue();
                long at = ((Number) c.get("nextTime")).longValue();
                if (next > 0) c.put("gapMileage", next - ((Number) c.get("currentMileage")).intValue());
                if (at > 0) c.put("gapTime", (int) java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), java.time.LocalDate.ofInstant(java.time.Instant.ofEpochMilli(at), java.time.ZoneId.systemDefault())));
                return with("data", c);
            }
            case "ims.bid.clock.maintainClockUpdate": {
                Map<String, Object> c = clock(user, p);
                c.put("alarmStatus", Integer.parseInt(p.getOrDefault("alarmStatus", "0")));
                if (p.get("nextMileage") != null && !p.get("nextMileage").isEmpty()) c.put("nextMileage", (int) Double.parseDouble(p.get("nextMileage")));
                if (p.get("nextTime") != null && !p.get("nextTime").isEmpty()) c.put("nextTime", day(p.get("nextTime")));
                return ok();
            }
            case "ims.bid.clock.maintainClockProgram":
                return list("data", rows("maintainProgram", p));
            case "ims.bid.clock.addMaintainRecord": {
                Map<String, Object> r = add("maintainRecord", user, p, "time", p.containsKey("time") ? day(p.get("time")) : now, "recordTypeClick", true); // the user's own record opens for editing
                last(user, r);
                return ok();
            }
            case "ims.bid.clock.maintainRecord": {
                List<Map<String, Object>> r = mine("maintainRecord", user, p, "carSequence", "carSequence");
                r.sort((a, b) -> Long.compare((long) b.get("time"), (long) a.get("time")));
                return list("data", page(r, p));
            }
            case "ims.bid.clock.maintainRecordUpdate": {
                Map<String, Object> r = own("maintainRecord", user, "id", p.get("id"));
                if (r == null) return fail(NO_DATA, "记录不存在");
                for (String k : new String[]{"mileage", "maintainStore", "spend", "program"}) if (p.containsKey(k)) r.put(k, p.get(k));
                if (p.containsKey("time")) r.put("time", day(p.get("time")));
                last(user, r);
                return ok();
            }
            case "ims.bid.clock.maintainRecordDelete": {
                Map<String, Object> r = own("maintainRecord", user, "id", p.get("id")), res = drop("maintainRecord", user, "id", p.get("id"));
                if (r != null) last(user, r);
                return res;
            }
            // ---- comments on finished orders, read by business or technician
            case "ims.bid.comment.publish": {
                Map<String, Object> o = mine(user, p.get("orderNum"));
                if (o == null) o = own("wash", user, "ordernum", p.get("orderNum"));
                if (o == null) return fail("24007", "没有订单");
                if (own("comment", user, "orderNum", p.get("orderNum")) != null) return fail("24031", "已评价");
                Object shop = o.containsKey("businessId") ? o.get("businessId") : ((Map<String, Object>) o.get("businessInfo")).get("id");
                Map<String, Object> u = users.getOrDefault(user, new LinkedHashMap<>());
                for (JsonElement e : JsonParser.parseString(p.get("comment")).getAsJsonArray()) { // the shop's (topicType 1), then one per technician
                    Map<String, Object> c = GSON.fromJson(e, Map.class);
                    boolean tech = c.get("technicianId") != null;
                    add("comment", user, p, "userName", user, "businessId", tech ? null : String.valueOf(shop), "technicianId", c.get("technicianId"), "parentId", 0,
                            "starLevel", ((Number) c.getOrDefault("starLevel", 0)).floatValue(), "userHead", u.get("avatars"), "content", c.getOrDefault("content", ""),
                            "anonymity", Integer.parseInt(p.getOrDefault("anonymity", "0")));
                }
                o.put("commentState", 1);
                return ok();
            }
            case "ims.bid.comment.list": {
                List<Map<String, Object>> r = new ArrayList<>();
                for (Map<String, Object> c : tab("comment")) if (match(c, p, "businessId") && match(c, p, "technicianId")) r.add(0, c);
                return r.isEmpty() ? fail(NO_DATA, "暂无评价") : with("data", row("list", page(r, p), "total", r.size()));
            }
            case "ims.bid.comment.details": {
                Map<String, Object> c = find(tab("comment"), "orderNum", p.get("orderNum"));
                if (c == null) return fail(NO_DATA, "暂无评价");
                Map<String, Object> d = new LinkedHashMap<>(c);
                Map<String, Object> tech = find(catalogue.getOrDefault("technician", new ArrayList<>()), "id", c.get("technicianId"));
                if (tech != null) d.putAll(row("technicianName", tech.get("nickname"), "technicianHead", tech.get("headerImage")));
                return with("data", d);
            }
            // ---- stores and technicians (seeded "business" and "technician" rows)
            case "ims.bid.getBusinessInfo":
            case "ims.bid.serving.businessDetail": {
                Map<String, Object> shop = business(p.get("businessId"));
                if (shop == null) return fail(NO_DATA, "商家不存在");
                Map<String, Object> d = new LinkedHashMap<>(shop);
                d.put("technicianInfos", rows("technician", p, "businessId"));
                d.putIfAbsent("brandImages", List.of());
                d.put("count", sold(shop)); // its paid orders, as the shop lists answer them
                if (!m.endsWith("Detail")) return with("businessInfo", d);
                return with("data", row("carWashList", rows("washCard", p, "businessId"), "maintainServiceList", rows("scheme", p, "businessId"),
                        "discountsServiceList", rows("service", p, "businessId"), "beMetalService", rows("metalItem", p, "businessId").isEmpty() ? 0 : 1,
                        "discountsTypeList", discounts(p)));
            }
            case "ims.bid.technicianList":
                return list("technicianList", page(rows("technician", p, "city", "areaCode", "grade", "certifiedState", "brand", "repairMode"), p));
            case "ims.bid.getTechnicianInfo": {
                Map<String, Object> t = find(catalogue.getOrDefault("technician", new ArrayList<>()), "id", p.get("technicianId"));
                return t == null ? fail(NO_DATA, "技师不存在") : with("technicianInfo", t);
            }
            case "ims.bid.serving.filterItem":
                return list("data", rows("filterItem", p, "serviceModule", "type"));
            case "ims.bid.bulletin.board":
                return list("data", rows("bulletin", p, "audiences"));
            // ---- refunds of paid orders
            case "ims.bid.order.refund.detail": {
                Map<String, Object> o = mine(user, p.get("orderNum"));
                if (o == null || !o.containsKey("refund")) return fail(NO_DATA, "没有退款");
                Map<String, Object> d = new LinkedHashMap<>((Map<String, Object>) o.get("refund"));
                d.put("currentTime", now);
                return with("data", d);
            }
            case "ims.bid.order.refund.cancel": {
                Map<String, Object> o = mine(user, p.get("orderNum"));
                if (o == null || !o.containsKey("refund")) return fail(NO_DATA, "没有退款");
                ((Map<String, Object>) o.get("refund")).putAll(row("refundState", -20, "cancelTime", now)); // withdrawn by the owner
                ((List<Object>) o.get("refundRecords")).add(0, row("username", user, "createTime", now, "field", List.of("撤销退款申请")));
                o.put("refundState", -20);
                return ok();
            }
            case "ims.bid.order.refund.record": {
                Map<String, Object> o = orders.get(String.valueOf(p.get("orderNum")));
                return o == null || !o.containsKey("refundRecords") ? fail(NO_DATA, "没有退款") : with("data", o.get("refundRecords"));
            }
            // ---- free detection piles and reservations (seeded "detectPile": sn, city, gps, ...)
            case "ims.bid.detect.detectPileList": {
                List<Map<String, Object>> r = new ArrayList<>();
                for (Map<String, Object> d : rows("detectPile", p, "city")) {
                    Map<String, Object> c = new LinkedHashMap<>(d);
                    c.put("collection", own("pileCollection", user, "sn", d.get("sn")) != null ? 1 : 0);
                    r.add(c);
                }
                return list("detectPileList", page(r, p));
            }
            case "ims.bid.detect.collectionPile":
                if (own("pileCollection", user, "sn", p.get("sn")) == null) add("pileCollection", user, p);
                return ok();
            case "ims.bid.detect.cancelCollection":
                return drop("pileCollection", user, "sn", p.get("sn"));
            case "ims.bid.detect.collectionPilePage": {
                List<Map<String, Object>> r = new ArrayList<>();
                for (Map<String, Object> c : mine("pileCollection", user, p)) {
                    Map<String, Object> d = find(catalogue.getOrDefault("detectPile", new ArrayList<>()), "sn", c.get("sn"));
                    if (d != null) r.add(d);
                }
                return r.isEmpty() ? fail(NO_DATA, "暂无收藏") : with("detectPileListCollection", row("detectPileListDto", page(r, p)));
            }
            case "ims.bid.detect.reservationDetect": {
                Map<String, Object> shop = business(p.get("businessId"));
                if (shop == null) return fail(NO_DATA, "商家不存在");
                for (Map<String, Object> r : mine("reservation", user, p)) if ((int) r.get("state") == 0) return fail("24031", "已有预约");
                Map<String, Object> r = new LinkedHashMap<>(shop);
                r.putAll(add("reservation", user, p));
                r.putAll(row("reservationId", (int) SEQ.incrementAndGet(), "state", 0, "appointmentTime", p.get("appointment"),
                        "reservationCode", String.valueOf(100000 + SEQ.get() % 900000)));
                tab("reservation").set(tab("reservation").size() - 1, r);
                return ok();
            }
            case "ims.bid.detect.progressDetect": {
                for (Map<String, Object> r : mine("reservation", user, p)) if ((int) r.get("state") == 0) return with("reservation", r);
                return fail(NO_DATA, "暂无预约");
            }
            case "ims.bid.detect.cancelDetect":
            case "ims.bid.detect.reschedule": {
                Map<String, Object> r = find(tab("reservation"), "reservationId", p.get("reservationId"));
                if (r == null || (int) r.get("state") != 0) return fail(NO_DATA, "预约不存在");
                if (m.endsWith("reschedule")) r.put("appointmentTime", p.get("appointment"));
                else r.put("state", 2);
                return ok();
            }
            // ---- repair follow-up: the user's orders with the workshop's tracking records
            case "ims.bid.order.track.list": { // the paid orders whose car the workshop took in (follow)
                List<Map<String, Object>> r = new ArrayList<>();
                for (Map<String, Object> o : orders.values()) if (user.equals(o.get("username")) && o.containsKey("factoryTime")) r.add(track(o));
                return list("data", page(r, p));
            }
            case "ims.bid.order.track.userDetail": {
                Map<String, Object> o = mine(user, p.get("orderNum"));
                if (o == null) return fail("24007", "没有订单");
                Map<String, Object> d = track(o);
                d.put("records", o.getOrDefault("records", new ArrayList<>()));
                return with("data", d);
            }
            case "ims.bid.bidding.tracking.base": {
                Map<String, Object> b = biddings.get(String.valueOf(p.get("orderNumber")));
                if (b == null) return fail(NO_DATA, "服务单不存在");
                // the tracking rows (OrderTrackingBean), newest first
                List<Map<String, Object>> r = new ArrayList<>(List.of(row("trackingTime", time((long) b.get("createTime")), "description", "发布服务单")));
                for (Map<String, Object> q : quotes.values()) if (q.get("orderNumber").equals(b.get("orderNum"))) r.add(0, row("trackingTime", time((long) q.get("createTime")), "description", "商家报价 " + q.get("price")));
                for (Map<String, Object> o : orders.values()) if (b.get("orderNum").equals(o.get("biddingNumber"))) r.add(0, row("trackingTime", time((long) o.get("createTime")), "description", "订单 " + o.get("orderNum")));
                return with("data", row("orderNumber", b.get("orderNum"), "orderTrackingList", r));
            }
            // ---- account: messages settings, history, unsubscribe, VIP coupons, IM sign
            case "ims.bid.user.messageSettings":
            case "ims.bid.user.pullMessageSettings": {
                if (!users.containsKey(user)) return fail("1001", "账号不存在");
                Map<String, Object> set = (Map<String, Object>) users.get(user).computeIfAbsent("messageSettings", k -> row("receiveState", 1, "disturbMode", 0,
                        "sectionTime", "", "systemMsg", 1, "eventNotice", 1, "audioState", 1, "fireUp", 1, "fireDown", 1, "accidentWarnning", 1,
                        "decelerationWarnning", 1, "shake", 1, "shackSensitivity", 1));
                if (m.contains("pull")) {
                    for (String k : set.keySet()) if (p.containsKey(k)) set.put(k, "sectionTime".equals(k) ? p.get(k) : (Object) Integer.parseInt(p.get(k)));
                    return ok();
                }
                return with("messageSettings", set);
            }
            case "ims.bid.user.clearMessage":
                messages.remove(user);
                return ok();
            case "ims.bid.user.history.list": {
                List<Map<String, Object>> r = new ArrayList<>();
                for (Map<String, Object> b : biddings.values())
                    if (user.equals(b.get("username")) && b.get("vehicleInfoDto") instanceof Map && find(r, "vehicleNum", b.get("vehicleNum")) == null) {
                        Map<String, Object> v = (Map<String, Object>) b.get("vehicleInfoDto");
                        if (!Boolean.TRUE.equals(v.get("historyCleared"))) r.add(row("vehicleName", v.get("vehicleName"), "vehicleNum", v.get("vehicleNum"), "image", v.get("image"), "mileage", String.valueOf(v.get("mileage"))));
                    }
                return list("data", r);
            }
            case "ims.bid.user.history.clear":
                for (Map<String, Object> b : biddings.values())
                    if (user.equals(b.get("username")) && b.get("vehicleInfoDto") instanceof Map) ((Map<String, Object>) b.get("vehicleInfoDto")).put("historyCleared", true);
                return ok();
            case "ims.bid.user.code.send": { // the code goes to the user's phone; code(user) reads it
                if (!users.containsKey(user)) return fail("1001", "账号不存在");
                users.get(user).put("code", String.valueOf(100000 + (int) (Math.random() * 900000)));
                return with("data", row("status", true));
            }
            case "ims.bid.unsubscribe": {
                Map<String, Object> u = users.get(user);
                if (u == null) return fail("1001", "账号不存在");
                if (!String.valueOf(p.get("checkCode")).equals(u.get("code"))) return fail("24005", "验证码错误");
                if (!String.valueOf(p.get("password")).equals(wrap((String) u.get("pwd")))) return fail("1002", "密码错误");
                users.remove(user);
                tokens.values().removeIf(t -> user.equals(t.get("user")));
                return with("data", row("unsubscribe", true));
            }
            case "ims.bid.vip.coupon.list": { // coupons come with a bought membership, never granted here: seeded "coupon" rows (username, useState)
                List<Map<String, Object>> r = page(rows("coupon", p, "username", "useState"), p);
                return r.isEmpty() ? fail(NO_DATA, "暂无数据") : with("data", row("list", r));
            }
            case "ims.bid.im.user.sign": {
                if (!users.containsKey(user)) return fail("1001", "账号不存在");
                String sig = UUID.nameUUIDFromBytes((user + users.get(user).get("pwd")).getBytes(StandardCharsets.UTF_8)).toString();
                return with("data", row("userId", user, "userSig", sig));
            }
            case "ims.bid.upkeep.vehicle.list":
                return list("data", vehicles.getOrDefault(user, new ArrayList<>()));
            // ---- maintenance: schemes (seeded "scheme": schemeNumber, businessId, schemeName, price), their items ("maintainItem": id,
            // businessId, schemeNumber, price) and fitting vehicles ("schemeVehicle": schemeNumber, na, brandName[, seriesName, modelName]);
            // a scheme's matching is 1 when one of them is the caller's car of the request's vehicleNumber; other services ("service")
            case "ims.bid.maintain.new.business.list.more":
            case "ims.bid.upkeep.business.get": {
                List<Map<String, Object>> r = new ArrayList<>();
                for (Map<String, Object> b : shops(p)) {
                    Map<String, Object> sc = find(catalogue.getOrDefault("scheme", new ArrayList<>()), "businessId", b.get("id"));
                    if (sc == null) continue;
                    Map<String, Object> c = new LinkedHashMap<>(b);
                    c.put("schemeNumber", sc.get("schemeNumber"));
                    c.put("matching", matching(sc.get("schemeNumber"), user, p));
                    r.add(c);
                }
                return list("data", page(r, p));
            }
            case "ims.bid.maintain.new.business.details.more": {
                List<Map<String, Object>> r = new ArrayList<>();
                Map<String, String> w = new TreeMap<>(p);
                if (String.valueOf(p.get("schemeNumber")).equals(p.get("businessId"))) w.remove("schemeNumber"); // the shop list passes the shop's id: all its schemes
                for (Map<String, Object> sc : rows("scheme", w, "businessId", "schemeNumber")) {
                    Map<String, Object> c = new LinkedHashMap<>(sc);
                    c.put("maintainItemList", rows("maintainItem", q("businessId", p.get("businessId"), "schemeNumber", String.valueOf(sc.get("schemeNumber"))), "businessId", "schemeNumber"));
                    c.put("matching", matching(sc.get("schemeNumber"), user, p));
                    r.add(c);
                }
                return list("data", r);
            }
            case "ims.bid.upkeep.business.info.get": {
                List<Map<String, Object>> items = rows("maintainItem", q("businessId", p.get("shopId"), "schemeNumber", p.get("schemeNumber")), "businessId", "schemeNumber");
                return items.isEmpty() ? fail(NO_DATA, "暂无数据") : with("data", row("businessInfo", business(p.get("shopId")), "selectedItems", items, "unselectedItems", List.of()));
            }
            case "ims.bid.maintain.new.scheme.vehicle":
                return list("data", page(rows("schemeVehicle", p, "schemeNumber"), p));
            case "ims.bid.other.service.business.details": {
                Map<String, Object> sv = find(catalogue.getOrDefault("service", new ArrayList<>()), "schemeNumber", p.get("schemeNumber"));
                if (sv == null) return fail(NO_DATA, "服务不存在");
                Map<String, Object> d = new LinkedHashMap<>(sv);
                d.put("businessInfo", business(sv.get("businessId")));
                return with("data", d);
            }
            case "ims.bid.upkeep.vehicle.get": {
                Map<String, Object> v = find(vehicles.getOrDefault(user, new ArrayList<>()), "isDefault", 1);
                return v == null ? fail(NO_DATA, "暂无车辆") : with("data", v);
            }
            case "ims.bid.upkeep.vehicle.save": {
                Map<String, Object> v = find(vehicles.getOrDefault(user, new ArrayList<>()), "isDefault", 1);
                if (v == null) return fail(NO_DATA, "暂无车辆");
                if (p.containsKey("modelName")) v.put("vehicleName", p.get("modelName"));
                if (p.containsKey("modelNum")) v.put("vehicleNum", p.get("modelNum"));
                if (p.containsKey("vehicleNum")) v.put("plateNum", p.get("vehicleNum"));
                if (p.containsKey("mileage")) v.put("mileage", (int) Double.parseDouble(p.get("mileage")));
                return ok();
            }
            case "ims.maintain.addOrder": {
                Map<String, Object> shop = business(p.get("businessId"));
                if (shop == null) return fail(NO_DATA, "商家不存在");
                List<Map<String, Object>> items = new ArrayList<>();
                double total = 0;
                for (String id : String.valueOf(p.get("itemIds")).split(",")) {
                    Map<String, Object> it = find(catalogue.getOrDefault("maintainItem", new ArrayList<>()), "id", id.trim());
                    if (it == null) continue;
                    items.add(it);
                    total += Double.parseDouble(String.valueOf(it.get("price")));
                }
                if (items.isEmpty()) return fail(NO_DATA, "项目不存在");
                String num = "M" + SEQ.incrementAndGet();
                add("maintain", user, p, "oid", num, "orderNum", num, "orderState", 10, "price", String.format("%.2f", total), "items", items,
                        "businessInfo", shop, "vehicleInfo", json(p.get("vehicleInfo")), "knotCode", String.valueOf(100000 + SEQ.get() % 900000));
                return with("data", row("oid", num, "orderNum", num, "price", String.format("%.2f", total)));
            }
            case "ims.maintain.listOrder":
                return list("data", page(mine("maintain", user, p, "state", "orderState"), p));
            case "ims.maintain.cancelOrder":
            case "ims.maintain.completeOrder":
            case "ims.maintain.rescheduleOrder":
            case "ims.maintain.deleteOrder": { // these name only the order id
                Map<String, Object> o = find(tab("maintain"), "oid", p.get("oid"));
                if (o == null) return fail("24007", "没有订单");
                int state = (int) o.get("orderState");
                if (m.contains("delete")) tab("maintain").remove(o);
                else if (m.contains("reschedule") && state >= 10) o.put("arriveTime", p.get("newTime"));
                else if (m.contains("cancel") && (state == 10 || state == 20)) o.putAll(row("orderState", state == 10 ? -20 : -10, "reason", p.get("reason")));
                else if (m.contains("complete") && state == 20 && String.valueOf(o.get("knotCode")).equals(p.get("knotCode"))) o.put("orderState", 40);
                else return fail("24031", "订单状态不符");
                return ok();
            }
            // ---- free check: a reservation at a business for a published bidding
            case "ims.bid.bidding.publish.reservation": {
                Map<String, Object> b = biddings.get(String.valueOf(p.get("orderNumber"))), shop = business(p.get("businessId"));
                if (b == null || shop == null) return fail(NO_DATA, "服务单不存在");
                b.put("reservation", row("state", "0", "appointmentTime", Long.parseLong(p.get("appointmentTime")), "reservationCode",
                        String.valueOf(100000 + SEQ.incrementAndGet() % 900000), "businessId", p.get("businessId")));
                return ok();
            }
            case "ims.bid.bidding.reservation.info": {
                Map<String, Object> b = biddings.get(String.valueOf(p.get("orderNumber")));
                if (b == null || !b.containsKey("reservation")) return fail(NO_DATA, "暂无预约");
                Map<String, Object> r = new LinkedHashMap<>((Map<String, Object>) b.get("reservation"));
                r.put("nowTime", now);
                return with("data", row("reservationDto", r, "businessInfoDto", business(r.get("businessId"))));
            }
            case "ims.bid.bidding.publish.upload.papers": {
                Map<String, Object> q = quotes.get(String.valueOf(p.get("offerBaseId")));
                if (q == null) return fail(NO_DATA, "报价不存在");
                q.put("papers" + p.get("papersType"), json(p.get("papersJson")));
                return ok();
            }
            // ---- images: a signed upload policy for the object store this server also is (POST multipart, GET the key)
            case "ims.bid.obs.path":
            case "ims.bid.oss.path": {
                String policy = Base64.getEncoder().encodeToString(GSON.toJson(row("expiration", now + 3600_000L, "prefix", p.get("type") + "/")).getBytes(StandardCharsets.UTF_8));
                return with("data", row("path", p.get("type") + "/", "policy", policy, "signature", hmac(policy), "url", "http://obs.carcloud.example/", "oSSAccessKeyId", "app"));
            }
            case "ims.bid.base.uploadImage": {
                String key = "image/" + SEQ.incrementAndGet() + ".jpg";
                files.put(key, Base64.getMimeDecoder().decode(p.get("base64Image").replaceFirst("^data:[^,]*,", "")));
                return with("data", "http://obs.carcloud.example/" + key);
            }
            // ---- reports: uploaded by the diagnosis (ims.bluetooth.reportUpload), read by vin or user
            case "ims.bluetooth.reportUpload": {
                List<Map<String, Object>> systems = new ArrayList<>();
                int faults = 0;
                String all = String.valueOf(p.getOrDefault("systems", ""));
                String[] sys = all.split("\\|", 2);
                if (all.startsWith("{")) { // the scan itself (ScanResult as JSON): its systems with their trouble codes
                    Map<String, Object> scan = GSON.fromJson(all, Map.class);
                    if (scan.get("vinCode") != null) p.putIfAbsent("vin", String.valueOf(scan.get("vinCode")));
                    for (String[] k : new String[][]{{"vehicleNum", "carNumber"}, {"brand", "brandName"}, {"vehicleName", "vehicleName"}}) // the scan's plate, brand and model
                        if (scan.get(k[0]) != null && !"".equals(scan.get(k[0]))) p.putIfAbsent(k[1], String.valueOf(scan.get(k[0])));
                    for (Map<String, Object> a : (List<Map<String, Object>>) scan.getOrDefault("activateInfoList", List.of())) {
                        List<Map<String, Object>> codes = new ArrayList<>();
                        for (Map<String, Object> i : (List<Map<String, Object>>) a.getOrDefault("dtcInfoList", List.of())) {
                            List<Map<String, Object>> one = new ArrayList<>();
                            for (Map<String, Object> d : (List<Map<String, Object>>) i.getOrDefault("dtcList", List.of()))
                                one.add(row("displayCode", d.get("faultCode"), "explainCn", d.get("description")));
                            codes.add(row("faultcodes", one));
                        }
                        if (!codes.isEmpty()) faults++;
                        systems.add(row("systemName", a.get("caption"), "faultcodes", codes));
                    }
                } else if (sys.length == 2) for (String one : sys[1].split(",")) { // "count|name_state,..."
                    int i = one.lastIndexOf('_');
                    boolean bad = i > 0 && !"0".equals(one.substring(i + 1));
                    if (bad) faults++;
                    systems.add(row("systemName", i > 0 ? one.substring(0, i) : one, "faultcodes", List.of()));
                }
                String owner = user != null ? user : p.get("userInfo");
                Map<String, Object> car = find(vehicles.getOrDefault(owner, new ArrayList<>()), "vin", p.get("vin")); // the user's car fills what the upload leaves out
                if (car != null) for (String[] k : new String[][]{{"plateNum", "carNumber"}, {"brandName", "brandName"}, {"seriesName", "seriseName"}, {"vehicleName", "vehicleName"}})
                    if (car.get(k[0]) != null) p.putIfAbsent(k[1], String.valueOf(car.get(k[0])));
                // the car SDK's upload (cly: source 3, named as the report type list names it); level 1 and the safe style (isAbnormal,
                // as FaultReportAdapter reads it) where no system is faulty
                Map<String, Object> type = find(catalogue.getOrDefault("reportType", new ArrayList<>()), "reportType", 3);
                Map<String, Object> r = add("report", owner, p, "uuid", UUID.randomUUID().toString(), "systems", systems, "sourceType", 3, "sourceTypeDesc", type == null ? null : type.get("reportDesc"),
                        "faultLevel", faults == 0 ? 1 : 2, "levelDescription", faults == 0 ? "无故障" : "有故障", "isAbnormal", faults == 0,
                        "systemCount", systems.size(), "errorCount", faults, "normalCount", systems.size() - faults, "faultSystemCount", faults, "checkType", 1,
                        "time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(now)));
                return with("data", r.get("uuid"));
            }
            case "ims.document.report.list.get":
            case "ims.document.report.list.get.new": {
                List<Map<String, Object>> r = new ArrayList<>();
                for (Map<String, Object> x : tab("report")) if (match(x, p, "vin") && match(x, p, "checkType") && match(x, p, "userName", "username")) r.add(0, x);
                p.put("page", p.get("pageNumber"));
                return list("data", page(r, p));
            }
            case "ims.document.report.list.getDetail": {
                Map<String, Object> r = find(tab("report"), "uuid", p.get("sn"));
                return r == null ? fail(NO_DATA, "报告不存在") : with("reportDetail", r);
            }
            case "h5.report.refund": { // a report's fee back, once
                Map<String, Object> r = find(tab("report"), "uuid", p.get("reportSn"));
                if (r == null) return fail(NO_DATA, "报告不存在");
                if (Boolean.TRUE.equals(r.get("isRefund"))) return fail("24031", "已退款");
                r.put("isRefund", true);
                return ok();
            }
            case "ims.document.report.type.get":
                return list("list", rows("reportType", p));
            case "ims.address.detail": {
                List<Map<String, Object>> r = rows("area", q("areaCode", p.get("code")), "areaCode");
                return r.isEmpty() ? fail(NO_DATA, "暂无数据") : with("data", r.get(0));
            }
            case "ims.bid.certified.getNearbyCertifiedBusiness": {
                List<Map<String, Object>> r = new ArrayList<>();
                for (Map<String, Object> b : shops(q("city", p.get("city"), "certifiedState", "1", "latitude", p.get("latitude"), "longitude", p.get("longitude"), "ordering", "distance")))
                    r.add(row("imageUrl", b.get("headerImage"), "link", String.valueOf(b.get("id")), "businessId", b.get("id")));
                return list("data", r);
            }
            // ---- the workshop side: the open biddings of its city
            case "ims.bid.bidding.grab.lobby.list": {
                List<Map<String, Object>> r = new ArrayList<>();
                for (Map<String, Object> b : biddings.values()) if ((int) b.get("biddingState") == 20 && match(b, p, "city")) r.add(b);
                r.sort((a, b) -> Long.compare((long) b.get("createTime"), (long) a.get("createTime")));
                return list("data", page(r, p));
            }
            // ---- vehicle catalogue (seeded "brand" (number, name, logo), "series" (brandNumber, number, name), "model" (seriesNumber, number, name))
            case "ims.vehicle.brand.get":
                return list("brands", rows("brand", p));
            case "ims.vehicle.series.get":
                return list("seriess", rows("series", q("brandNumber", String.valueOf(p.get("number"))), "brandNumber")); // number: the brand's
            case "ims.vehicle.model.get":
                return list("models", rows("model", q("seriesNumber", String.valueOf(p.get("number"))), "seriesNumber"));
            default:
                return fail("9999", "unknown method " + m);
        }
    }

    // ---- helpers of the record store (db): rows per table, each with id, username and createTime

    static List<Map<String, Object>> tab(String t) {
        return db.computeIfAbsent(t, k -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    /** A new row of the table: the request's own fields (less the envelope) and the given ones. */
    static Map<String, Object> add(String t, String user, Map<String, String> p, Object... kv) {
        Map<String, Object> r = row("id", String.valueOf(SEQ.incrementAndGet()), "username", user, "createTime", System.currentTimeMillis());
        for (Map.Entry<String, String> e : p.entrySet())
            if (!java.util.Set.of("method", "ACCESSTOKEN", "sign", "ranstr", "timestamp", "username", "userName", "sequence", "guid").contains(e.getKey())) r.put(e.getKey(), e.getValue());
        r.putAll(row(kv));
        tab(t).add(r);
        return r;
    }

    /** The user's rows, newest first, whose field equals the request parameter of each (param, field) pair ("0"/"-1"/empty match all). */
    static List<Map<String, Object>> mine(String t, String user, Map<String, String> p, String... pairs) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> x : tab(t)) {
            boolean all = String.valueOf(user).equals(x.get("username"));
            for (int i = 0; i < pairs.length; i += 2) {
                String want = p.get(pairs[i]);
                if (want != null && !want.isEmpty() && !"0".equals(want) && !"-1".equals(want) && !want.equals(String.valueOf(x.get(pairs[i + 1])))) all = false;
            }
            if (all) r.add(0, x);
        }
        return r;
    }

    static Map<String, Object> own(String t, String user, String field, Object value) {
        for (Map<String, Object> x : tab(t)) if (String.valueOf(user).equals(x.get("username")) && String.valueOf(value).equals(String.valueOf(x.get(field)))) return x;
        return null;
    }

    static Map<String, Object> drop(String t, String user, String field, Object value) {
        Map<String, Object> x = own(t, user, field, value);
        return x != null && tab(t).remove(x) ? ok() : fail(NO_DATA, "记录不存在");
    }

    /** A pay request for the provider's SDK; the order stays unpaid until settle(). */
    static Map<String, Object> pay(String m, Map<String, Object> o, String numKey) {
        if (o == null) return fail("24007", "没有订单");
        if ((int) o.get("orderState") != 10 || Integer.valueOf(1).equals(o.get("cancelState"))) return fail("24031", "订单不可支付");
        if (m.contains("li")) return with("data", "out_trade_no=" + o.get(numKey) + "&total_amount=" + o.get("price") + "&subject=" + o.get(numKey));
        return with("data", row("prepayid", "wx" + o.get(numKey), "noncestr", UUID.randomUUID().toString().replace("-", ""),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "appPackage", "Sign=WXPay"));
    }

    /** The maintenance reminder of the user's car (carSequence, else the default car), with the car's mileage as it is now. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> clock(String user, Map<String, String> p) {
        Map<String, Object> u = users.computeIfAbsent(String.valueOf(user), k -> row("user", k));
        Map<String, Object> all = (Map<String, Object>) u.computeIfAbsent("clock", k -> new LinkedHashMap<>());
        Map<String, Object> c = (Map<String, Object>) all.computeIfAbsent(String.valueOf(p.get("carSequence")), k -> row("currentMileage", 0, "lastMileage", 0,
                "nextMileage", 0, "lastTime", 0L, "nextTime", 0L, "gapMileage", 5000, "gapTime", 180, "alarmStatus", 0));
        List<Map<String, Object>> cars = vehicles.getOrDefault(user, new ArrayList<>());
        Map<String, Object> car = p.containsKey("carSequence") ? find(cars, "carSequence", p.get("carSequence")) : find(cars, "isDefault", 1);
        c.put("currentMileage", car == null ? 0 : car.getOrDefault("mileage", 0));
        return c;
    }

    /** After a record of the car of {@code r} was added, changed or went: its clock's last service is the newest remaining record's (none: 0, "--"). */
    static void last(String user, Map<String, Object> r) {
        Map<String, String> car = new TreeMap<>();
        if (r.get("carSequence") != null) car.put("carSequence", String.valueOf(r.get("carSequence")));
        Map<String, Object> c = clock(user, car), newest = null;
        for (Map<String, Object> x : mine("maintainRecord", user, car, "carSequence", "carSequence"))
            if (newest == null || (long) x.get("time") > (long) newest.get("time")) newest = x;
        c.put("lastMileage", newest == null ? 0 : (int) Double.parseDouble(String.valueOf(newest.getOrDefault("mileage", "0"))));
        c.put("lastTime", newest == null ? 0L : newest.get("time"));
    }

    /** A copy of {@code shop} with its distance in km from where the user is (the request's gps), as the shop lists order them. */
    static Map<String, Object> away(Map<String, Object> shop, Map<String, String> p) {
        Map<String, Object> c = new LinkedHashMap<>(shop);
        Double km = km(point(String.valueOf(p.get("gps"))), shop.get("gps"));
        c.put("distance", km == null ? null : String.format(java.util.Locale.ROOT, "%.1f", km));
        return c;
    }

    /** A date as the app's pickers write it ("yyyy-MM-dd", also "2027-4-20"), as epoch milliseconds. */
    static long day(String date) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException("date " + date);
        }
    }

    /** A time as the app's screens show it, "yyyy-MM-dd HH:mm:ss". */
    static String time(long ms) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(ms));
    }

    /** An order as the follow-up screens show it. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> track(Map<String, Object> o) {
        Map<String, Object> v = o.get("vehicleInfo") instanceof Map ? (Map<String, Object>) o.get("vehicleInfo") : new LinkedHashMap<>();
        return row("orderNum", o.get("orderNum"), "serviceModule", o.get("serviceModule"), "businessInfo", o.get("businessInfo"), "vehicleInfo", v,
                "orderTime", o.get("createTime"), "title", o.get("title"), "price", o.get("price"), "currentTime", System.currentTimeMillis(),
                "factoryTime", o.get("factoryTime"), "getCarTime", 0, // the car is still in the workshop (no pick-up is recorded)
                "plateNum", v.get("plateNum"), "vehicleName", v.get("vehicleName"));
    }

    /** Where the app reads a confirmation (or an order, {@code order}) of the module: the bid modules under repairBidding. */
    static String key(int module, boolean order) {
        switch (module) {
            case 1002:
                return "carInsurance";
            case 1004:
            case 3004:
                return order ? "maintainOrder" : "maintain";
            case 3005:
                return order ? "metalOrder" : "metalPainting";
            case 3008:
                return order ? "carWashOrder" : "carWash";
            case 3030:
                return order ? "discountOrder" : "otherDiscount";
            default:
                return "repairBidding";
        }
    }

    /**
     * The shop's (businessId) discount schemes ("service" rows: schemeNumber, name, price, originalPrice[, typeName, itemTypeName, vehicleType])
     * as its page lists them (BusinessServiceList.discountsTypeList): a group per typeName, which the page shows as a tab and as the title of
     * its first row, numbered from 1 (the page's own 评论 tab and rows are type 0); each row is a DiscountServiceItem whose number is the
     * schemeNumber its 3030 order and its detail page ask by, whose vehicleType the row splits ("" when none is named), and whose sales are
     * its paid orders (a 3030 order's one item is its scheme's row), counted as sold counts the shop's.
     */
    static List<Map<String, Object>> discounts(Map<String, String> p) {
        Map<Object, List<Map<String, Object>>> byType = new LinkedHashMap<>();
        for (Map<String, Object> s : rows("service", p, "businessId")) {
            Map<String, Object> c = row("serviceModule", 3030, "vehicleType", "");
            c.putAll(s);
            c.putAll(row("itemName", s.get("name"), "number", s.get("schemeNumber")));
            int sales = 0;
            for (Map<String, Object> o : orders.values()) if (((List<?>) o.get("itemList")).contains(s) && (int) o.get("orderState") >= 20) sales++;
            c.put("sales", String.valueOf(sales));
            byType.computeIfAbsent(s.get("typeName"), k -> new ArrayList<>()).add(c);
        }
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map.Entry<Object, List<Map<String, Object>>> e : byType.entrySet()) r.add(row("type", r.size() + 1, "typeName", e.getKey(), "discountsList", e.getValue()));
        return r;
    }

    /**
     * The items a fixed-price order (no quote) chose from the shop's (businessId) catalogue, as its confirmation lists them: wash cards
     * (3008, items: card ids), the discount scheme (3030, schemeNumber, which the beauty screen sends as items), spray jobs (3005, items:
     * the "metalItem" rows' itemId, shown by showName/currentPrice) and maintenance parts (3004, items: the ids of the dms options in the
     * "maintainItem" rows' dis lists, each as a priced item with its part and labour).
     */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> items(Map<String, String> p) {
        List<String> ids = java.util.Arrays.asList(String.valueOf(p.get("items")).split(","));
        Map<String, String> shop = q("businessId", String.valueOf(p.get("businessId")), "schemeNumber", p.getOrDefault("schemeNumber", p.get("items")));
        List<Map<String, Object>> r = new ArrayList<>();
        switch (String.valueOf(p.get("serviceModule"))) {
            case "3008":
                for (Map<String, Object> c : rows("washCard", shop, "businessId")) if (ids.contains(String.valueOf(c.get("id")))) r.add(c);
                break;
            case "3030":
                r.addAll(rows("service", shop, "businessId", "schemeNumber"));
                break;
            case "3005":
                for (Map<String, Object> m : rows("metalItem", shop, "businessId"))
                    if (ids.contains(String.valueOf(m.get("itemId")))) {
                        Map<String, Object> c = new LinkedHashMap<>(m);
                        c.putAll(row("showName", m.get("name"), "currentPrice", m.get("price")));
                        r.add(c);
                    }
                break;
            case "3004":
                for (Map<String, Object> m : rows("maintainItem", shop, "businessId"))
                    for (Map<String, Object> d : (List<Map<String, Object>>) m.getOrDefault("dis", List.of()))
                        for (Map<String, Object> o : (List<Map<String, Object>>) d.get("dms"))
                            if (ids.contains(String.valueOf(o.get("id")))) r.add(row("name", d.get("din"), "price", total(List.of(o), "cap", "hap"), "originalPrice",
                                    total(List.of(o), "cop", "hop"), "materials", List.of(row("material", o.get("dmn"), "materialNum", 1, "materialPrice", o.get("cap"),
                                    "hour", o.get("hct"), "hourPrice", o.get("hap"), "originalMaterialPrices", o.get("cop"), "originalHourPrice", o.get("hop")))));
                break;
            default:
        }
        return r;
    }

    /** The shop's paid orders (its "count"), whatever their table: quoted and fixed-price orders, wash, spray and maintenance. */
    static String sold(Map<String, Object> b) {
        int sold = 0;
        for (Map<String, Object> o : orders.values()) if (String.valueOf(b.get("id")).equals(String.valueOf(((Map<?, ?>) o.get("businessInfo")).get("id"))) && (int) o.get("orderState") >= 20) sold++;
        for (String t : List.of("wash", "metal", "maintain"))
            for (Map<String, Object> o : tab(t)) if (String.valueOf(b.get("id")).equals(String.valueOf(o.get("businessId"))) && (int) o.get("orderState") >= 20) sold++;
        return String.valueOf(sold);
    }

    /** The sum of the fields over the rows ("0.00"); a row without originalPrice counts its price. */
    static String total(List<Map<String, Object>> rows, String... fields) {
        double t = 0;
        for (Map<String, Object> r : rows) for (String f : fields) t += Double.parseDouble(String.valueOf(r.getOrDefault(f, r.get("price"))));
        return String.format("%.2f", t);
    }

    /** The material and labour totals of the items' materials ("0.00"), as the order screens show them. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> totals(List<Map<String, Object>> items) {
        List<Map<String, Object>> parts = new ArrayList<>();
        for (Map<String, Object> i : items) parts.addAll((List<Map<String, Object>>) i.getOrDefault("materials", List.of()));
        return row("totalMaterial", total(parts, "materialPrice"), "totalHour", total(parts, "hourPrice"));
    }

    static Object json(String s) {
        return s != null && s.trim().startsWith("{") ? GSON.fromJson(s, Map.class) : s;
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
        Map<String, Object> model = find(catalogue.getOrDefault("model", new ArrayList<>()), "number", p.get("vehicleNum")); // the chosen model's names
        Map<String, Object> series = model == null ? null : find(catalogue.getOrDefault("series", new ArrayList<>()), "number", model.get("seriesNumber"));
        Map<String, Object> brand = series == null ? null : find(catalogue.getOrDefault("brand", new ArrayList<>()), "number", series.get("brandNumber"));
        if (model != null) v.putAll(row("modelName", model.get("name"), "seriesName", series == null ? null : series.get("name"), "brandName", brand == null ? null : brand.get("name")));
    }

    /**
     * 1 when the scheme fits the car of the request's vehicleNumber among the caller's (token holder's) cars: one of its "schemeVehicle"
     * rows names the car's brandName and, where the row gives them, its seriesName and modelName (the names the car keeps from the
     * catalogue's model); else 0.
     */
    static int matching(Object scheme, String user, Map<String, String> p) {
        Map<String, Object> car = find(vehicles.getOrDefault(String.valueOf(holder(user, p)), new ArrayList<>()), "vehicleNum", p.get("vehicleNumber"));
        if (car == null) return 0;
        for (Map<String, Object> v : rows("schemeVehicle", q("schemeNumber", String.valueOf(scheme)), "schemeNumber")) {
            boolean fits = v.get("brandName") != null;
            for (String k : new String[]{"brandName", "seriesName", "modelName"}) if (v.get(k) != null && !v.get(k).equals(car.get(k))) fits = false;
            if (fits) return 1;
        }
        return 0;
    }

    /** The user of the request's ACCESSTOKEN, for the calls that name none; the given user where the token is unknown. */
    static String holder(String user, Map<String, String> p) {
        Map<String, Object> t = tokens.get(String.valueOf(p.get("ACCESSTOKEN")));
        return t == null ? user : (String) t.get("user");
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

    @SuppressWarnings("unchecked")
    static Map<String, Object> offer(Map<String, Object> q, Map<String, Object> b) {
        Map<String, Object> r = row("offerId", q.get("id"), "orderNumber", b.get("orderNum"), "orderNum", b.get("orderNum"), "serviceModule", b.get("serviceModule"),
                "businessId", String.valueOf(q.get("businessId")), "businessInfo", business(q.get("businessId")), "price", q.get("price"),
                "originalPrice", q.get("price"), "offerState", 10, "readState", 0, "serviceItemBean", b.get("serviceItemBean"), "createTime", q.get("createTime"));
        r.putAll(totals((List<Map<String, Object>>) q.getOrDefault("itemList", new ArrayList<>())));
        return r;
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
        String word = p.getOrDefault("keyword", "");
        r.removeIf(b -> !String.valueOf(b.getOrDefault("company", "")).contains(word) && !String.valueOf(b.getOrDefault("abbreviation", "")).contains(word)); // the searched name
        String at = p.getOrDefault("gps", "");
        if (at.isEmpty() && p.containsKey("latitude")) at = p.get("latitude") + "," + p.get("longitude");
        double[] me = point(at);
        if (me != null && String.valueOf(p.get("ordering")).contains("distance")) {
            r.sort(java.util.Comparator.comparingDouble(b -> {
                Double km = km(me, b.get("gps"));
                return km == null ? Double.MAX_VALUE : km;
            }));
        }
        return r;
    }

    /** The distance in km from a point to a "lat,lng" point; null where either is not known. */
    static Double km(double[] me, Object gps) {
        double[] it = point(String.valueOf(gps));
        return me == null || it == null ? null : 111.195 * Math.hypot(it[0] - me[0], (it[1] - me[1]) * Math.cos(Math.toRadians(me[0])));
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
        return want == null || want.isEmpty() || java.util.Arrays.asList(want.split(",")).contains(String.valueOf(row.get(field.length > 0 ? field[0] : param)));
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

    static Map<String, String> q(String... kv) {
        Map<String, String> m = new TreeMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) m.put(kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok() {
        return row("result", OK, "RESULT", OK, "message", "成功");
    }

    static Map<String, Object> with(Object... kv) {
        Map<String, Object> r = ok();
        r.putAll(row(kv));
        return r;
    }

    static Map<String, Object> list(String key, List<Map<String, Object>> rows) {
        return rows.isEmpty() ? fail(NO_DATA, "暂无数据") : with(key, rows);
    }

    static Map<String, Object> fail(String code, String msg) {
        return row("result", code, "RESULT", code, "message", msg);
    }
}
