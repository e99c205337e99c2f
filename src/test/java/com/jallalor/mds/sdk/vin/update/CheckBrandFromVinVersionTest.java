/*
 * Checks the brand-from-VIN version flow, the upgrade manager's run, a download sync and the
 * function resource walk. The test class is its own LifecycleOwner, and its LifecycleRegistry is
 * moved to RESUMED before the work in three of the four tests. Those same three tests call
 * Host.serve, then Host.start with the application, then delayInitSdk. Only the first two also
 * hand the client's HMAC key to AppServer. Results arrive in callbacks that set a field or an
 * array slot, Host.until waits until it is set, and tearDown stops Host.
 */
package com.jallalor.mds.sdk.vin.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.jallalor.bid.activity.Host;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.scan.bean.DsHomeMenu;
import com.jallalor.mds.sdk.scan.bean.VersionTable;
import com.jallalor.mds.sdk.vin.DsUpgradeManager;
import com.jallalor.mds.sdk.vin.IDsUpgradeCallback;
import com.jallalor.mds.sdk.vin.ISyncVersionCallback;
import com.jallalor.mds.sdk.vin.bean.DsResourceFromFunction;
import com.jallalor.mds.sdk.vin.bean.SyncVersionProgress;
import com.jallalor.mds.sdk.vin.bean.VinLibDownloadEntity;
import com.jallalor.mds.sdk.vin.db.BrandFromVinDbManager;
import com.jallalor.mds.sdk.vin.db.DsMenuDbManager;
import com.jallalor.mds.sdk.vin.update.auto.GetResourceUpdateFromFunction;
import com.jallalor.mds.sdk.vin.update.auto.IGetResourceUpdateFromFunctionCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.AppServer;

/** Brand-from-VIN library check: the platform offers its library only to a client whose version is older. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CheckBrandFromVinVersionTest implements LifecycleOwner {
    /**
     * Created with this test as its owner; it stays in its initial state until a test moves it.
     */
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    /**
     * Holds "version needUpdate" from a result, or the error text; null means no callback yet.
     */
    private String got;

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @After
    public void tearDown() {
        // Stops the Host started by the test.
        Host.stop();
    }

    /**
     * Builds a new checker for each call; a result of version V2.10 with the update flag set
     * formats as "V2.10 true".
     */
    private String check() throws InterruptedException {
        // Reset so that an earlier answer cannot end the wait.
        got = null;
        new CheckBrandFromVinVersion(this, new IBrandFromVinCheckCallback() {
            public void checkResult(VinLibDownloadEntity e) { got = e.getVersion() + " " + e.isNeedUpdate(); }
            public void checkError(String error) { got = error; }
        }).checkVinLibUpdate();
        Host.until(() -> got != null);
        return got;
    }

    @Test
    public void offersTheLibraryOnlyToAnOlderVersion() throws Exception {
        Host.serve();
        // Seeds the one library record the platform offers, at version V2.10.
        AppServer.seed("vinLib", Map.of("url", "http://files.example/brandfromvin.zip", "name", "brandFromVin", "version", "V2.10", "updateTime", 1700000000000L, "size", 4096));
        Host.start(RuntimeEnvironment.getApplication());
        ((com.jallalor.cly.base.JBTApplication) RuntimeEnvironment.getApplication()).delayInitSdk();
        // Gives AppServer the same key the client's Config holds.
        AppServer.signKeys(Config.HMAC_MD5_KEY);
        // Moved to RESUMED before any check runs.
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);

        assertEquals("V2.10 true", check()); // no library yet
        File db = new File(BrandFromVinDbManager.getBrandFromVinDbPath()); // then an older one installed
        // Creates an empty database file so that the version can be saved into it.
        db.getParentFile().mkdirs();
        db.createNewFile();
        VersionTable local = new VersionTable();
        local.setVersion("V2.9");
        BrandFromVinDbManager.saveBrandFromVinVersion(local);
        // As plain strings "V2.9" sorts after "V2.10", because '9' > '1', so expecting true here
        // shows the check does not order versions that way.
        assertEquals("V2.10 true", check());
        local.setVersion("V2.10");
        // Updates the stored version in place to match the offered one.
        BrandFromVinDbManager.saveBrandFromVinVersion(local);
        assertEquals("V2.10 false", check()); // the newest is installed: no offer
    }

    /** A manual upgrade check that finds no library to fetch ends the run, so later checks are taken. */
    @Test
    public void manualUpgradeCheckEndsTheRun() throws Exception {
        // No vinLib record is seeded, so this run has no library to fetch.
        Host.serve();
        Host.start(RuntimeEnvironment.getApplication());
        ((com.jallalor.cly.base.JBTApplication) RuntimeEnvironment.getApplication()).delayInitSdk();
        AppServer.signKeys(Config.HMAC_MD5_KEY);
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);

        // A one-element array, because the anonymous callback can only write to a variable that is
        // effectively final.
        boolean[] finished = {false};
        DsUpgradeManager.getInstance().setCallback(new IDsUpgradeCallback() {
            public void onFinish() { finished[0] = true; }
            public void progress(int done, int total) { }
        });
        DsUpgradeManager.getInstance().startCheck(this, false);
        Host.until(() -> finished[0]);
        assertTrue(finished[0]);
        // The static busy flag must be cleared once the run ends, or later checks would not be
        // taken.
        assertFalse(DsUpgradeManager.isBusy);
    }

    /** A download whose checksum does not match: the listener hears the start (1), then the failure (5). */
    @Test
    public void syncOfAMismatchedDownloadReportsEachState() throws Exception {
        // An empty temp file, whose digest is expected not to equal the fixed hex string set
        // below.
        File download = File.createTempFile("brandfromvin", ".bin");
        VinLibDownloadEntity entity = new VinLibDownloadEntity();
        entity.setDownloadPath(download.getPath());
        entity.setMd5("0123456789abcdef0123456789abcdef");
        // Collects each state passed to syncVersion, in the order it arrives.
        List<Integer> states = new ArrayList<>();
        new SyncBrandFromVinVersion().syncVersion(entity, new ISyncVersionCallback() {
            public void preSyncVersion(SyncVersionProgress p) { }
            public void syncVersion(SyncVersionProgress p) { states.add(p.getState()); }
        });
        // Waits until two states have been reported, then requires exactly that sequence.
        Host.until(() -> states.size() >= 2);
        assertEquals(List.of(1, 5), states);
    }

    /** A function menu without its diagnose menu ends the resource walk with an error, not silence. */
    @Test
    public void resourceWalkReportsAnIncompleteMenu() throws Exception {
        Host.serve();
        Host.start(RuntimeEnvironment.getApplication());
        ((com.jallalor.cly.base.JBTApplication) RuntimeEnvironment.getApplication()).delayInitSdk();
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        // Only the diagnose function is set on this menu.
        DsHomeMenu menu = new DsHomeMenu();
        menu.setDiagnoseFunction("engine");
        File menuDb = new File(DsMenuDbManager.getMenuDBPath());
        // The parent directories and an empty file are created before the menu list is saved into
        // it.
        menuDb.getParentFile().mkdirs();
        menuDb.createNewFile();
        DsMenuDbManager.saveMenuList(Collections.singletonList(menu));
        // Confirms the saved menu counts as a function before the walk starts.
        assertEquals(1, DsMenuDbManager.getFunctionList().size());

        // Set to the message on error and to "none" on a list, so either path ends the wait, and
        // only the error path passes the assertion.
        String[] error = {null};
        new GetResourceUpdateFromFunction().checkVehicleUpdate(this, new IGetResourceUpdateFromFunctionCallback() {
            public void getResourceUpdateListError(String msg) { error[0] = msg; }
            public void resourceUpdateFromFunctionList(ArrayList<DsResourceFromFunction> list) { error[0] = "none"; }
        });
        Host.until(() -> error[0] != null);
        // Compared with the exact message text from the error callback.
        assertEquals("\u529f\u80fd\u83dc\u5355\u4e0d\u5168\uff0c\u8bf7\u8054\u7cfb\u8fd0\u7ef4\u914d\u7f6e", error[0]);
    }
}
