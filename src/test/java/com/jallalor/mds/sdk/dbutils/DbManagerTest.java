/*
 * Exercises DbManager against a file database created in a temporary folder for each test and
 * filled with four Route rows in setUp. One test covers selector filters, ordering, IN lists, a
 * quoted value and grouping. The other covers the assigned id, update, delete by condition and by
 * entity, counting, and dropping the table. tearDown closes the database before the rule removes
 * the folder.
 */
package com.jallalor.mds.sdk.dbutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;
import com.jallalor.mds.sdk.dbutils.db.sqlite.WhereBuilder;
import com.jallalor.mds.sdk.dbutils.db.table.DbModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbManagerTest {

    /**
     * Mapped entity; the public no-argument constructor lets rows be read back into new instances.
     */
    @Table(name = "route")
    public static class Route {
        /**
         * An int id column: saved rows get their id from the database, as the second test checks.
         */
        @Column(name = "id", isId = true)
        public int id;
        @Column(name = "brand")
        public String brand;
        @Column(name = "series")
        public String series;
        @Column(name = "year")
        public int year;

        public Route() {
        }

        Route(String brand, String series, int year) {
            this.brand = brand;
            this.series = series;
            this.year = year;
        }
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private DbManager db;

    @Before
    public void setUp() throws Exception {
        x.Ext.init(RuntimeEnvironment.getApplication());
        // Each test gets its own file, so rows from one test never reach the other.
        db = x.getDb(new DbManager.DaoConfig().setDbDir(tmp.getRoot()).setDbName("route.db"));
        db.save(Arrays.asList(new Route("VW", "Golf", 2012), new Route("VW", "Polo", 2015),
                new Route("BMW", "X5", 2015), new Route("VW", "Golf", 2018)));
    }

    @After
    public void tearDown() throws Exception {
        db.close();
    }

    @Test
    public void selectorFiltersOrdersAndGroupsWithBoundValues() throws Exception {
        // Year over 2012 leaves the brand's 2015 and 2018 rows. true in orderBy sorts descending,
        // so 2018 comes first.
        List<Route> vw = db.selector(Route.class).where("brand", "=", "VW").and("year", ">", 2012).orderBy("year", true).findAll();
        assertEquals(2, vw.size());
        assertEquals(2018, vw.get(0).year);
        assertEquals("Polo", vw.get(1).series);

        // The list value becomes an IN condition, matching the two rows whose series is in it.
        List<Route> in = db.selector(Route.class).where(WhereBuilder.b("series", "in", Arrays.asList("X5", "Polo"))).findAll();
        assertEquals(2, in.size());
        // The quoted value is compared as plain text, so it matches no brand.
        assertEquals(0, db.selector(Route.class).where("brand", "=", "x' OR '1'='1").findAll().size());

        // "==" is taken as equality. Grouping by series folds the brand's three rows into two
        // groups, read back as DbModel.
        List<DbModel> series = db.selector(Route.class).where("brand", "==", "VW").groupBy("series").findAll();
        assertEquals(2, series.size());
        assertEquals("VW", series.get(0).getString("brand"));
    }

    @Test
    public void autoIdUpdateAndDeleteGoByTheEntity() throws Exception {
        Route first = db.selector(Route.class).where("series", "=", "X5").findFirst();
        // Rows saved without an id got positive ids on insert.
        assertTrue(first.id > 0);
        first.year = 2016;
        // With its id already set, this updates the row instead of adding one, so the count below
        // stays 4.
        db.saveOrUpdate(first);
        assertEquals(2016, db.findById(Route.class, first.id).year);
        assertEquals(4, db.findAll(Route.class).size());

        // A delete with a condition returns the number of rows removed: the two rows of one
        // series.
        assertEquals(2, db.delete(Route.class, WhereBuilder.b("series", "=", "Golf")));
        db.delete(first);
        assertNull(db.findById(Route.class, first.id));
        // Only one row remains after removing those two and the updated one.
        assertEquals(1, db.selector(Route.class).count());
        db.dropTable(Route.class);
        // After dropTable, findAll gives null, not an empty list.
        assertNull(db.findAll(Route.class));
    }
}
