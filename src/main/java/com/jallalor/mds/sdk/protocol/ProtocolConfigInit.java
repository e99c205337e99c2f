/*
 * Each Init method gathers one group of configuration objects, from the static FunctionList maps
 * or from a VCICfg. It turns each object into a comma-joined line and passes the lines to send,
 * whose return value is whatever ProtocolJNI.initProtocolConfig returns. Lines follow the
 * iteration order of the source map. A null map gives zero lines, so the call for that kind is
 * still made, with count 0 and an empty byte array.
 */
package com.jallalor.mds.sdk.protocol;

import com.jallalor.mds.sdk.xml.model.Command;
import com.jallalor.mds.sdk.xml.model.ConfigResourceStruct;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.VCICfg;
import com.jallalor.mds.sdk.xml.model.VCIParam;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Hands the configuration blocks of the loaded scripts to the protocol library (ProtocolJNI.initProtocolConfig):
 * one call per kind, with the number of blocks and the blocks as text, one per line:
 * "ID,template,config1,config2,...".
 */
public class ProtocolConfigInit {

    /**
     * Adds a newline after every line, the last one included, and encodes the text as UTF-8; the
     * count passed is lines.size(), not the byte length. Example: lines "1,a" and "2,b" give the 8
     * bytes of "1,a\n2,b\n" with count 2.
     */
    private static int send(String kind, Collection<String> lines) {
        StringBuilder sb = new StringBuilder();
        for (String l : lines) sb.append(l).append('\n');
        byte[] data = sb.toString().getBytes(StandardCharsets.UTF_8);
        return ProtocolJNI.initProtocolConfig(kind, lines.size(), data);
    }

    /**
     * Each line is the ID, the template number, then every entry of GetConfigList in its order.
     * For example, ID 5, template 3 and configs x and y give "5,3,x,y".
     */
    private static int sendStructs(String kind, Map<String, ConfigResourceStruct> map) {
        List<String> lines = new ArrayList<>();
        if (map != null) {
            for (ConfigResourceStruct s : map.values()) {
                StringBuilder sb = new StringBuilder().append(s.getStrID()).append(',').append(s.getStrTemplateNumber());
                for (String c : s.GetConfigList()) sb.append(',').append(c);
                lines.add(sb.toString());
            }
        }
        return send(kind, lines);
    }

    /**
     * Six fields per command, in this order: ID, index, length, buffer offset, reserved, command.
     * String concatenation turns a null field into the text "null".
     */
    public static int InitCommand() {
        List<String> lines = new ArrayList<>();
        Map<String, Command> map = FunctionList.getMapCommands();
        if (map != null) {
            for (Command c : map.values()) {
                lines.add(c.getStrID() + "," + c.getStrIndex() + "," + c.getStrLength() + "," + c.getStrBufferOffset() + ","
                        + c.getStrReserved() + "," + c.getStrCommand());
            }
        }
        return send("command", lines);
    }

    public static int InitDTCConfig() {
        return sendStructs("dtc_config", FunctionList.getMapDTCConfigs());
    }

    public static int InitFreezeDTCConfig() {
        return sendStructs("freeze_dtc_config", FunctionList.getMapFreezeDTCConfigs());
    }

    public static int InitFreezeDSConfig() {
        return sendStructs("freeze_ds_config", FunctionList.getMapFreezeDSConfigs());
    }

    /** The formulas of the ECU-information items (ID, formula), as the scripts give them. */
    public static int InitECUInformationFormula() {
        return send("ecu_information_formula", formulas(FunctionList.getMapECUInformation()));
    }

    public static int InitFreezeFrameDSFormula() {
        return send("freeze_frame_ds_formula", formulas(FunctionList.getMapFreezeFrameDataStreamGroup()));
    }

    /**
     * Each line is the key, a comma, then String.valueOf of the value, so the value's toString
     * decides the text and a null value becomes "null".
     */
    private static List<String> formulas(Map<String, ?> groups) {
        List<String> lines = new ArrayList<>();
        if (groups != null) for (Map.Entry<String, ?> e : groups.entrySet()) lines.add(e.getKey() + "," + String.valueOf(e.getValue()));
        return lines;
    }

    /**
     * cfg is dereferenced directly, so a null cfg throws NullPointerException; the same holds for
     * every method here that takes a VCICfg.
     */
    public static int InitProtocolCfg(VCICfg cfg) {
        return sendStructs("protocol", cfg.getMapProtocols());
    }

    public static int InitProcessFunctionCfgs(VCICfg cfg) {
        return sendStructs("process_function", cfg.getMapProcessFunConfigs());
    }

    public static int InitIdleLinksCfg(VCICfg cfg) {
        return sendStructs("idle_links", cfg.getMapIdleLinksCfgs());
    }

    public static int InitActiveParam(VCICfg cfg) {
        return sendStructs("active_param", cfg.getMapActiveParams());
    }

    public static int InitSecurityAccessConfig(VCICfg cfg) {
        return sendStructs("security_access", cfg.getMapSecurityAccessConfigs());
    }

    public static int InitVCIParamConfig(VCICfg cfg) {
        List<String> lines = new ArrayList<>();
        Map<String, VCIParam> map = cfg.getMapVCIParam();
        if (map != null) {
            for (VCIParam p : map.values()) {
                lines.add(p.getId() + "," + p.getCommunicationType() + "," + p.getECUBaudRate() + "," + p.getSendPin() + ","
                        + p.getReceivePin() + "," + p.getLevel() + "," + p.getLogic() + "," + p.getCanFrameMode() + ","
                        + p.getCanSampling() + "," + p.getCanFilterID());
            }
        }
        return send("vci_param", lines);
    }
}
