/*
 * Checks that tapping cancel on the shown plate popup calls the plate dismiss listener exactly
 * once.
 */
package com.jallalor.bid.widget.carplate;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.jallalor.bid.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlateNumPopupWindowNewTest {
    @Test
    public void cancelTellsThePlateDismissListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlateNumPopupWindowNew popup = new PlateNumPopupWindowNew(activity, new CarPlate(activity), 0);
        // The counter is an array so the lambda can change it; comparing with 1 also catches a
        // second call.
        int[] dismissed = new int[1];
        popup.setOnPlateDismissListener(() -> dismissed[0]++);
        // The popup is shown on the decor view before its cancel view is clicked.
        popup.showPopupWindow(activity.getWindow().getDecorView());
        popup.getContentView().findViewById(R.id.plateNumCancle).performClick();
        assertEquals(1, dismissed[0]);
    }
}
