/*
 * Writes a string map as sibling XML elements with no root element, in the map's own iteration
 * order.
 */
package com.jallalor.mds.sdk.utils;

import java.util.Map;

public class XmlUtil {

    /** Each entry as <key>value</key>, with the value's XML characters escaped. */
    public static String mapDataToXml(Map<String, String> data) {
        StringBuilder sb = new StringBuilder();
        if (data == null) return "";
        for (Map.Entry<String, String> e : data.entrySet()) {
            // The & is replaced first so the ampersands of &lt; and &gt; added next are not
            // escaped again; a null value gives an empty element.
            String v = e.getValue() == null ? "" : e.getValue().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
            sb.append('<').append(e.getKey()).append('>').append(v).append("</").append(e.getKey()).append('>');
        }
        return sb.toString();
    }
}
