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
