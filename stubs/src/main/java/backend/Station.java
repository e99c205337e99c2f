// Stands in for the emissions-inspection station server (the address and port the user sets for it): OBD results and report PDFs.
package backend;

import static backend.AppServer.GSON;
import static backend.AppServer.row;
import static backend.AppServer.tab;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * writeObjectOut takes the interface number (jkid) and its JSON document (jsonDoc); H1027 is the OBD result of a vehicle
 * (data: nodeName, hphm plate, rylx, obdstart, obddata, obdinfo), kept in "stationObd". A PDF put to /FileUpload/pdf/NAME
 * is kept under its path, where a GET reads it back. Answers: code "1" done, "0" refused, with the reason.
 */
final class Station {
    private Station() {
    }

    static Map<String, Object> route(Map<String, String> p, String host) {
        String path = host.substring(host.indexOf('/') + 1);
        if (path.startsWith("FileUpload/pdf/")) {
            String file = p.get("file");
            if (file == null || file.isEmpty() || !path.endsWith(".pdf")) return row("code", "0", "message", "fail: no pdf");
            AppServer.files.put(path, file.getBytes(StandardCharsets.ISO_8859_1));
            return row("code", "1", "message", "success", "file", path.substring(15), "size", file.length());
        }
        if (!path.endsWith("/writeObjectOut") || !"H1027".equals(p.get("jkid"))) return row("code", "0", "message", "接口编号无效");
        Map<?, ?> doc = GSON.fromJson(String.valueOf(p.get("jsonDoc")), Map.class);
        Object data = doc == null ? null : doc.get("data");
        if (!(data instanceof Map) || String.valueOf(((Map<?, ?>) data).get("hphm")).trim().isEmpty() || ((Map<?, ?>) data).get("obdstart") == null)
            return row("code", "0", "message", "号牌号码或检测结果为空");
        Map<String, Object> r = row("time", System.currentTimeMillis());
        for (Map.Entry<?, ?> e : ((Map<?, ?>) data).entrySet()) r.put(String.valueOf(e.getKey()), e.getValue());
        tab("stationObd").add(r);
        return row("code", "1", "message", "上传成功", "hphm", r.get("hphm"), "count", tab("stationObd").size());
    }
}
