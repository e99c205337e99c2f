/*
 * Runs the TPMS programming job under Robolectric, with TpmsModule shadowing UsbDeviceConnection
 * so the OTG port's traffic goes to a scripted module. The same detectDeviceOnlineState call is
 * made three times on different port states. With no device the result is 2 and an offline dialog
 * appears. With the module plugged in the result is 0, the binary arrives intact, and the progress
 * bar is full and below the message. With a module that ignores the info query the result is 2
 * again. A stored write record is then uploaded, and the test waits for the local table to empty.
 */
package com.jallalor.mds.sdk.tpms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.mds.sdk.otguart.UsbDevice;
import com.jallalor.mds.sdk.tpms.tpmsPresenter.DBTpmsWriteInfoRecordsManager;
import com.jallalor.mds.sdk.tpms.tpmsPresenter.TpmsWriteInfo;
import com.jallalor.mds.sdk.tpms.tpmsPresenter.UploadTpmsWriteInfo;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** TPMS programming job: the module on the OTG port answers the online query and takes the program over YModem, its dialog showing how much
 * went over; the run's record is uploaded. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = TpmsModule.class)
public class TPMSDeviceTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * A one-element array so the result lambdas can write to it; -1 means no result yet, which is
     * why each run resets it before waiting for a value of 0 or more.
     */
    private final int[] result = {-1};

    @After
    public void tearDown() {
        // The USB singleton is closed before the host stops, so no port stays open into the next
        // test.
        UsbDevice.getInstance().close();
        Host.stop();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void programsTheModuleOnTheOtgPortAndUploadsTheRecord() throws Exception {
        Host.serve();
        Host.start(RuntimeEnvironment.getApplication());
        ((com.jallalor.cly.base.JBTApplication) RuntimeEnvironment.getApplication()).delayInitSdk();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Without the peripheral flag the OTG port is not treated as serving the TPMS tool.
        UsbDevice.getInstance().setPeripheral(true); // a product whose OTG port serves the TPMS tool
        File bin = tmp.newFile("TPMS_V1.1.bin");
        byte[] code = new byte[2500];
        // 2500 bytes of the pattern i × 7 cut to a byte. 2500 is a multiple of neither 128 nor
        // 1024, so the final block is padded, and the array comparison only passes once the module
        // trims it back to the announced size.
        for (int i = 0; i < code.length; i++) code[i] = (byte) (i * 7);
        Files.write(bin.toPath(), code);

        TPMSDevice.getInstance().detectDeviceOnlineState(activity, r -> result[0] = r, bin.getPath());
        Host.until(() -> result[0] >= 0);
        assertEquals(2, result[0]); // nothing on the OTG port: offline
        // The dialog's texts are read in view order: title, message, button.
        assertEquals("[提示][胎压设备已离线][确定]", Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));

        // Registers the module with the USB manager as running TPMS_V1.0, while the file offered
        // is TPMS_V1.1, and clears its dialogue step and queued answers.
        TpmsModule.plugIn("TPMS_V1.0");
        result[0] = -1;
        TPMSDevice.getInstance().detectDeviceOnlineState(activity, r -> result[0] = r, bin.getPath());
        Host.until(() -> result[0] >= 0);
        assertEquals(0, result[0]);
        // The module keeps the bytes of the last completed YModem transfer, trimmed to the size
        // given in the name block.
        assertArrayEquals(code, TpmsModule.program);
        Dialog transfer = ShadowDialog.getLatestDialog();
        ProgressBar bar = transfer.findViewById(R.id.progressBar);
        // The message shows progress and maximum if the check fails; the bar must be determinate
        // and at its maximum once the transfer ends.
        assertTrue(bar.getProgress() + "/" + bar.getMax(), !bar.isIndeterminate() && bar.getMax() > 0 && bar.getProgress() == bar.getMax());
        // Checks the position within the dialog's laid-out views, which the fixed screen
        // qualifiers make possible.
        assertTrue(bar.getTop() >= transfer.findViewById(R.id.lab_message).getBottom()); // under the message

        TpmsModule.plugIn("TPMS_V1.0");
        // plugIn resets noInfo, so the flag is set only after plugging in.
        TpmsModule.noInfo = true; // the module does not answer the info query: the update fails
        result[0] = -1;
        TPMSDevice.getInstance().detectDeviceOnlineState(activity, r -> result[0] = r, bin.getPath());
        Host.until(() -> result[0] >= 0);
        assertEquals(2, result[0]);

        TpmsWriteInfo record = new TpmsWriteInfo(); // what the caller keeps of the run
        record.setUserName("mechanic1");
        record.setSensingUuid("A1B2C3D4");
        record.setMenuPath("TPMS/update");
        record.setProgrammingTime("2026-12-15 10:00:00");
        // init is called before each use of the manager, here and in the wait below.
        DBTpmsWriteInfoRecordsManager.getInstance().init().insertData(record);
        new UploadTpmsWriteInfo(activity).uploadTpmsWrtieData();
        // An empty table means the upload took the record out of local storage.
        Host.until(() -> DBTpmsWriteInfoRecordsManager.getInstance().init().getRecordData().isEmpty());
        assertEquals(0, DBTpmsWriteInfoRecordsManager.getInstance().init().getRecordData().size());
    }
}
