// Stands in for the scan box (cbb) platform of the app's backend; part of backend.AppServer.
package backend;

import static backend.AppServer.GSON;
import static backend.AppServer.SEQ;
import static backend.AppServer.catalogue;
import static backend.AppServer.find;
import static backend.AppServer.row;
import static backend.AppServer.tab;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The box platform by path: binding a stocked box (seeded "device": SN) to a car, its bind info, its diagnosis upgrade
 * (the newest seeded "cbbRelease") and its scan reports. Answers carry "result" true/false and "data" (on failure the
 * reason, which the app shows).
 */
final class CbbPlatform {
    private CbbPlatform() {
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> answer(String path, Map<String, String> p) {
        String sn = p.containsKey("deviceSN") ? p.get("deviceSN") : p.containsKey("deviceSn") ? p.get("deviceSn") : p.get("sn");
        String car = p.containsKey("carSequence") ? p.get("carSequence") : p.get("carSeq");
        String[] part = path.split("/");
        List<Map<String, Object>> binds = tab("cbbBinding");
        switch (part[0]) {
            case "bind":
                if (find(catalogue.getOrDefault("device", new ArrayList<>()), "SN", sn) == null) return fail("设备不存在");
                if (find(binds, "deviceSn", sn) != null) return fail("设备已被绑定");
                if (car == null || find(binds, "carSeq", car) != null) return fail("该车辆已绑定设备");
                binds.add(row("deviceSn", sn, "carSeq", car));
                return done(sn);
            case "bindInfo": { // by the box's SN or the car's sequence
                String key = part.length > 1 ? part[1] : null;
                Map<String, Object> b = find(binds, "deviceSn", key);
                if (b == null) b = find(binds, "carSeq", key);
                return b == null ? fail("未绑定") : done(b);
            }
            case "unbind": {
                Map<String, Object> b = find(binds, "deviceSn", sn);
                return b != null && String.valueOf(b.get("carSeq")).equals(car) && binds.remove(b) ? done(sn) : fail("未绑定");
            }
            case "upgrade": {
                Map<String, Object> b = find(binds, "deviceSn", sn);
                List<Map<String, Object>> r = catalogue.getOrDefault("cbbRelease", new ArrayList<>());
                if (b == null || !String.valueOf(b.get("carSeq")).equals(car)) return fail("未绑定");
                if (r.isEmpty()) return fail("暂无诊断资源");
                Map<String, Object> d = new LinkedHashMap<>(r.get(r.size() - 1));
                d.putAll(row("deviceSn", sn, "carSeq", Long.parseLong(car)));
                return done(d);
            }
            case "report": {
                if ("create".equals(part[1])) {
                    Map<String, Object> info = GSON.fromJson(p.get("info"), Map.class);
                    Map<String, Object> r = new LinkedHashMap<>(info);
                    r.putAll(row("id", SEQ.incrementAndGet(), "sn", UUID.randomUUID().toString().replace("-", ""), "sequence", String.valueOf(SEQ.get()),
                            "sourceType", Integer.parseInt(part[2]), "createTime", System.currentTimeMillis()));
                    tab("cbbReport").add(r);
                    return done(r);
                }
                Map<String, Object> r = find(tab("cbbReport"), "update".equals(part[1]) ? "sn" : "vin", part[part.length - 1]);
                if (r == null) return fail("报告不存在");
                if ("update".equals(part[1])) r.putAll(p);
                return done(r);
            }
            default:
                return fail("unknown path " + path);
        }
    }

    /** The user's cars as the vehicle list shows them: each with "device", the box bound to it (deviceType 3, sn). */
    static List<Map<String, Object>> withBoxes(List<Map<String, Object>> cars) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> c : cars) {
            Map<String, Object> b = find(tab("cbbBinding"), "carSeq", c.get("carSequence")), x = new LinkedHashMap<>(c);
            List<Map<String, Object>> devices = new ArrayList<>();
            if (c.get("sn") != null) devices.add(row("deviceType", c.get("deviceType"), "sn", c.get("sn"))); // its SN (1) or 4G (2) device
            if (b != null) devices.add(row("deviceType", 3, "sn", b.get("deviceSn")));
            if (!devices.isEmpty()) x.put("device", devices);
            r.add(x);
        }
        return r;
    }

    /** The client server's VCI firmware list (serviceno 19022): the seeded "vciFirmware" rows (type "SDK"/"APP", url, versionnum, ...). */
    static Map<String, Object> firmware(Map<String, String> p) {
        List<Map<String, Object>> sdk = new ArrayList<>(), app = new ArrayList<>();
        for (Map<String, Object> f : catalogue.getOrDefault("vciFirmware", new ArrayList<>())) ("SDK".equals(f.get("type")) ? sdk : app).add(f);
        return row("resultcode", "0000", "sdkdata", sdk, "appdata", app);
    }

    static Map<String, Object> done(Object data) {
        return row("result", true, "data", data);
    }

    static Map<String, Object> fail(String why) {
        return row("result", false, "data", why);
    }
}
