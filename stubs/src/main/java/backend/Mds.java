// Stands in for the diagnosis SDK's servers (access platform, ds platform, mds client server): device tokens, the signed ds.* methods, accounts.
package backend;

import static backend.AppServer.GSON;
import static backend.AppServer.SEQ;
import static backend.AppServer.catalogue;
import static backend.AppServer.find;
import static backend.AppServer.row;
import static backend.AppServer.tab;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The access platform hands a device a token (serviceId 6665001001, two hours); the ds platform answers the "method"
 * requests signed as AppServer checks (53002 otherwise) and carrying a live accesstoken (53006 otherwise), success "10000".
 * The client server (customerno/serviceno requests) keeps the mds accounts, success "0000". Stock comes from
 * {@link AppServer#seed}: "mdsDevice" (sn, vciSn, vciAddr), "mdsVci" (username, vcisn, bluetoothAdd, pairingPwd, isDefault,
 * powers), "mdsApk" (version, versionName, verifyValue, size, name, description, downloadAddress), "vinLib" (url, name,
 * version, updateTime, size), "diagnoseFee" (price), "payType" (type, price), "mdsFees", "activePath"/"diagnoseResource" (menus
 * with files), "vciFirmware", "mdsVehicle", "mdsProgram" (each described where it is read), "valuationArea"/"valuationVehicle" (id, name,
 * pid of the province, brand or series; a series or model may give minRegYear, maxRegYear), "valuationForm" (vin, vehicleNum, the ids
 * province, city, brand, series, vehicle; miles, regYear, regMonth). Files sent over FTP (serviceno 501 hands out the account) stay in
 * the FTP stand-in's file system.
 */
final class Mds {
    static final String OK = "10000";
    static final List<String> FREE = List.of("ds.maintain.mdsTeamUser.temporary.login", "ds.maintain.mdsTeamUser.vciList",
            "ds.maintain.new.apk.query", "ds.maintain.mdsTeamUser.login", "ds.maintain.initialize");
    /** The unsigned methods that the account, device, log and TPMS presenters send to the URL their screen gives. */
    static final List<String> CLIENT = List.of("ims.user.login", "ims.vci.power.get", "ims.vci.power.function.get", "ims.pressure.sensing.upload",
            "ims.diagnostic.log.upload", "ims.diagnostic.problem.feedback");
    /** The FTP server of the feedback uploads (MockFtpServer, files in memory), started by the first FTP account handed out. */
    static org.mockftpserver.fake.FakeFtpServer ftp;

    private Mds() {
    }

    static Map<String, Object> route(Map<String, String> p, String host) {
        if (host.startsWith("access-platform.")) return token(p);
        if (CLIENT.contains(String.valueOf(p.get("method"))) || p.containsKey("serviceno")) return client(p);
        if (!p.containsKey("sign") || !AppServer.signed(p)) return fail("53002", "签名校验失败");
        String m = String.valueOf(p.get("method"));
        Map<String, Object> t = find(tab("mdsToken"), "token", p.get("accesstoken"));
        if (!FREE.contains(m) && (t == null || (long) t.get("expires") < System.currentTimeMillis())) return fail("53006", "错误的accesstoken");
        return platform(m, t == null ? null : (String) t.get("sn"), p);
    }

    /** The token a device applies for: the request bean (URL-encoded JSON) names the service and, in its metadata, the device. */
    static Map<String, Object> token(Map<String, String> p) {
        Map<?, ?> req = GSON.fromJson(URLDecoder.decode(String.valueOf(p.get("parameter")), StandardCharsets.UTF_8), Map.class);
        if (req == null || !"6665001001".equals(p.get("serviceId")) || !"6665001001".equals(req.get("serviceId")))
            return row("success", false, "message", "服务不存在");
        Map<?, ?> meta = GSON.fromJson(String.valueOf(req.get("metadata")), Map.class);
        String token = UUID.randomUUID().toString().replace("-", "");
        tab("mdsToken").add(row("token", token, "sn", meta.get("sn"), "expires", System.currentTimeMillis() + 2 * 3600 * 1000L));
        return row("success", true, "timestamp", System.currentTimeMillis(),
                "data", GSON.toJson(row("token", token, "tokenDuration", 2, "platformCode", 6665001, "sn", meta.get("sn"))));
    }

    static Map<String, Object> platform(String m, String sn, Map<String, String> p) {
        switch (m) {
            case "ds.maintain.initialize": { // a stocked device, once
                Map<String, Object> d = find(stock("mdsDevice"), "sn", p.get("serial"));
                if (d == null) return fail("53017", "无效平板设备号");
                if (find(tab("mdsInit"), "sn", d.get("sn")) != null) return fail("53019", "重复初始化");
                tab("mdsInit").add(row("sn", d.get("sn"), "mac", p.get("mac"), "pushToken", p.get("pushToken"), "confirmed", false));
                return with("data", row("sn", d.get("sn"), "vciSn", d.get("vciSn"), "vciAddr", d.get("vciAddr"), "heartbeatStrategies", new ArrayList<>(),
                        "upgradeStrategies", new ArrayList<>(), "qrcodes", new ArrayList<>(), "modules", new ArrayList<>()));
            }
            case "ds.maintain.confirm": {
                Map<String, Object> d = find(tab("mdsInit"), "sn", p.get("pushCheck"));
                if (d == null) return fail("53014", "设备未部署");
                d.put("confirmed", true);
                return ok();
            }
            case "ds.maintain.umengToken.update": {
                Map<String, Object> d = find(tab("mdsInit"), "sn", sn);
                if (d == null) return fail("53014", "设备未部署");
                d.put("pushToken", p.get("umengToken"));
                return ok();
            }
            case "ds.maintain.heartbeat":
                tab("mdsHeartbeat").add(row("sn", sn, "method", m, "params", new java.util.TreeMap<>(p), "time", System.currentTimeMillis()));
                return ok();
            case "ds.maintain.apk.query":
            case "ds.maintain.new.apk.query": { // the newest release; an update when its verifyValue is not the one installed
                List<Map<String, Object>> r = stock("mdsApk");
                if (r.isEmpty()) return fail("53009", "无数据");
                Map<String, Object> a = new java.util.LinkedHashMap<>(r.get(r.size() - 1));
                a.put("needUpdate", !String.valueOf(a.get("verifyValue")).equals(p.get("verifyValue")));
                return with("data", a);
            }
            case "ds.maintain.apk.confirm":
            case "ds.resource.confirm":
                tab("mdsConfirm").add(row("sn", sn, "method", m, "type", p.get("type"), "value", p.containsKey("verifyValue") ? p.get("verifyValue") : p.get("target")));
                return ok();
            case "ds.resource.vin.query":
            case "ds.resource.vin.vehicle": { // the newest VIN library: newer than the caller's version (brand-from-VIN check) or lastUpdate
                List<Map<String, Object>> r = stock("vinLib");
                if (r.isEmpty()) return fail("53009", "无数据");
                Map<String, Object> lib = new java.util.LinkedHashMap<>(r.get(r.size() - 1));
                boolean newer = p.containsKey("version") ? compare(String.valueOf(lib.get("version")), p.get("version")) > 0
                        : ((Number) lib.getOrDefault("updateTime", 0)).longValue() > Long.parseLong(p.getOrDefault("lastUpdate", "0"));
                lib.put("needUpdate", newer);
                Map<String, Object> x = with("data", lib);
                if (m.endsWith("vehicle")) x.putAll(row("isNeedUpdate", newer, "status", newer ? "update" : "latest"));
                return x;
            }
            case "ds.diagnose.upload": { // the report is kept as sent (encrypted or not); the ticket finds it
                for (Map<String, Object> x : tab("mdsReport")) if (String.valueOf(p.get("info")).equals(x.get("info"))) return fail("53011", "重复提交");
                List<Map<String, Object>> fee = stock("diagnoseFee");
                long price = fee.isEmpty() ? 0 : ((Number) fee.get(fee.size() - 1).get("price")).longValue();
                String ticket = "T" + SEQ.incrementAndGet(), reportSn = "R" + SEQ.incrementAndGet();
                tab("mdsReport").add(row("ticket", ticket, "sn", reportSn, "device", sn, "info", p.get("info"), "createTime", System.currentTimeMillis(), "price", price));
                if (price > 0) tab("mdsPay").add(row("orderNum", "P" + reportSn, "reportSn", reportSn, "orderState", 10, "price", price, "createTime", System.currentTimeMillis()));
                return with("data", ticket);
            }
            case "ds.diagnose.query": {
                Map<String, Object> r = find(tab("mdsReport"), "ticket", p.get("ticket"));
                if (r == null) return fail("53013", "错误的报告编号");
                Map<String, Object> pay = find(tab("mdsPay"), "reportSn", r.get("sn"));
                return with("status", "ready", "data", row("sn", r.get("sn"), "createTime", r.get("createTime"), "isNeedPay", pay != null && (int) pay.get("orderState") == 10,
                        "price", r.get("price"), "pay", pay == null ? null : pay.get("orderNum")));
            }
            case "ds.diagnose.pay.create": { // the provider's QR for the report's unpaid order; AppServer.settle pays it
                Map<String, Object> pay = find(tab("mdsPay"), "reportSn", p.get("reportSn"));
                if (pay == null) return fail("54010", "报告无需支付");
                if ((int) pay.get("orderState") != 10) return fail("54011", "报告已支付");
                return with("orderNo", pay.get("orderNum"), "qrcodeUrl", "weixin://wxpay/bizpayurl?pr=" + pay.get("orderNum") + "&channel=" + p.getOrDefault("channel", ""));
            }
            case "ds.diagnose.pay.query": {
                Map<String, Object> pay = find(tab("mdsPay"), "orderNum", p.get("pay"));
                if (pay == null) return row("success", false, "result", "54102", "message", "查询参数无效");
                boolean paid = (int) pay.get("orderState") == 20, late = System.currentTimeMillis() - (long) pay.get("createTime") > AppServer.PAY_WINDOW;
                return row("success", true, "result", OK, "status", paid ? "paid" : late ? "pay-expire" : "unpaid");
            }
            case "ds.maintain.fees": { // the scan fees (seeded "mdsFees": data, vipFeesInfo, checkFeesInfoList)
                List<Map<String, Object>> r = stock("mdsFees");
                if (r.isEmpty()) return fail("53009", "无数据");
                Map<String, Object> x = ok();
                x.putAll(r.get(r.size() - 1));
                return x;
            }
            case "ds.pay.create": { // an unpaid order for the (encrypted) pay parameter of the asked type; AppServer.settle pays it
                Map<String, Object> fee = find(stock("payType"), "type", p.get("type"));
                if (fee == null) return fail("54002", "支付创建类型无效");
                String no = "D" + SEQ.incrementAndGet();
                long now = System.currentTimeMillis();
                tab("mdsPay").add(row("orderNum", no, "param", p.get("param"), "type", p.get("type"), "orderState", 10, "price", fee.get("price"), "createTime", now));
                return with("orderNo", no, "createTime", now, "qrcodes", List.of(row("type", "url", "function", "pay", "data", no,
                        "url", "weixin://wxpay/bizpayurl?pr=" + no, "target", p.get("type"), "checkType", 0)));
            }
            case "ds.pay.query": {
                Map<String, Object> pay = find(tab("mdsPay"), "orderNum", p.get("orderNo"));
                if (pay == null) return fail("54102", "查询参数无效");
                boolean paid = (int) pay.get("orderState") == 20, late = System.currentTimeMillis() - (long) pay.get("createTime") > AppServer.PAY_WINDOW;
                return with("status", paid ? "paid" : late ? "pay-expire" : "unpaid", "isLock", !paid, "scanState", 0);
            }
            case "ds.resource.query": // diagnosis paths (seeded "activePath" menus whose files are DiagnosePathInfo) newer than those uploaded
                return newer("activePath", null, p.get("uploadDiagnosePathJson"), "brand", "version", "brand", "version");
            case "ds.resource.diagnose.query": // diagnosis programs of a category (seeded "diagnoseResource" menus whose files are VehicleData)
                return newer("diagnoseResource", p.get("category"), p.get("existed"), "vehicleBrand", "maxver", "brand", "version");
            case "ds.login.userInfo": // the profile of the token's holder ("mdsProfile", made on first use)
                return with("data", profile(sn));
            case "ds.user.update": { // the five fields as sent
                Map<String, Object> u = profile(sn);
                for (String k : List.of("identityCard", "nickName", "realName", "headImage")) u.put(k, p.get(k));
                u.put("gender", Integer.parseInt(p.getOrDefault("gender", "0")));
                return with("data", u);
            }
            case "ds.user.personal.data": { // the holder's reports finished today, the fees paid for them (yuan), and all its reports
                long day = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
                int today = 0, all = 0;
                long paid = 0;
                for (Map<String, Object> r : tab("mdsReport")) {
                    if (!String.valueOf(sn).equals(r.get("device"))) continue;
                    all++;
                    if ((long) r.get("createTime") < day) continue;
                    today++;
                    Map<String, Object> pay = find(tab("mdsPay"), "reportSn", r.get("sn"));
                    if (pay != null && (int) pay.get("orderState") == 20) paid += ((Number) pay.get("price")).longValue();
                }
                return with("data", row("completeOrderToday", today, "todayIncome", paid / 100.0, "detectIndex", all));
            }
            case "ds.config.obs": { // a signed address to PUT the file to, and where it is read back
                String key = "obs/" + sn + "/" + p.get("fileName");
                return with("data", row("uploadUrl", "http://obs.example/" + key + "?signature=" + java.net.URLEncoder.encode(AppServer.hmac(key), StandardCharsets.UTF_8),
                        "fileUrl", "http://obs.example/" + key));
            }
            case "ds.picture.antispam.scan": { // each image must be a stored object; it passes unchanged
                List<Map<String, Object>> out = new ArrayList<>();
                for (Object url : GSON.fromJson(String.valueOf(p.get("urlList")), List.class)) {
                    if (!AppServer.files.containsKey(String.valueOf(url).replaceFirst("^[a-z]+://[^/]+/", ""))) return fail("53009", "图片不存在");
                    out.add(row("oldImageUrl", url, "newImageUrl", url, "imageResult", "pass"));
                }
                return with("data", out);
            }
            case "ds.valuation.province.query": { // provinces (seeded "valuationArea" rows without pid: id, name), each with its cities
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> a : children("valuationArea", null, null)) {
                    Map<String, Object> x = new java.util.LinkedHashMap<>(a);
                    x.put("cityList", children("valuationArea", a.get("id"), null));
                    out.add(x);
                }
                return out.isEmpty() ? fail("53009", "无数据") : with("data", out);
            }
            case "ds.valuation.city.query":
                return found(children("valuationArea", p.get("pid"), null));
            case "ds.valuation.brand.query": // brands (seeded "valuationVehicle" rows without pid: id, name) whose name holds brandCn
                return found(children("valuationVehicle", null, p.get("brandCn")));
            case "ds.valuation.series.query":
            case "ds.report.vehicle": // the series of a brand, the models of a series: rows whose pid is the one sent
                return found(children("valuationVehicle", p.get("pid"), p.get("seriesCn")));
            case "ds.valuation.vehicle.year.range": { // the registration years of a series (its minRegYear, maxRegYear)
                Map<String, Object> v = find(stock("valuationVehicle"), "id", p.get("pid"));
                return v == null ? fail("53009", "无数据") : with("data", row("minRegYear", v.get("minRegYear"), "maxRegYear", v.get("maxRegYear")));
            }
            case "ds.valuation.form.info.query": { // what is known of the VIN or plate (seeded "valuationForm", described in the class comment)
                Map<String, Object> f = null;
                for (Map<String, Object> x : stock("valuationForm"))
                    if (!p.getOrDefault("vin", "").isEmpty() && p.get("vin").equals(x.get("vin")) || !p.getOrDefault("vehicleNum", "").isEmpty() && p.get("vehicleNum").equals(x.get("vehicleNum"))) f = x;
                if (f == null) return fail("53009", "无数据");
                return with("data", row("valuationProvince", find(stock("valuationArea"), "id", f.get("province")), "valuationCity", find(stock("valuationArea"), "id", f.get("city")),
                        "valuationBrand", find(stock("valuationVehicle"), "id", f.get("brand")), "valuationSeries", find(stock("valuationVehicle"), "id", f.get("series")),
                        "valuationVehicle", find(stock("valuationVehicle"), "id", f.get("vehicle")), "miles", f.get("miles"), "regDate", row("year", f.get("regYear"), "month", f.get("regMonth"))));
            }
            default:
                return fail("53004", "错误的请求方法");
        }
    }

    /** The profile of a token holder (mobile, sequence, nickName, realName, headImage, gender, identityCard). */
    static Map<String, Object> profile(String sn) {
        Map<String, Object> u = find(tab("mdsProfile"), "sn", sn);
        if (u == null) tab("mdsProfile").add(u = row("sn", sn, "sequence", SEQ.incrementAndGet(), "mobile", "", "gender", 0));
        return u;
    }

    /** The PUT of an object to the address ds.config.obs signed; it is kept under its path. */
    static Map<String, Object> obs(Map<String, String> p, String host) {
        String key = host.substring(host.indexOf('/') + 1);
        if (p.get("file") == null || !AppServer.hmac(key).equals(p.get("signature"))) return fail("403", "签名不符");
        AppServer.files.put(key, p.get("file").getBytes(StandardCharsets.ISO_8859_1));
        return ok();
    }

    /** Seeded rows whose pid is the given one (none: rows without pid) and whose name holds the given text (when sent). */
    static List<Map<String, Object>> children(String table, Object pid, String name) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : stock(table))
            if (String.valueOf(pid).equals(String.valueOf(r.get("pid"))) && (name == null || String.valueOf(r.get("name")).contains(name))) out.add(r);
        return out;
    }

    static Map<String, Object> found(List<Map<String, Object>> rows) {
        return rows.isEmpty() ? fail("53009", "无数据") : with("data", rows);
    }

    /** The seeded menus with only the files newer than the caller's (list of {key, version} JSON); none: 53009. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> newer(String table, String category, String have, String fileKey, String fileVer, String haveKey, String haveVer) {
        Map<String, String> had = new java.util.HashMap<>();
        if (have != null && have.trim().startsWith("["))
            for (Object o : GSON.fromJson(have, List.class)) had.put(String.valueOf(((Map<?, ?>) o).get(haveKey)), String.valueOf(((Map<?, ?>) o).get(haveVer)));
        List<Map<String, Object>> menus = new ArrayList<>();
        for (Map<String, Object> m : stock(table)) {
            if (category != null && !category.equals(String.valueOf(m.get("category")))) continue;
            List<Object> files = new ArrayList<>();
            for (Object f : (List<Object>) m.getOrDefault("files", new ArrayList<>())) {
                String old = had.get(String.valueOf(((Map<?, ?>) f).get(fileKey)));
                if (old == null || compare(String.valueOf(((Map<?, ?>) f).get(fileVer)), old) > 0) files.add(f);
            }
            if (files.isEmpty()) continue;
            Map<String, Object> x = new java.util.LinkedHashMap<>(m);
            x.put("files", files);
            menus.add(x);
        }
        if (menus.isEmpty()) return fail("53009", "无数据");
        return with("data", menus, "index", 0, "total", menus.size());
    }

    /** Dotted versions compared number by number ("V1.10" after "V1.9"). */
    static int compare(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\."), y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long u = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0, v = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (u != v) return Long.compare(u, v);
        }
        return 0;
    }

    /** The accounts of the client server: told apart by the fields each request carries. */
    static Map<String, Object> client(Map<String, String> p) {
        List<Map<String, Object>> users = tab("mdsUser");
        String name = p.get("username"), tel = p.containsKey("telno") ? p.get("telno") : p.get("tel");
        switch (String.valueOf(p.get("serviceno"))) {
            case "501": { // an FTP account for a signed-in user (FtpData) on the FTP stand-in, whose feedback folder is /var/ftp
                Map<String, Object> u = find(users, "username", name);
                if (u == null || !u.get("password").equals(p.get("password"))) return code("0501");
                String root = "/var/ftp", pwd = UUID.randomUUID().toString().substring(0, 8);
                Map<String, Object> r = code("0000");
                r.put("data", row("ftp_user", name, "ftp_pwd", pwd, "ftp_url", "ftp://127.0.0.1:" + ftp(name, pwd, root), "ftp_root", root));
                return r;
            }
            case "19022": { // the newest VCI firmware (seeded "vciFirmware": type SDK/APP, url, versionnum, ...) of the box kind
                List<Map<String, Object>> sdk = new ArrayList<>(), app = new ArrayList<>();
                for (Map<String, Object> f : stock("vciFirmware"))
                    if (!p.containsKey("box") || p.get("box").equals(f.get("box"))) ("APP".equals(f.get("type")) ? app : sdk).add(f);
                if (sdk.isEmpty() && app.isEmpty()) return code("0022");
                Map<String, Object> r = code("0000");
                r.putAll(row("sdkdata", sdk, "appdata", app, "version", (app.isEmpty() ? sdk : app).get((app.isEmpty() ? sdk : app).size() - 1).get("versionnum")));
                return r;
            }
            case "18020": { // the vehicle list (seeded "mdsVehicle"), unless the caller's md5 is already that of the list
                String md5 = AppServer.hmac(GSON.toJson(stock("mdsVehicle")));
                if (md5.equals(p.get("md5"))) return code("0022");
                Map<String, Object> r = code("0000");
                r.putAll(row("md5", md5, "content", stock("mdsVehicle")));
                return r;
            }
            case "18021":
            case "18022": { // a vehicle's newest program (seeded "mdsProgram": vehiclenum, versionnum, clientpath, versionpath, ciphercode)
                Map<String, Object> last = null;
                for (Map<String, Object> x : stock("mdsProgram")) if (String.valueOf(x.get("vehiclenum")).equals(p.get("vehiclenum"))) last = x;
                if (last == null) return code("0019");
                if (String.valueOf(last.get("versionnum")).equals(p.get("versionnum"))) return code("0022");
                Map<String, Object> r = code("0000");
                r.putAll(last);
                return r;
            }
            default:
        }
        if (String.valueOf(p.get("method")).startsWith("ims.diagnostic.")) { // a log (its folder must hold the files sent by FTP) or a problem report
            if (find(users, "username", name) == null) return code("0501");
            String dir = URLDecoder.decode(String.valueOf(p.get("files")), StandardCharsets.UTF_8);
            if (p.get("method").endsWith("log.upload") && (ftp == null || !ftp.getFileSystem().exists(dir) || ftp.getFileSystem().listFiles(dir).isEmpty()))
                return code("0504");
            tab("mdsFeedback").add(row("username", name, "method", p.get("method"), "params", new java.util.TreeMap<>(p), "time", System.currentTimeMillis()));
            return code("0000");
        }
        if ("ims.pressure.sensing.upload".equals(p.get("method"))) { // the TPMS sensor programming records (TpmsWriteInfo list)
            List<?> records = GSON.fromJson(String.valueOf(p.get("dataJson")), List.class);
            if (records == null || records.isEmpty()) return row("result", "53009", "message", "无数据");
            for (Object x : records) if (((Map<?, ?>) x).get("sensingUuid") == null) return row("result", "53010", "message", "传感器ID为空");
            for (Object x : records) tab("mdsTpmsRecord").add(row("record", x, "time", System.currentTimeMillis()));
            return row("result", OK, "message", "成功", "count", records.size());
        }
        if ("ims.vci.power.get".equals(p.get("method"))) { // the vehicles each named box may diagnose
            List<Map<String, Object>> list = new ArrayList<>();
            for (String sn : String.valueOf(p.get("vciNumList")).split("_")) {
                Map<String, Object> v = find(stock("mdsVci"), "vcisn", sn);
                if (v != null) list.add(row("vcisn", sn, "content", v.getOrDefault("powers", new ArrayList<>()), "count", ((List<?>) v.getOrDefault("powers", new ArrayList<>())).size()));
            }
            return row("result", OK, "message", "成功", "list", list);
        }
        if ("ims.vci.power.function.get".equals(p.get("method"))) { // the functions of one vehicle on the signed-in user's box
            Map<String, Object> u = find(users, "guid", p.get("guid")), v = find(stock("mdsVci"), "vcisn", p.get("clientNum"));
            if (u == null || v == null || !u.get("username").equals(v.get("username"))) return row("result", "55001", "message", "无用户信息");
            if (!(v.get("powers") instanceof List) || !((List<?>) v.get("powers")).contains(p.get("vciNum"))) return row("result", "24001", "message", "未获得该品牌权限");
            return row("result", OK, "message", "成功", "list", String.valueOf(v.get("functions")));
        }
        if ("ims.user.login".equals(p.get("method"))) {
            Map<String, Object> u = find(users, "username", name);
            if (u == null || !u.get("password").equals(p.get("password"))) return row("result", "55001", "message", "用户名或密码错误");
            List<Map<String, Object>> vcis = new ArrayList<>();
            for (Map<String, Object> v : vcis(name)) vcis.add(row("vcisn", v.get("vcisn"), "bluetoothAdd", v.get("bluetoothAdd"), "pairingPwd", v.get("pairingPwd"),
                    "isDefault", v.get("isDefault"), "isAuto", v.get("isAuto"), "powers", v.get("powers")));
            return row("result", OK, "message", "成功", "data", row("guid", u.get("guid"), "user", user(u), "vciList", vcis));
        }
        if (p.containsKey("code") && p.containsKey("password")) { // register with the code sent to the phone
            if (find(users, "username", name) != null) return code("0003");
            if (!String.valueOf(p.get("code")).equals(AppServer.codes.get(tel))) return code("0004");
            AppServer.codes.remove(tel);
            Map<String, Object> u = row("username", name, "password", p.get("password"), "telno", tel, "guid", UUID.randomUUID().toString(), "address", "", "company", "", "email", "");
            users.add(u);
            return login(u);
        }
        if (p.containsKey("code")) { // phone + code sign-in; a phone of several accounts lists them (0052)
            if (!String.valueOf(p.get("code")).equals(AppServer.codes.get(tel))) return code("0004");
            AppServer.codes.remove(tel);
            List<Map<String, Object>> same = new ArrayList<>();
            for (Map<String, Object> u : users) if (tel.equals(u.get("telno"))) same.add(u);
            if (same.size() == 1) return login(same.get(0));
            if (same.isEmpty()) return code("0001");
            Map<String, Object> r = code("0052");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> u : same) list.add(user(u));
            r.put("UserInfoList", list);
            return r;
        }
        if (p.containsKey("oldpsw")) {
            Map<String, Object> u = find(users, "guid", p.get("guid"));
            if (u == null) return code("0001");
            if (!u.get("password").equals(p.get("oldpsw"))) return code("0002");
            u.put("password", p.get("newpsw"));
            return code("0000");
        }
        if (p.containsKey("vcisn")) { // the vehicles the box may diagnose
            List<Map<String, Object>> content = new ArrayList<>();
            for (Map<String, Object> v : stock("mdsVci"))
                if (String.valueOf(p.get("vcisn")).equals(v.get("vcisn")) && v.get("powers") instanceof List)
                    for (Object n : (List<?>) v.get("powers")) content.add(row("vehiclenum", n));
            Map<String, Object> r = code(content.isEmpty() ? "0005" : "0000");
            r.put("data", List.of(row("vcisn", p.get("vcisn"), "content", content)));
            return r;
        }
        if (p.containsKey("password")) {
            Map<String, Object> u = find(users, "username", name);
            if (u == null) return code("0001");
            return u.get("password").equals(p.get("password")) ? login(u) : code("0002");
        }
        if (p.containsKey("method") || !p.containsKey("customerno")) return fail("53004", "错误的请求方法");
        // a check code to the phone (or to the phone of the named account); AppServer.code(phone) reads it
        Map<String, Object> u = name != null ? find(users, "username", name) : null;
        String to = u != null ? (String) u.get("telno") : tel;
        if (to == null) return code("0001");
        AppServer.codes.put(to, String.valueOf(100000 + (int) (Math.random() * 900000)));
        return code("0000");
    }

    /** Starts the FTP stand-in (first call) and gives the user an account whose home is root (made when missing); returns its port. */
    static synchronized int ftp(String user, String pwd, String root) {
        if (ftp == null) {
            org.mockftpserver.fake.filesystem.UnixFakeFileSystem fs = new org.mockftpserver.fake.filesystem.UnixFakeFileSystem();
            org.mockftpserver.fake.filesystem.DirectoryEntry top = new org.mockftpserver.fake.filesystem.DirectoryEntry("/");
            top.setPermissionsFromString("rwxr-xr-x");
            fs.add(top);
            ftp = new org.mockftpserver.fake.FakeFtpServer();
            ftp.setServerControlPort(0);
            ftp.setFileSystem(fs);
            ftp.start();
            while (!ftp.isStarted()) Thread.onSpinWait();
        }
        if (!ftp.getFileSystem().exists(root)) ftp.getFileSystem().add(new org.mockftpserver.fake.filesystem.DirectoryEntry(root));
        ftp.addUserAccount(new org.mockftpserver.fake.UserAccount(user, pwd, root));
        return ftp.getServerControlPort();
    }

    static synchronized void ftpStop() {
        if (ftp != null) ftp.stop();
        ftp = null;
    }

    static Map<String, Object> login(Map<String, Object> u) {
        Map<String, Object> r = code("0000");
        r.putAll(user(u));
        List<Map<String, Object>> data = new ArrayList<>(), list = new ArrayList<>();
        for (Map<String, Object> v : vcis((String) u.get("username"))) {
            List<?> powers = v.get("powers") instanceof List ? (List<?>) v.get("powers") : new ArrayList<>();
            data.add(row("vcisn", v.get("vcisn"), "content", powers, "count", powers.size()));
            list.add(row("vcisn", v.get("vcisn"), "bluetoothadd", v.get("bluetoothAdd"), "pairingpwd", v.get("pairingPwd"), "isdefault", v.get("isDefault"), "isauto", v.get("isAuto")));
        }
        r.putAll(row("guid", u.get("guid"), "ciphercode", AppServer.hmac(String.valueOf(u.get("guid"))), "vcicount", list.size(), "data", data, "vcilist", list));
        return r;
    }

    static Map<String, Object> user(Map<String, Object> u) {
        return row("username", u.get("username"), "password", u.get("password"), "telno", u.get("telno"), "tel", u.get("telno"),
                "address", u.get("address"), "company", u.get("company"), "email", u.get("email"));
    }

    static List<Map<String, Object>> vcis(String user) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> v : stock("mdsVci")) if (String.valueOf(user).equals(v.get("username"))) r.add(v);
        return r;
    }

    static List<Map<String, Object>> stock(String table) {
        return catalogue.getOrDefault(table, new ArrayList<>());
    }

    static Map<String, Object> ok() {
        return row("result", OK, "message", "请求成功", "success", true);
    }

    static Map<String, Object> with(Object... kv) {
        Map<String, Object> r = ok();
        r.putAll(row(kv));
        return r;
    }

    static Map<String, Object> fail(String code, String msg) {
        return row("result", code, "message", msg, "success", false);
    }

    static Map<String, Object> code(String c) {
        return row("resultcode", c, "message", "0000".equals(c) ? "成功" : "失败");
    }
}
