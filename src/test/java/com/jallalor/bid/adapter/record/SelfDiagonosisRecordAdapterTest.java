/*
 * Builds a SelfDiagonosisRecordAdapter over one parsed record and one null entry. It checks the
 * record row's time text, that its button opens a dialog, and that the null entry still yields a
 * row with empty time text.
 */
package com.jallalor.bid.adapter.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.selfreport.SelfDiagnosis;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SelfDiagonosisRecordAdapterTest {
    /** A record's row shows its time and, with no fault, its bid button tells so; an empty (null) entry is drawn as a row too. */
    @Test
    public void recordRowShowsItsTimeAndAnEmptyEntryIsDrawn() {
        // An Activity rather than the application is the context, because the row's button shows a
        // dialog, which needs an activity window.
        Context context = Robolectric.buildActivity(Activity.class).setup().get();
        // Only time and faultLevel are set; every other field keeps Gson's default.
        SelfDiagnosis record = new Gson().fromJson("{\"time\":\"2026-12-18 10:00\",\"faultLevel\":1}", SelfDiagnosis.class);
        // The null second entry checks that the adapter draws a row for it instead of throwing.
        SelfDiagonosisRecordAdapter adapter = new SelfDiagonosisRecordAdapter(context, Arrays.asList(record, null));
        FrameLayout parent = new FrameLayout(context);

        assertEquals("2026-12-18 10:00", ((TextView) adapter.getView(0, null, parent).findViewById(R.id.tvTimeItemSelfRecord)).getText().toString());
        // Each getView call inflates a new row, so this click lands on a different row from the
        // one read above.
        adapter.getView(0, null, parent).findViewById(R.id.bnPayItemSelfRecord).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", ((TextView) adapter.getView(1, null, parent).findViewById(R.id.tvTimeItemSelfRecord)).getText().toString());
    }
}
