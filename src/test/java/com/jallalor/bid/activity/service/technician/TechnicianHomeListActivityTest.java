/*
 * Drives the technician list screen end to end under Robolectric with a paused main looper,
 * against a local server seeded with two technicians before the app starts. The one test goes from
 * the list through its filter and sort menus into a technician's detail, then to the search screen
 * and then to the map. Each screen is opened from the intent the previous screen started. Each
 * wait passes Host.until a condition on the shown texts, because replies are handled only as the
 * paused looper runs. Host.stop in tearDown runs after the test, pass or fail.
 */
package com.jallalor.bid.activity.service.technician;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.jallalor.bid.activity.GoldMapActivity;
import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.Screens;
import com.jallalor.bid.activity.service.technician.view.GoldTechDetailActivity;
import com.jallalor.cly.sdk.bean.tech.TechnicianHomeListResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import backend.AppServer;

/** Technicians job: the list shows the server's technicians; tapping one opens its detail with what the server holds on it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TechnicianHomeListActivityTest {

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void listsTechniciansAndOpensOnesDetail() throws Exception {
        String server = Host.serve();
        // Li carries a rating, a signature, a company and a gps point, and his repairMode is 0.
        // The test expects him to stay listed under the door-to-door filter below and to appear on
        // the map.
        AppServer.seed("technician", Map.of("id", "31", "userName", "li01", "nickname", "Master Li", "evaluateLevel", "4.5", "grade", "1",
                "autograph", "fast and fair", "company", "Shop 9", "repairMode", "0", "gps", "30.25,120.15"));
        AppServer.seed("technician", Map.of("id", "32", "userName", "wang01", "nickname", "Master Wang", "grade", "1", "repairMode", "1")); // no rating yet
        Application app = RuntimeEnvironment.getApplication();
        // Started only after both seeds, so the list's first load already sees both technicians.
        Host.start(app);

        TechnicianHomeListActivity list = Host.open(TechnicianHomeListActivity.class, new Intent(app, TechnicianHomeListActivity.class));
        View rows = list.findViewById(R.id.lvShopList);
        Host.until(() -> Screens.all(rows).contains("Master Li") && Screens.all(rows).contains("Master Wang"));
        assertTrue(Host.texts(rows), Host.texts(rows).contains("[技师签名：fast and fair]"));

        View bar = list.findViewById(R.id.real_filterView); // the filter: door-to-door ones only, then all of them again
        bar.findViewById(R.id.linearFilterDropMenu).performClick();
        bar.findViewById(R.id.rbIndoor).performClick();
        bar.findViewById(R.id.bnFilterFinishMS).performClick();
        // Wang, with repairMode 1, is the one the door-to-door filter is expected to drop; the
        // wait ends once the reloaded list no longer shows him.
        Host.until(() -> !Screens.all(rows).contains("Master Wang"));
        bar.findViewById(R.id.linearFilterDropMenu).performClick();
        bar.findViewById(R.id.rbServiceAll).performClick();
        bar.findViewById(R.id.bnFilterFinishMS).performClick();
        Host.until(() -> Screens.all(rows).contains("Master Wang"));
        // Checks both names again after the wait, so that a failure reports the texts then shown.
        assertTrue(Host.texts(rows), Screens.all(rows).contains("Master Li") && Screens.all(rows).contains("Master Wang"));
        bar.findViewById(R.id.linearCompreDropMenu).performClick(); // the sort list opens without the filter's panel
        assertEquals(View.GONE, bar.findViewById(R.id.linearItemFilterDropMenu).getVisibility());
        bar.findViewById(R.id.linearCompreDropMenu).performClick();

        Screens.row(rows, "Master Li").findViewById(R.id.rlGoldTechsHomeList).performClick();
        // Screens.started yields the intent the list fired, so the detail is opened with exactly
        // the extras the row tap put into it.
        GoldTechDetailActivity detail = Host.open(GoldTechDetailActivity.class, Screens.started(list, GoldTechDetailActivity.class));
        View content = detail.findViewById(R.id.recyGoldShopDetailEva); // the fragment's list, its header on top
        // Waits on the company text, then takes one snapshot of the whole list, header included,
        // for both checks.
        Host.until(() -> Screens.all(content).contains("Shop 9"));
        String shown = Host.texts(content);
        assertTrue(shown, shown.contains("[Master Li]") && shown.contains("[店铺名称：Shop 9]"));

        list.findViewById(R.id.tvSearch).performClick(); // the search, where the reply to a word typed before comes after the reply to the word shown
        TechnicianListSearchActivity search = Host.open(TechnicianListSearchActivity.class, Screens.started(list, TechnicianListSearchActivity.class));
        ((EditText) search.findViewById(R.id.edtSearch)).setText("Li");
        View found = search.findViewById(R.id.recyclerViewNewList);
        Host.until(() -> Host.laidOut(found).contains("Master Li"));
        // Hands the screen an empty reply for the earlier word "L" after the reply for "Li" is
        // already shown, as a late network answer would arrive. The tap below passes only if Li's
        // row is still there after that reply.
        search.getTechHomeListResult(true, "", new TechnicianHomeListResponse(), "L");
        Screens.tap(found, "Master Li"); // the result still shown opens
        assertTrue("the technician opened", Screens.started(search, GoldTechDetailActivity.class) != null);

        list.findViewById(R.id.tv_right).performClick(); // the map: the cards it rebuilds once it fits Master Li in are let go, not kept for ever
        GoldMapActivity map = Host.open(GoldMapActivity.class, Screens.started(list, GoldMapActivity.class));
        View cards = map.findViewById(R.id.vpGoldMap);
        Host.until(() -> Host.laidOut(cards).contains("Master Li"));
        // Reads the pager adapter's private mViewCache by reflection. Zero entries after the map
        // has rebuilt its cards to fit Li in means the cards it replaced were not retained.
        assertEquals(0, ((List<?>) ReflectionHelpers.getField(((ViewPager) cards).getAdapter(), "mViewCache")).size());
    }
}
