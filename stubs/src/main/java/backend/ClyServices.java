// Stands in for the old device platform's SERVICE codes that AppServer.device does not answer: track replay and the fault code library.
package backend;

import static backend.AppServer.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ClyServices {
    private ClyServices() {
    }

    /** What the user's device is asked to do (the device's side): its records of the kind ("speedtest", "check") still in STATE 0. */
    public static List<Map<String, Object>> requests(String user, String kind) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> d : data(user, kind, null, null)) if ("0".equals(String.valueOf(d.get("STATE")))) r.add(d);
        return r;
    }

    /** The state of the user's device's latest check (ID 0): idle before any; LASTCMD the command it runs, LASTTIME its time in ms. */
    static Map<String, Object> checkState(String user) {
        List<Map<String, Object>> r = data(user, "check", null, null);
        Map<String, Object> x = ok();
        if (r.isEmpty()) return x;
        x.putAll(r.get(0));
        x.putIfAbsent("LASTCMD", r.get(0).get("CMDTYPE"));
        try {
            x.put("LASTTIME", String.valueOf(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(String.valueOf(r.get(0).get("TIME"))).getTime()));
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(e);
        }
        return x;
    }

    /**
     * The fault code hosts: 4 = the library's text of each code of each system (JSONARRAY [{SYSTEM, DTC "a,b"}]), 111 = of the codes
     * FAULTCODE of system SYSTEMID; their other codes as the portal's.
     */
    static Map<String, Object> fault(String code, Map<String, String> p) {
        if ("111".equals(code)) return with("data", row("VALUE", device("3", Map.of("SYSTEM", p.get("SYSTEMID"), "DTC", p.get("FAULTCODE"))).get("VALUE")));
        if (!"4".equals(code)) return service(code, p);
        List<Map<String, Object>> r = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(String.valueOf(p.get("JSONARRAY"))).getAsJsonArray()) {
            String system = e.getAsJsonObject().get("SYSTEM").getAsString();
            Map<String, String> q = Map.of("SYSTEM", system, "DTC", e.getAsJsonObject().has("DTC") ? e.getAsJsonObject().get("DTC").getAsString() : "");
            r.add(row("SYSTEM", system, "TRANSLATION", device("3", q).get("VALUE")));
        }
        return list("VALUE", r);
    }

    static Map<String, Object> device(String code, Map<String, String> p) {
        switch (code) {
            case "80": { // the gps points of each drive (TIMES: [{STARTTIME, ENDTIME}]), one track per drive
                List<Map<String, Object>> tracks = new ArrayList<>();
                for (JsonElement e : JsonParser.parseString(String.valueOf(p.get("TIMES"))).getAsJsonArray()) {
                    List<Map<String, Object>> r = data(p.get("USER"), "gps", e.getAsJsonObject().get("STARTTIME").getAsString(), e.getAsJsonObject().get("ENDTIME").getAsString());
                    java.util.Collections.reverse(r);
                    if (!r.isEmpty()) tracks.add(row("GPSDATA", r));
                }
                return list("LIST", tracks);
            }
            case "3": { // the fault code library (seeded "faultCode": SYSTEM, FAULTCODE, TEXT) for the codes DTC of system SYSTEM
                List<Map<String, Object>> r = new ArrayList<>();
                for (String dtc : String.valueOf(p.get("DTC")).split(","))
                    for (Map<String, Object> f : catalogue.getOrDefault("faultCode", new ArrayList<>()))
                        if (dtc.equals(f.get("FAULTCODE")) && match(f, p, "SYSTEM")) r.add(row("CHECKCODE", dtc, "FAULTCODE", dtc, "TEXT", f.get("TEXT")));
                return list("VALUE", r);
            }
            default:
                return fail("9999", "unknown SERVICE " + code);
        }
    }
}
