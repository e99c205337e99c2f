package com.jallalor.mds.sdk.vin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.dbutils.x;
import com.jallalor.mds.sdk.vin.bean.RouteMenuTable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PathDBManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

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
        DbManager db = x.getDb(new DbManager.DaoConfig().setDbDir(tmp.getRoot()).setDbName("activepath.db"));
        db.save(route("A1", "Germany", "VW", "[{\"defaultVin\":\"WVWZZZ1KZAW000001\"},{\"defaultVin\":\"WVWZZZ1KZAW000002\"}]"));
        db.save(route("B1", "China", "VW", "[{\"defaultVin\":\"LSVAA4180E2000003\"}]"));
        db.save(route("C1", "Germany", "BMW", ""));

        assertEquals("WVWZZZ1KZAW000001", PathDBManager.matchBrandDefaultVin("Germany", "VW", db));
        assertEquals("LSVAA4180E2000003", PathDBManager.matchBrandDefaultVin("China", "VW", db));
        assertNull(PathDBManager.matchBrandDefaultVin("Germany", "BMW", db));
        assertNull(PathDBManager.matchBrandDefaultVin("Germany", "Audi", db));
        db.close();
    }
}
