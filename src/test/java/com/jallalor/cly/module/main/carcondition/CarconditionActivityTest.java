/*
 * Seeds the backend with records for a signed-in user, then reads back what CarconditionActivity
 * shows. One test records a condition and checks that each value appears after its label. The
 * other records drives on dates relative to today and opens each of the three chart pages. For the
 * day, month and year buttons, it recomputes the expected bars from the same drives and compares
 * them with what bars() reads from the visible chart.
 */
package com.jallalor.cly.module.main.carcondition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.Screens;
import com.jallalor.cly.ClyUser;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYSeries;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import backend.AppServer;

/** Car condition job: the home's condition screen shows the latest condition the user's device uploaded, each value after its label. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CarconditionActivityTest {

    @After
    public void tearDown() {
        ClyUser.end();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsTheLatestConditionTheDeviceUploaded() throws Exception {
        ClyUser.signIn("erin");
        // Map.of takes at most ten pairs, so the twelve fields go into a HashMap in two parts.
        Map<String, Object> condition = new HashMap<>(Map.of("VOLTAGE", "12.6", "FAULT", "1", "OIL", "31", "FUELCONSUMPTION100", "45.5",
                "SUM_KM", "2040", "AVESPEED", "42.5", "STARTTIME", "2026-03-01 08:00:00", "DATATIME", "2026-12-15 09:30:00", "KILOMETER", "88"));
        condition.putAll(Map.of("FUELCOSTS", "56.3", "TOPSPEED", "118", "MILE", "420"));
        AppServer.record("erin", "condition", condition);

        CarconditionActivity screen = Host.open(CarconditionActivity.class, new Intent(RuntimeEnvironment.getApplication(), CarconditionActivity.class));
        View root = screen.findViewById(android.R.id.content);
        // Waits until the recorded update time is on screen before reading the other values.
        Host.until(() -> Host.texts(root).contains("2026-12-15 09:30:00"));
        String shown = Host.texts(root);
        assertTrue(shown, shown.contains("[12.6") && shown.contains("[31") && shown.contains("[30.0") // 45.5 l/100km shows capped
                && shown.contains("[2040") && shown.contains("[42.5km/h]") // 平均速度, with its unit
                && shown.contains("2026-03-01]"));
        assertTrue(shown, shown.contains("[油费][56.3元]") && shown.contains("[今日里程][88][km]") && shown.contains("[最高车速][118km/h]")
                && shown.contains("[续航里程][420km]"));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void mileageFuelAndPer100kmChartsShowOnePageWideBarPerDayMonthAndYear() throws Exception {
        ClyUser.signIn("erin");
        LocalDate today = LocalDate.now();
        // the drives the device uploaded (date, km, litres): two today, one yesterday, none the day before, older ones in earlier months and years (one idling, 0 km)
        Object[][] drives = {{today, 40.0, 3.0}, {today, 18.3, 1.4}, {today.minusDays(1), 71.2, 5.5}, {today.minusDays(3), 9.5, 0.75},
                {today.minusMonths(1), 120.0, 9.0}, {today.minusMonths(4), 300.0, 24.0}, {today.minusYears(1), 0.0, 0.5}, {today.minusYears(2), 2000.0, 150.0},
                {today.minusYears(3), 5000.0, 400.0}};
        // Each drive is stored with an 08:00:00 time, and with its km and litres as strings.
        for (Object[] d : drives) AppServer.record("erin", "mile", Map.of("TIME", d[0] + " 08:00:00", "KM", String.valueOf(d[1]), "OIL", String.valueOf(d[2])));

        CarconditionActivity screen = Host.open(CarconditionActivity.class, new Intent(RuntimeEnvironment.getApplication(), CarconditionActivity.class));
        View root = screen.findViewById(android.R.id.content);
        Host.until(() -> Host.texts(root).contains("总里程"));
        for (int page = 1; page <= 3; page++) { // 总里程 charts the km, 总油耗 the litres, 百公里油耗 100 x litres / km
            // Index 0 is empty, so the page number picks its tab label directly.
            Screens.tap(root, new String[]{"", "总里程", "总油耗", "百公里油耗"}[page]);
            int[] buttons = page == 1 ? new int[]{R.id.imageView_record_allmiles_day, R.id.imageView_record_allmiles_month, R.id.imageView_record_allmiles_year}
                    : page == 2 ? new int[]{R.id.imageView_record_allfuel_day, R.id.imageView_record_allfuel_month, R.id.imageView_record_allfuel_year}
                    : new int[]{R.id.imageView_record_hundred_day, R.id.imageView_record_hundred_mouth, R.id.imageView_record_hundred_year};
            for (int type = 0; type < 3; type++) {
                // Day is each page's starting view, so only the month and year buttons are tapped.
                if (type > 0) Screens.tap(root.findViewById(buttons[type]));
                StringBuilder expected = new StringBuilder(); // the last three days (labelled MM-dd), months or years, those with drives, each summed (百公里油耗: those with km, 100 x litres / km)
                for (int back = 2; back >= 0; back--) {
                    // LocalDate prints yyyy-MM-dd, so cutting at 10, 7 or 4 characters gives the
                    // day, month or year prefix that a drive's date must start with.
                    String period = (type == 0 ? today.minusDays(back) : type == 1 ? today.minusMonths(back) : today.minusYears(back)).toString().substring(0, new int[]{10, 7, 4}[type]);
                    // sum[0] stays unused, so sum[page] is km on page 1 and litres on page 2.
                    double[] sum = new double[3];
                    boolean any = false;
                    for (Object[] d : drives) if (d[0].toString().startsWith(period)) { sum[1] += (double) d[1]; sum[2] += (double) d[2]; any = true; }
                    // For today on page 3: km 40 + 18.3 = 58.3, litres 3.0 + 1.4 = 4.4, and 100 ×
                    // 4.4 / 58.3 ≈ 7.547, which rounds to 7.55.
                    double value = page < 3 ? sum[page] : 100 * sum[2] / sum[1];
                    // Periods without drives get no bar, and on page 3 neither does a period whose
                    // drives total 0 km; day labels drop the year through substring(5).
                    if (any && (page < 3 || sum[1] > 0)) expected.append('[').append(type == 0 ? period.substring(5) : period).append(':').append(Math.round(value * 100) / 100.0).append(']');
                }
                // Waits for the chart to redraw after the tap, then asserts, so a mismatch names
                // the page and the type.
                Host.until(() -> expected.toString().equals(bars(root)));
                assertEquals(page + "/" + type, expected.toString(), bars(root));
            }
            // Back leaves the chart page; waiting for the tab list keeps the next tap from landing
            // too early.
            screen.onBackPressed();
            Host.until(() -> Host.texts(root).contains("百公里油耗"));
        }
    }

    /** What the shown bar chart draws: its size unless it is as wide as the page and not 0 high, then each bar's label under it and its value on it. */
    private static String bars(View view) {
        // Hidden views add nothing, so only the visible chart is read.
        if (!view.isShown()) return "";
        if (view instanceof GraphicalView) {
            XYSeries bars = ((GraphicalView) view).getChart().getDataset().getSeriesAt(0);
            // A chart as wide as the root and taller than 0 adds no prefix; any other size is
            // written as width x height, which makes the comparison fail.
            StringBuilder out = new StringBuilder(view.getWidth() == view.getRootView().getWidth() && view.getHeight() > 0 ? "" : view.getWidth() + "x" + view.getHeight());
            for (int i = 0; i < bars.getItemCount(); i++)
                out.append('[').append(((GraphicalView) view).getChart().getRenderer().getTextLabels().get(bars.getX(i))).append(':').append(bars.getY(i)).append(']');
            return out.toString();
        }
        StringBuilder out = new StringBuilder();
        // Other views pass on their children's results in child order.
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) out.append(bars(((android.view.ViewGroup) view).getChildAt(i)));
        return out.toString();
    }
}
