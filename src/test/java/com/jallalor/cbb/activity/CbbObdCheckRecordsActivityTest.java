/*
 * Opens CbbObdCheckRecordsActivity with a check record passed as an extra. It checks that the VIN
 * and wVin are shown, that the match is marked, that the calids are joined in one line, and that
 * the petrol sheet is visible while the SCR box is not shown.
 */
package com.jallalor.cbb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.mds.sdk.nmobd.CheckRecordsTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CbbObdCheckRecordsActivityTest {

    @Test
    public void recordShowsTheVinCheckAgainstTheWvinAndTheGasolineSheet() {
        CheckRecordsTable record = new CheckRecordsTable();
        // rylx holds the petrol value, which picks the petrol sheet; qtcalid and qt2CALID feed the
        // information line.
        record.setCheckResultsJson("{\"vin\":\"LSVAA4180E2000003\",\"rylx\":\"汽油\",\"hphm\":\"A12345\",\"qtcalid\":\"QT1\",\"qt2CALID\":\"QT2\"}");
        // wVin has lower case and a leading space, yet it is marked as matching; it is shown as
        // stored, with the marker appended.
        record.setwVin(" lsvaa4180e2000003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CbbObdCheckRecordsActivity.class)
                .putExtra("check_records", record);

        // setup runs create, start and resume, so the views are filled before they are read.
        CbbObdCheckRecordsActivity activity = Robolectric.buildActivity(CbbObdCheckRecordsActivity.class, intent).setup().get();

        assertEquals("LSVAA4180E2000003", ((TextView) activity.findViewById(R.id.tvVIN)).getText().toString());
        assertEquals(" lsvaa4180e2000003(一致)", ((TextView) activity.findViewById(R.id.tvWVIN)).getText().toString());
        // Each calid is labelled and ends with a semicolon, QT1 first, then QT2.
        assertEquals("其他控制单元calid:QT1;其他2控制单元calid:QT2;", ((TextView) activity.findViewById(R.id.tvCarInformation)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llGasolineOBD).getVisibility());
        // isShown is false when the box itself or any parent is not visible.
        assertFalse(activity.findViewById(R.id.cbSCR).isShown());
    }
}
