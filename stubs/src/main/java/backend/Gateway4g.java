// Stands in for the 4G tracker's service hosts (api.service, api.route-service, p2.api, api, p2.vehicle-service): the methods AppServer.gateway lacks.
package backend;

import static backend.AppServer.fail;
import static backend.AppServer.list;
import static backend.AppServer.q;
import static backend.AppServer.row;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Methods of the 4G service hosts beside {@link AppServer#gateway}, on the same store. */
final class Gateway4g {
    /** The 4G service hosts that AppServer's gateway answers besides its own. */
    static final String HOSTS = "(api\\.service|api\\.route-service|p2\\.api|p2\\.vehicle-service|api)\\.example/.*";

    private Gateway4g() {
    }

    /** A 4G device bound to (or removed from) a car: the user's vehicle of that carSequence takes the given device fields. */
    static void carOf(String carSequence, Map<String, Object> device) {
        for (List<Map<String, Object>> cars : AppServer.vehicles.values())
            for (Map<String, Object> car : cars) if (String.valueOf(carSequence).equals(car.get("carSequence"))) car.putAll(device);
    }

    static Map<String, Object> answer(String m, String dev, Map<String, String> p) {
        switch (m) {
            case "fence.alert.list": { // the car's fence alerts (its "fenceAlert" records), newest first, 10 a page
                List<Map<String, Object>> r = new ArrayList<>();
                for (Map<String, Object> a : AppServer.data(dev, "fenceAlert", null, null)) r.add(row("record", a.get("ID"), "name", a.get("name"),
                        "message", a.get("message"), "alertTime", a.get("TIME")));
                return list("data", AppServer.page(r, q("page", p.getOrDefault("page", "1"), "pageSize", "10")));
            }
            default:
                return fail("9999", "unknown method " + m);
        }
    }
}
