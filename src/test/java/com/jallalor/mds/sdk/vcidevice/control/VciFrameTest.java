/*
 * Covers the VCI link from frame bytes up to firmware updates. The first tests check command
 * frames, the classification of replies, reading through DataTransfer when a read returns fewer
 * bytes than announced, parsing of the info reply, and CRC-32. The rest drive VciUpdate,
 * VciFirmwareResource and ObdDetector against the DataTransfer returned by vci. It answers each
 * frame on the main looper, collects the YModem name of every image sent and counts UPDATE_CMD
 * frames; Host.until pumps the looper until each flow reports its end. The firmware tests publish
 * image files and seed their records in AppServer, so download, version check, file reuse and
 * refetching can be followed.
 */
package com.jallalor.mds.sdk.vcidevice.control;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.jallalor.bid.activity.Host;
import com.jallalor.cly.base.JBTApplication;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.common.utils.Hex2StrUtils;
import com.jallalor.mds.sdk.datatransfer.DataTransfer;
import com.jallalor.mds.sdk.datatransfer.IReceiveDataListener;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.ecu.Crc_32;
import com.jallalor.mds.sdk.obd.IObdDetector;
import com.jallalor.mds.sdk.obd.ObdDetector;
import com.jallalor.mds.sdk.obd.VciFirmwareResource;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.vcidevice.VciUpdate;
import com.jallalor.mds.sdk.vcidevice.pojo.VciFirmware;
import com.jallalor.mds.sdk.vcidevice.pojo.VciInfo;
import com.jallalor.mds.sdk.vcidevice.utils.VciResponseUtils;
import com.jallalor.mds.sdk.vcidevice.utils.VciUtils;
import com.jallalor.mds.sdk.ymodem.YModem;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import backend.AppServer;

@RunWith(RobolectricTestRunner.class)
public class VciFrameTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        // Runs after every test, including the frame-only ones that never start the host.
        Host.stop();
    }

    @Test
    public void commandFramesCarryLengthAndChecksum() {
        // Each frame is type, 00, total length 5, a command byte, then a checksum equal here to
        // the sum of the four bytes before it: C4 + 00 + 05 + 00 = C9, C3 + 05 = C8, 05 + 05 + D0
        // = DA.
        assertEquals("C4 00 05 00 C9", Hex2StrUtils.bytesToHexString(VciCommond.READ_VCI_INFO.getCmdDatas()));
        assertEquals("C3 00 05 00 C8", Hex2StrUtils.bytesToHexString(VciCommond.UPDATE_CMD.getCmdDatas()));
        assertEquals("05 00 05 D0 DA", Hex2StrUtils.bytesToHexString(VciCommond.BLUETOOTH_COMMUNICATION_FORCE_CMD.getCmdDatas()));
        // DOWNLOAD_SDK yields an empty frame.
        assertEquals(0, VciCommond.DOWNLOAD_SDK.getCmdDatas().length);
    }

    @Test
    public void repliesAreClassifiedByTypePayloadAndChecksum() {
        // Type 05, total length 6, the ASCII bytes of "OK", then checksum A5 = 05 + 00 + 06 + 4F +
        // 4B modulo 256.
        byte[] ok = Hex2StrUtils.hexStringToByte("05 00 06 4F 4B A5");
        assertTrue(VciResponseUtils.isResponseOK(ok, ok.length));
        // Success and failure differ only in the status byte, 00 or 01, and each checksum follows:
        // 05 and 06.
        byte[] success = Hex2StrUtils.hexStringToByte("00 00 05 00 05");
        byte[] failed = Hex2StrUtils.hexStringToByte("00 00 05 01 06");
        assertTrue(VciResponseUtils.isResponseSuccess(success, 5));
        assertTrue(VciResponseUtils.isResponseFailed(failed, 5));
        // The OK frame with a checksum one too high is refused as OK and classed as an error.
        byte[] broken = Hex2StrUtils.hexStringToByte("05 00 06 4F 4B A6");
        assertFalse(VciResponseUtils.isResponseOK(broken, 6));
        assertTrue(VciResponseUtils.isResponseError(broken, 6));
    }

    /** The stream gives fewer bytes than available() announced: only those reach the frame parser, so the next reply is whole. */
    @Test
    public void shortReadsPassOnlyTheBytesRead() throws Exception {
        byte[] ok = Hex2StrUtils.hexStringToByte("05 00 06 4F 4B A5");
        int[] reads = {0};
        InputStream in = new InputStream() {
            @Override
            public int available() {
                // Announces 8 bytes (6 + 2) for the first two rounds, while each read returns only
                // 6, so the listener must receive n = 6 both times for both polls to match.
                return reads[0] < 2 ? ok.length + 2 : 0;
            }

            @Override
            public int read() {
                // Single-byte reads report end of stream; only the array read supplies data.
                return -1;
            }

            @Override
            public int read(byte[] b, int off, int len) {
                reads[0]++;
                System.arraycopy(ok, 0, b, off, ok.length);
                return ok.length;
            }
        };
        LinkedBlockingQueue<String> frames = new LinkedBlockingQueue<>();
        DataTransfer transfer = new DataTransfer();
        // The listener keeps only the first n bytes, so the queue shows exactly how many bytes
        // were passed on as read.
        transfer.start(in, new ByteArrayOutputStream(), (d, n) -> frames.add(Hex2StrUtils.bytesToHexString(Arrays.copyOf(d, n))));
        try {
            assertEquals("05 00 06 4F 4B A5", frames.poll(5, TimeUnit.SECONDS));
            assertEquals("05 00 06 4F 4B A5", frames.poll(5, TimeUnit.SECONDS));
        } finally {
            // Ends the transfer started above even when a poll times out or an assertion fails.
            transfer.stop();
        }
    }

    @Test
    public void infoReplyFieldsAndFileCrc() {
        // The third byte, 1B = 27, is the length of the whole reply; the assertions read the PCB,
        // SDK and APP versions out of it.
        byte[] reply = Hex2StrUtils.hexStringToByte("C4 00 1B 06 42 6F 78 5F 56 31 02 42 31 04 53 32 2E 30 04 41 31 2E 35 02 49 44 00");
        VciInfo info = VciUtils.parseReadVciInfoData(reply, reply.length);
        assertEquals("Box_V1", info.getPcbVersion());
        assertEquals("S2.0", info.getSdkVersion());
        assertEquals("A1.5", info.getAppVersion());
        // CB F4 39 26 is the well-known CRC-32 check value for the string "123456789".
        assertEquals("CB F4 39 26", Hex2StrUtils.bytesToHexString(Crc_32.getCRC32("123456789".getBytes(StandardCharsets.US_ASCII))));
    }

    /** The VCI: answers each frame a moment after it arrives, with info to the info read; names gets each image's name, updateCmds[0] counts UPDATE_CMDs. */
    private static DataTransfer vci(byte[] info, List<String> names, int[] updateCmds) {
        // Answers frames as a VCI would, with no device behind it: sendDataToDevice picks a reply
        // by the frame's length and first bytes, and answer posts that reply to the main looper so
        // the flow under test receives it on a later looper turn.
        return new DataTransfer() {
            void answer(byte... a) {
                // The listener is taken before posting, so the reply goes to the one registered
                // when the frame was sent.
                IReceiveDataListener l = receiveDataListener;
                new Handler(Looper.getMainLooper()).post(() -> l.receiveData(a, a.length));
            }

            @Override
            public boolean sendDataToDevice(byte[] f, int n) {
                // A one-byte frame is the YModem EOT, answered with ACK and then 'C' to ask for
                // the closing block.
                if (n == 1) { // EOT
                    answer(YModem.ACK);
                    answer((byte) 'C');
                } else if (n > 5 && f[0] == YModem.SOH && f[3] != 0) { // name block
                    names.add(new String(f, 3, 128, StandardCharsets.ISO_8859_1).split("\0")[0]);
                    answer(YModem.ACK, (byte) 'C');
                } else if (n > 5) {
                    answer(YModem.ACK);
                } else if (f[0] == (byte) 0xC4) {
                    answer(info);
                } else if (f[0] == 0x05 && (f[3] == 0x03 || f[3] == 0x04 || f[3] == 0x06)) { // download SDK / APP / DoIP
                    // 'C' asks the sender to start the YModem transfer.
                    answer((byte) 'C');
                } else {
                    // Every other command, UPDATE_CMD included, gets the OK frame; UPDATE_CMD is
                    // counted by an exact byte match.
                    if (Arrays.equals(f, VciCommond.UPDATE_CMD.getCmdDatas())) updateCmds[0]++;
                    answer(Hex2StrUtils.hexStringToByte("05 00 06 4F 4B A5"));
                }
                // Every send is reported as accepted.
                return true;
            }
        };
    }

    /**
     * Runs the new-firmware check and returns its result code, 1000 or 0022 in these tests,
     * pumping the looper until the callback sets it.
     */
    private static String check(Activity activity) throws InterruptedException {
        String[] result = {null};
        VciFirmwareResource.getInstance().isHaveNew(activity, r -> result[0] = r);
        Host.until(() -> result[0] != null);
        return result[0];
    }

    /** A VCI on SDK S2.0 / APP A1.5 is given S2.1 and A1.6: each image gets its own UPDATE_CMD chain and YModem transfer, then success. */
    @Test
    public void updateWithSdkAndAppImagesDueSendsBothAndSucceeds() throws Exception {
        // The same reply as in infoReplyFieldsAndFileCrc, SDK S2.0 and APP A1.5, so both S2.1 and
        // A1.6 are newer.
        byte[] info = Hex2StrUtils.hexStringToByte("C4 00 1B 06 42 6F 78 5F 56 31 02 42 31 04 53 32 2E 30 04 41 31 2E 35 02 49 44 00");
        List<String> names = new ArrayList<>();
        int[] updateCmds = {0};
        boolean[] done = {false};
        DataTransfer vci = vci(info, names, updateCmds);
        File sdk = tmp.newFile("sdk.bin"), app = tmp.newFile("app.bin");
        // Zero-filled images of 1500 and 700 bytes; their contents do not matter, since every
        // block is acknowledged.
        Files.write(sdk.toPath(), new byte[1500]);
        Files.write(app.toPath(), new byte[700]);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Configures the shared VciUpdate singleton; the result callback is the only signal that
        // the run has ended.
        VciUpdate.getInstance().setShowProgressContext(activity).setDataTransfer(vci).setAutoConnect(false).setUpateResult(() -> done[0] = true)
                .setFirmwares(Arrays.asList(new VciFirmware("SDK", "S2.1", sdk.getPath()), new VciFirmware("APP", "A1.6", app.getPath())))
                .startVciUpdate(false);
        Host.until(() -> done[0]);
        // Each name block carries the version plus .bin, in the order the firmwares were given.
        assertEquals(Arrays.asList("S2.1.bin", "A1.6.bin"), names);
        assertEquals(2, updateCmds[0]); // once per image
        assertTrue(done[0]);
        // The progress dialog is closed when the update ends.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A VCI of another board takes an SDK and a DoIP image; a "Box_" board updated next, with the images there again, gets only its SDK image. */
    @Test
    public void boxBoardAfterADoipUpdateGetsNoDoipImage() throws Exception {
        // Both files are rewritten each round because an update can use up an image file, as
        // firmwareImagesGoneAreFetchedAgain shows for the APP image.
        File sdk = new File(tmp.getRoot(), "sdk.bin"), doip = new File(tmp.getRoot(), "doip.bin");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] boards = {"50 63 62 5F", "42 6F 78 5F"}; // "Pcb_", "Box_"
        for (int i = 0; i < boards.length; i++) {
            Files.write(sdk.toPath(), new byte[1500]);
            Files.write(doip.toPath(), new byte[700]);
            // Only the first round adds the DoIP image to the list.
            List<VciFirmware> images = new ArrayList<>(List.of(new VciFirmware("SDK", "S2.1", sdk.getPath())));
            if (i == 0) images.add(new VciFirmware("DoIP", "D1.0", doip.getPath()));
            List<String> names = new ArrayList<>();
            boolean[] done = {false};
            // Only the four board bytes change between rounds; the length 1B stays right because
            // both board names are four bytes long.
            byte[] info = Hex2StrUtils.hexStringToByte("C4 00 1B 06 " + boards[i] + " 56 31 02 42 31 04 53 32 2E 30 04 41 31 2E 35 02 49 44 00");
            // A new VCI each round, so names holds only this round's transfers.
            VciUpdate.getInstance().setShowProgressContext(activity).setDataTransfer(vci(info, names, new int[1])).setAutoConnect(false).setUpateResult(() -> done[0] = true)
                    .setFirmwares(images).startVciUpdate(false);
            Host.until(() -> done[0]);
            assertEquals(i == 0 ? Arrays.asList("S2.1.bin", "D1.0.bin") : Arrays.asList("S2.1.bin"), names);
        }
    }

    /**
     * The firmware images are fetched and recorded; with their files there the next check finds nothing new (0022) and
     * keeps them. A VCI on S2.1 / A1.5 is updated from that record (the list the app hands VciUpdate): only A1.6 goes
     * over, and its file is used up. The check then offers it (1000) and startDownload fetches it alone again, the combined
     * progress only rising to its end.
     */
    @Test
    public void firmwareImagesGoneAreFetchedAgain() throws Exception {
        Host.serve();
        // Two images served by the in-process server; the seeded records point at them by URL and
        // give sizes matching the published bytes.
        AppServer.publish("vci/sdk_v21.bin", new byte[1500]);
        AppServer.publish("vci/app_v16.bin", new byte[700]);
        AppServer.seed("vciFirmware", Map.of("type", "SDK", "url", "http://files.example/vci/sdk_v21.bin", "versionnum", "S2.1", "pcbversionnum", "B1", "description", "SDK", "filesize", "1500"));
        // The APP record names S2.1 as its minimum SDK version.
        AppServer.seed("vciFirmware", Map.of("type", "APP", "url", "http://files.example/vci/app_v16.bin", "versionnum", "A1.6", "minsdkversionnum", "S2.1", "description", "APP", "filesize", "700"));
        Host.start(RuntimeEnvironment.getApplication());
        ((JBTApplication) RuntimeEnvironment.getApplication()).delayInitSdk();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Downloads land under the VCI data path, in one folder per image type.
        File sdk = new File(WorkPath.mVciDataPath + "IMS_HJG/SDK/sdk_v21.bin"), app = new File(WorkPath.mVciDataPath + "IMS_HJG/APP/app_v16.bin");
        for (int round = 0; round < 2; round++) { // fetched, then the image the update used is fetched again
            assertEquals("1000", check(activity));
            List<Progress> seen = new ArrayList<>();
            VciFirmwareResource.getInstance().startDownload(seen::add);
            // Waits for a progress event with status FINISH; the last fraction must then be
            // exactly 1, and no event may lower it, even across the two files.
            Host.until(() -> !seen.isEmpty() && seen.get(seen.size() - 1).status == Progress.FINISH);
            assertEquals(1f, seen.get(seen.size() - 1).fraction, 0);
            float before = 0;
            for (Progress p : seen) {
                assertTrue("progress fell from " + before + " to " + p.fraction, p.fraction >= before);
                before = p.fraction;
            }
            assertEquals("0022", check(activity));
            // The local sizes match the filesize fields seeded above.
            assertEquals(1500, sdk.length());
            assertEquals(700, app.length());
            if (round > 0) {
                // The timestamp set in the first round survives, so the SDK file was not
                // rewritten.
                assertEquals(1000L, sdk.lastModified()); // the SDK image, still current, was not fetched again
                break;
            }
            // A known modification time, 1000 ms after the epoch, reveals whether a later download
            // rewrites the SDK file.
            sdk.setLastModified(1000L);
            List<String> names = new ArrayList<>();
            boolean[] done = {false};
            // This VCI already runs S2.1 and A1.5, so of the downloaded images only the APP one is
            // due.
            byte[] info = Hex2StrUtils.hexStringToByte("C4 00 1B 06 42 6F 78 5F 56 31 02 42 31 04 53 32 2E 31 04 41 31 2E 35 02 49 44 00");
            VciUpdate.getInstance().setShowProgressContext(activity).setDataTransfer(vci(info, names, new int[1])).setAutoConnect(false).setUpateResult(() -> done[0] = true)
                    .setFirmwares(VciFirmwareManager.getFirmwares(WorkPath.mVciDataPath + "IMS_HJG")).startVciUpdate(false);
            Host.until(() -> done[0]);
            assertEquals(Arrays.asList("A1.6.bin"), names);
            // The APP file is gone after the transfer, which is why the second round's check
            // offers it again.
            assertFalse(app.exists());
        }
    }

    /** Images 4.9 and 4.10 fetched; when the VCI link comes up the detector's update leaves a VCI on 4.10 as it is and gives one on 4.8 the 4.10 image. */
    @Test
    public void detectorUpdateTakesTheNewestImageByNumber() throws Exception {
        Host.serve();
        // 4.10 must rank above 4.9, though it sorts lower as text, so the image chosen shows
        // whether versions are compared by number.
        for (String v : new String[]{"4.9", "4.10"}) {
            AppServer.publish("vci/sdk_" + v + ".bin", new byte[1500]);
            AppServer.seed("vciFirmware", Map.of("type", "SDK", "url", "http://files.example/vci/sdk_" + v + ".bin", "versionnum", v, "pcbversionnum", "B1", "description", "SDK", "filesize", "1500"));
        }
        Host.start(RuntimeEnvironment.getApplication());
        ((JBTApplication) RuntimeEnvironment.getApplication()).delayInitSdk();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals("1000", check(activity));
        List<Progress> seen = new ArrayList<>();
        VciFirmwareResource.getInstance().startDownload(seen::add);
        Host.until(() -> !seen.isEmpty() && seen.get(seen.size() - 1).status == Progress.FINISH);
        boolean[] done = {false};
        // A dynamic proxy in which every IObdDetector method does nothing and returns null; only
        // updateVciConnectedState is watched, as the end of the update.
        ObdDetector.getInstance().init(activity, (IObdDetector) Proxy.newProxyInstance(IObdDetector.class.getClassLoader(), new Class<?>[]{IObdDetector.class},
                (p, m, a) -> {
                    if (m.getName().equals("updateVciConnectedState")) done[0] = true; // the update's end
                    return null;
                }));
        // Both replies come from Box_ boards; the second is one byte shorter, 1A, because its SDK
        // field holds three characters instead of four.
        String[] infos = {"C4 00 1B 06 42 6F 78 5F 56 31 02 42 31 04 34 2E 31 30 04 41 31 2E 35 02 49 44 00", // SDK 4.10
                "C4 00 1A 06 42 6F 78 5F 56 31 02 42 31 03 34 2E 38 04 41 31 2E 35 02 49 44 00"}; // SDK 4.8
        // Expected transfers for each VCI: none for the one on 4.10, the 4.10 image for the one on
        // 4.8.
        List<List<String>> sent = List.of(List.of(), List.of("4.10.bin"));
        for (int i = 0; i < infos.length; i++) {
            List<String> names = new ArrayList<>();
            done[0] = false;
            // The VCI is put into BluetoothConnect's private dataTransfer field by reflection, and
            // state 1 then reports the link as up to the detector.
            ReflectionHelpers.setField(BluetoothConnect.getInstance(), "dataTransfer", vci(Hex2StrUtils.hexStringToByte(infos[i]), names, new int[1]));
            ObdDetector.getInstance().updateVciConnectedState(1);
            Host.until(() -> done[0]);
            assertEquals(sent.get(i), names);
        }
    }
}
