/*
 * Exercises the save action in the oil price screen's menu. An empty field and a field holding
 * only a dot must each be refused with a toast. A valid price must finish the screen with result
 * code 8 and return the price as an extra. Reopening the screen must then list the saved price
 * with today's date in its history.
 */
package com.jallalor.cly.module.main.setting.oilprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.ClyUser;
import com.jallalor.common.utils.DateUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** Oil price job (MineSetActivity, request 7): a saved price returns as result 8 and is in the history the screen lists next time. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OilPriceActivityTest {

    @After
    public void tearDown() {
        ClyUser.end();
    }

    @Test
    public void savedPriceIsReturnedAndListedInTheHistory() throws Exception {
        ClyUser.signIn("fay");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OilPriceActivity.class);
        OilPriceActivity screen = Host.open(OilPriceActivity.class, intent);
        shadowOf(screen).clickMenuItem(R.id.ok); // no price typed yet
        assertEquals("请输入油价", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.editText_set_oilprice_price)).setText("."); // no number
        shadowOf(screen).clickMenuItem(R.id.ok);
        // A count of 2 shows that the dot-only input raised its own toast.
        assertEquals(2, ShadowToast.shownToastCount());
        ((EditText) screen.findViewById(R.id.editText_set_oilprice_price)).setText("7.356"); // two decimals kept
        shadowOf(screen).clickMenuItem(R.id.ok);
        Host.until(screen::isFinishing);
        assertEquals(8, shadowOf(screen).getResultCode());
        // 7.356 comes back as 7.35, not 7.36, so digits past the second decimal are cut rather
        // than rounded.
        assertEquals("7.35", shadowOf(screen).getResultIntent().getStringExtra("price"));

        OilPriceActivity again = Host.open(OilPriceActivity.class, intent);
        Host.until(() -> Host.laidOut(again.findViewById(R.id.listView_set_oilprice_histroy)).contains("7.35"));
        String shown = Host.laidOut(again.findViewById(R.id.listView_set_oilprice_histroy));
        // A history row is the date, four spaces, then the price with its unit.
        assertTrue(shown, shown.contains("[" + DateUtils.getDate() + "    7.35元/升]"));
    }
}
