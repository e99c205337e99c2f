/*
 * Opens the rankings screen with no extras, then checks its habit ranking title, its row count and
 * the jump to the details screen. No car is started, so tearDown only closes what Host opened.
 */
package com.jallalor.cly4g.module.main.routemanager.rankings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.cly4g.Car4g;
import com.jallalor.cly4g.module.main.routemanager.rankings.detail.Cly4gRankingsDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** Rankings job: opened from the device home (no page type), the habit ranking lists its heads (one header row) and 20 local rows; the info icon opens the details. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class Cly4gRankingsActivityTest {

    @After
    public void tearDown() {
        Host.close();
    }

    @Test
    public void habitRankingListsItsRowsAndOpensTheDetails() throws Exception {
        Cly4gRankingsActivity screen = Host.open(Cly4gRankingsActivity.class, new Intent(RuntimeEnvironment.getApplication(), Cly4gRankingsActivity.class));
        // The title must be the last text in the window.
        assertTrue(Host.texts(screen.getWindow().getDecorView()).endsWith("[驾驶习惯排行榜]"));
        // One header row plus twenty data rows. They are counted through the adapter rather than
        // the laid-out views, so rows off screen count too.
        assertEquals(1 + 20, ((RecyclerView) screen.findViewById(R.id.cly4g_rankings_rv)).getAdapter().getItemCount());
        screen.findViewById(R.id.tv_top_right).performClick();
        // Checks that the info icon's click led to the details activity.
        Car4g.next(screen, Cly4gRankingsDetailActivity.class);
    }
}
