/*
 * Tests route, caption and path-info helpers against SQLite files created under a per-test
 * TemporaryFolder. Each database test first calls x.Ext.init with the Robolectric application.
 * Three of the tests save the temp root through MMKVUtils.saveDsPathDbDir, so that the paths
 * RouteDbManager and VciDBManager build fall inside it. The first test opens its database directly
 * through DbManager.DaoConfig instead. The last test touches no database and only sends a
 * MatchPathInfo through a Bundle and a Parcel.
 */
package com.jallalor.mds.sdk.vin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Parcel;

import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.dbutils.x;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.vin.bean.ActivePathVersion;
import com.jallalor.mds.sdk.vin.bean.MatchVin.CaptionTable;
import com.jallalor.mds.sdk.vin.bean.MatchVin.MatchPathInfo;
import com.jallalor.mds.sdk.vin.bean.RouteMenuTable;
import com.jallalor.mds.sdk.vin.db.RouteDbManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PathDBManagerTest {
    /**
     * Gives each test a fresh directory that JUnit deletes afterwards, so database files never
     * carry over between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Sets only the VDS, country, brand and attachment of the row; every other field keeps its
     * default.
     */
    private static RouteMenuTable route(String vds, String country, String brand, String attachment) {
        RouteMenuTable row = new RouteMenuTable();
        row.setVds(vds);
        row.setEnCountry(country);
        row.setEnBrand(brand);
        row.setAttachment(attachment);
        return row;
    }

    @Test
    public void brandDefaultVinComesFromTheFirstAttachmentOfTheCountryAndBrandRoute() throws Exception {
        x.Ext.init(RuntimeEnvironment.getApplication());
        // The database file is activepath.db, placed directly in the temp root.
        DbManager db = x.getDb(new DbManager.DaoConfig().setDbDir(tmp.getRoot()).setDbName("activepath.db"));
        // The attachment is a JSON array of objects, each carrying a defaultVin.
        db.save(route("A1", "Germany", "VW", "[{\"defaultVin\":\"WVWZZZ1KZAW000001\"},{\"defaultVin\":\"WVWZZZ1KZAW000002\"}]"));
        db.save(route("B1", "China", "VW", "[{\"defaultVin\":\"LSVAA4180E2000003\"}]"));
        // An empty attachment, to check the case where a route exists but has no VIN.
        db.save(route("C1", "Germany", "BMW", ""));

        // Two entries are stored for Germany/VW, and the first one (…000001) is expected rather
        // than the second.
        assertEquals("WVWZZZ1KZAW000001", PathDBManager.matchBrandDefaultVin("Germany", "VW", db));
        // The same brand under another country is a separate row with its own VIN.
        assertEquals("LSVAA4180E2000003", PathDBManager.matchBrandDefaultVin("China", "VW", db));
        // The row exists but its attachment is empty, so null is expected.
        assertNull(PathDBManager.matchBrandDefaultVin("Germany", "BMW", db));
        // No row matches Audi at all, which also gives null.
        assertNull(PathDBManager.matchBrandDefaultVin("Germany", "Audi", db));
        db.close();
    }

    /** Saving a version into an older route database adds the newer columns and keeps the stored versions. */
    @Test
    public void savingAVersionIntoAnOlderRouteDbKeepsTheStoredVersions() throws Exception {
        x.Ext.init(RuntimeEnvironment.getApplication());
        // A separator is appended to the temp root before it is saved as the directory.
        MMKVUtils.INSTANCE.saveDsPathDbDir(tmp.getRoot() + File.separator);
        File route = new File(RouteDbManager.getRouteDbPath("DS", "F"));
        // SQLite does not create missing parent directories, so they are made first.
        route.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(route, null);
        // The old schema has only the brand and country columns.
        old.execSQL("CREATE TABLE activePathVersion (brand TEXT PRIMARY KEY, country TEXT)");
        old.execSQL("INSERT INTO activePathVersion (brand, country) VALUES ('VW', 'Germany')");
        // Closed here so the old schema is on disk before RouteDbManager opens the same file.
        old.close();
        ActivePathVersion bmw = new ActivePathVersion();
        bmw.setBrand("BMW");
        bmw.setCountry("Germany");
        assertTrue(RouteDbManager.saveActivePathVersion("DS", "F", bmw));
        // The VW row written by raw SQL must still be readable after the BMW save.
        assertNotNull(RouteDbManager.getActivePathVersion("DS", "F", "VW"));
    }

    /** A route database that holds a brand's version reads as valid, and the brand's menu is found by its country and brand. */
    @Test
    public void routeDbWithTheBrandsVersionIsValidAndFindsItsMenu() throws Exception {
        x.Ext.init(RuntimeEnvironment.getApplication());
        MMKVUtils.INSTANCE.saveDsPathDbDir(tmp.getRoot() + File.separator);
        File route = new File(RouteDbManager.getRouteDbPath("DS", "F")); // the downloaded route database
        route.getParentFile().mkdirs();
        // Creates an empty database file, so the version save below starts from an existing file.
        SQLiteDatabase.openOrCreateDatabase(route, null).close();
        ActivePathVersion vw = new ActivePathVersion();
        vw.setBrand("VW");
        vw.setCountry("Germany");
        assertTrue(RouteDbManager.saveActivePathVersion("DS", "F", vw));
        // Stores the A1 menu row in the same route database as the version.
        assertTrue(RouteDbManager.syncActiveRouteMenu("DS", "F", route("A1", "Germany", "VW", "")));
        assertEquals("A1", RouteDbManager.getRouteMenu("DS", "F", "Germany", "VW").getVds());
        // Checked after both the version and the menu row are in place.
        assertTrue(RouteDbManager.checkLocalRouteDbValid("DS", "F", "VW"));
        assertNotNull(RouteDbManager.getActivePathVersion("DS", "F", "VW"));
    }

    /** Engine types shown in English come from the caption row's English engine type, not its capacity. */
    @Test
    public void englishEngineTypesComeFromTheEngineTypeColumn() throws Exception {
        x.Ext.init(RuntimeEnvironment.getApplication());
        MMKVUtils.INSTANCE.saveDsPathDbDir(tmp.getRoot() + File.separator);
        File path = new File(VciDBManager.getVciDBPath("China", "VW"));
        // Opens the very file whose path VciDBManager builds, by its parent directory and name, so
        // the lookup below reads this row.
        DbManager db = x.getDb(new DbManager.DaoConfig().setDbDir(path.getParentFile()).setDbName(path.getName()));
        CaptionTable row = new CaptionTable();
        row.setEngType("涡轮增压");
        row.setEngType_en("Turbo");
        // Capacity gets a different English value, so reading the wrong column would change the
        // result.
        row.setEngCapacity_en("2.0L");
        db.save(row);
        // Closed so the row is written before the lookup opens the file.
        db.close();
        // The input list holds the stored Chinese engine type, and the output is expected to hold
        // the matching English value.
        assertEquals(Collections.singletonList("Turbo"),
                PathDBManager.getShowEnStringWithSelectType(Arrays.asList("涡轮增压"), "China", "VW", 15));
    }

    /** The path info handed to the vehicle picker in a Bundle still lists its series once the Bundle went through a Parcel. */
    @Test
    public void pathInfoRebuiltFromAParcelKeepsItsSeries() {
        CaptionTable row = new CaptionTable();
        row.setSeries("A4L");
        MatchPathInfo matched = new MatchPathInfo();
        matched.setCaptionTableList(new ArrayList<>(Collections.singletonList(row)));
        MatchPathInfo info = new MatchPathInfo(); // as MatchPathListPresenter.callbackChooseMatchInfo fills the next level
        info.setCaptionTableList(matched.getCaptionTableList());
        // matched never had a series list set directly, yet the final assertion expects "A4L", the
        // series of its only caption row.
        info.setVehicleSeriesList(matched.getVehicleSeriesList());
        Bundle args = new Bundle();
        args.putParcelable("path_info", info); // as ScanProgressActivity.showSelectDialog
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(args);
        // Rewinds to the start; otherwise reading would begin at the end of what was written.
        parcel.setDataPosition(0);
        // MatchPathInfo's class loader lets the Bundle rebuild that Parcelable.
        MatchPathInfo copy = parcel.readBundle(MatchPathInfo.class.getClassLoader()).getParcelable("path_info");
        parcel.recycle();
        assertEquals("A4L", copy.getVehicleSeriesList().get(0).getSeriesName());
    }
}
