/*
 * Builds an OrderTrackingAdapter over two tracking steps parsed with Gson and inflates both rows
 * into a plain FrameLayout parent. It checks the first row's text, time and highlight colour, and
 * which rows keep the timeline's bottom connector.
 */
package com.jallalor.bid.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.model.OrderTrackingBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderTrackingAdapterTest {
    /** The newest step comes first and is highlighted; only the oldest (last) row ends the line. */
    @Test
    public void rowsShowTheirStepAndOnlyTheLastEndsTheLine() {
        Context context = RuntimeEnvironment.getApplication();
        List<OrderTrackingBean> steps = new ArrayList<>();
        Gson gson = new Gson();
        // The list is newest first: index 0 is the 10:30 step and index 1 is the 10:00 step, which
        // is the last row.
        steps.add(gson.fromJson("{\"time\":\"10:30\",\"msg\":\"商家已接单\"}", OrderTrackingBean.class));
        steps.add(gson.fromJson("{\"time\":\"10:00\",\"msg\":\"订单已提交\"}", OrderTrackingBean.class));
        OrderTrackingAdapter adapter = new OrderTrackingAdapter(context, steps, "0");
        FrameLayout parent = new FrameLayout(context);

        // A null convertView makes each call inflate a fresh row, so the two rows share no views.
        View first = adapter.getView(0, null, parent);
        View last = adapter.getView(1, null, parent);

        assertEquals("商家已接单", ((TextView) first.findViewById(R.id.order_track_text1)).getText().toString());
        assertEquals("10:30", ((TextView) first.findViewById(R.id.tvOrderMinute)).getText().toString());
        // The expected colour is read from resources, so the test follows the colour value rather
        // than a literal.
        assertEquals(context.getResources().getColor(R.color.color_order_track_light),
                ((TextView) first.findViewById(R.id.order_track_text1)).getCurrentTextColor());
        assertEquals(View.VISIBLE, first.findViewById(R.id.viewBottomTrack).getVisibility());
        // Only the last index, size minus one, hides the connector, and it uses GONE rather than
        // INVISIBLE.
        assertEquals(View.GONE, last.findViewById(R.id.viewBottomTrack).getVisibility());
    }
}
