/*
 * Writes small UTF-8 text and XML files into a temp folder and runs the script parsers on them.
 * The tests cover the string table with the vehicle menu parser, the Menu.xml update parser, the
 * DTC library lookup and the VCICfg parser, and write is the helper all of them share. The DTC and
 * VCICfg tests first create Car_Type_Num_Debug.txt and pass the temp root to
 * DebugState.getDebugState before parsing. The DTC test also sets the static Config.BrandPath to
 * the temp root.
 */
package com.jallalor.mds.sdk.xml.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.diagnosis.dtc.Dtc;
import com.jallalor.mds.sdk.utils.DebugState;
import com.jallalor.mds.sdk.xml.function.CallProtocolStep;
import com.jallalor.mds.sdk.xml.model.VCICfg;
import com.jallalor.mds.sdk.xml.model.StrTable;
import com.jallalor.mds.sdk.xml.model.VehicleMenu;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class XmlScriptParseTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Encodes explicitly as UTF-8, so the Chinese text in the files does not depend on the
     * platform's default charset.
     */
    private File write(String name, String text) throws Exception {
        File f = new File(tmp.getRoot(), name);
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    @Test
    public void vehicleListWithStringTableGivesMenusAndChildren() throws Exception {
        // Tab-separated rows that the assertions read as a key, then Chinese text, then English
        // text.
        File table = write("StrTable.txt", "S1\t大众\tVolkswagen\nS2\t发动机\tEngine\n");
        // The outer menu uses the attribute ID and the child uses id; both forms appear in the
        // same file.
        write("Vehicle.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<vehicle>\n"
                + "<menu ID=\"1\" caption=\"S1\" path=\"VW\" group_num=\"7\">\n"
                + "<menu id=\"11\" caption=\"S2\" path=\"VW/ENG\"/>\n</menu>\n</vehicle>\n");
        // Gives a map from string key to StrTable, which the parser uses to resolve each caption.
        Map<String, StrTable> strings = StrTableParse.parse_unencrypted(table.getPath());
        List<VehicleMenu> menus = new VehicleListXmlParser(RuntimeEnvironment.getApplication(), strings)
                .parseMenuList(tmp.getRoot().getPath(), "Vehicle.xml", false);
        // The child menu is nested under its parent instead of being returned at the top level.
        assertEquals(1, menus.size());
        VehicleMenu vw = menus.get(0);
        assertEquals("大众", vw.getCaptionStrTable().getStrChinese());
        assertEquals("VW", vw.getPath());
        // group_num is read back as the string "7".
        assertEquals("7", vw.getGroupNum());
        assertEquals(1, vw.getChilds().size());
        assertEquals("Engine", vw.getChilds().get(0).getCaptionStrTable().getStrEnglish());
    }

    /** The update check finds each top-level menu of Menu.xml under its caption. */
    @Test
    public void menuUpdateKeysEveryTopLevelMenuByItsCaption() throws Exception {
        write("Menu.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<root>\n"
                + "<menu caption=\"S1\" path=\"VW\">\n<menu id=\"11\" caption=\"S2\" path=\"VW/ENG\"/>\n</menu>\n"
                + "<menu caption=\"S3\" path=\"Audi\"/>\n</root>\n");
        // With an empty string map, each menu's caption key is used directly as the map key.
        VehicleListXmlParser parser = new VehicleListXmlParser(RuntimeEnvironment.getApplication(), Collections.emptyMap());
        Map<String, VehicleMenu> menus = parser.parseUpdate(tmp.getRoot().getPath(), "Menu.xml", false);
        assertEquals("VW", menus.get("S1").getPath());
        assertEquals("Audi", menus.get("S3").getPath());
        // The nested S2 menu is not keyed, so the map holds only the two top-level menus.
        assertEquals(2, menus.size());
        assertEquals("S3", parser.parseMenu("<menu caption=\"S3\" path=\"Audi\"/>").getCaption()); // a downloaded menu is looked up by the same key
    }

    @Test
    public void dtcLibraryLookupByCodeAndLanguage() throws Exception {
        // Creates the debug marker file in the folder that DebugState is given next.
        new File(tmp.getRoot(), "Car_Type_Num_Debug.txt").createNewFile();
        DebugState.getInstance().getDebugState(tmp.getRoot().getPath());
        write("dtc.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<DTC_lib>\n<link_file>help.htm</link_file>\n"
                + "<DTC ID=\"P0101\" caption=\"P0101\" en=\"Mass air flow range\">空气流量计范围</DTC>\n"
                + "<DTC ID=\"P0300\" caption=\"P0300\">随机失火</DTC>\n</DTC_lib>\n");
        // BrandPath points at the temp root and the library path is empty, so dtc.xml is expected
        // directly in that root.
        Config.BrandPath = tmp.getRoot().getPath();
        DtcLib lib = new DtcLib();
        lib.setLibName("dtc.xml");
        lib.setLibPath("");
        DtcLibXmlParse parse = DtcLibXmlParse.getInstance();
        // Only the private library list holds this library; the other two lists are empty.
        parse.setLibConfig(Collections.singletonList(lib), Collections.<DtcLib>emptyList(), Collections.<DtcLib>emptyList());
        // "en" selects the en attribute of the DTC element.
        Dtc en = parse.getPrivateLibDtc("P0101", "en");
        assertEquals("Mass air flow range", en.getDescription());
        // The library-level link_file is reported on each DTC.
        assertEquals("help.htm", en.getStrLinkFile());
        // P0300 has no en attribute, and "zh" gives the element's text.
        assertEquals("随机失火", parse.getPrivateLibDtc("P0300", "zh").getDescription());
        // A code missing from the library gives null rather than an empty Dtc.
        assertNull(parse.getPrivateLibDtc("P9999", "en"));
    }

    /** A type-8 parameter naming an undefined command counts only the command records it carries. */
    @Test
    public void vciCfgCommandParamCountsDefinedCommands() throws Exception {
        new File(tmp.getRoot(), "Car_Type_Num_Debug.txt").createNewFile();
        DebugState.getInstance().getDebugState(tmp.getRoot().getPath());
        // Only command A is defined in the file, while the parameter names both A and B.
        File cfg = write("VCICfg.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<VCICfg>\n"
                + "<command ID=\"A\" buffer_offset=\"1\" reserved=\"0\" length=\"2\">7E0</command>\n"
                + "<activate file_load_path=\"F\">\n<call_protocol function=\"f\">\n"
                + "<param type=\"8\" value=\"A,B\"/>\n</call_protocol>\n</activate>\n</VCICfg>\n");
        VCICfg vci = new VCICfgXmlParse().parse(cfg.getPath());
        // Takes the first step of the first function unit, which comes from the call_protocol
        // element.
        CallProtocolStep step = (CallProtocolStep) vci.getFunctionUintList().get(0).getMapSteps().values().iterator().next();
        // The first parameter's value is compared as one whole string.
        assertEquals("00060x0001" + "00011" + "00010" + "00012" + "00037E0", step.getParamInfo().get(0).getValue());
    }
}
