package com.jallalor.bid.adapter.record;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.selfreport.SelfDiagnosis;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SelfDiagonosisRecordAdapterTest {
    /** A record's row shows its time; an empty (null) entry of the list is drawn as a row too. */
    @Test
    public void recordRowShowsItsTimeAndAnEmptyEntryIsDrawn() {
        Context context = RuntimeEnvironment.getApplication();
        SelfDiagnosis record = new Gson().fromJson("{\"time\":\"2026-12-18 10:00\",\"faultLevel\":1}", SelfDiagnosis.class);
        SelfDiagonosisRecordAdapter adapter = new SelfDiagonosisRecordAdapter(context, Arrays.asList(record, null));
        FrameLayout parent = new FrameLayout(context);

        assertEquals("2026-12-18 10:00", ((TextView) adapter.getView(0, null, parent).findViewById(R.id.tvTimeItemSelfRecord)).getText().toString());
        assertEquals("", ((TextView) adapter.getView(1, null, parent).findViewById(R.id.tvTimeItemSelfRecord)).getText().toString());
    }
}
