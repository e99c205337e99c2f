package com.jallalor.bid.activity.mine.vehicle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.Screens;
import com.jallalor.bid.activity.found.MaintainRecordActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * Maintenance manager job: the car's mileage (as it is now), the last maintenance and the maintenance records kept on the server are
 * shown; a record added on the record screen and the next service set on the reminder are kept with their dates, the reminder showing
 * the calendar days to it; a record's changed mileage and cost are saved and shown, as the last service; a record is deleted, and the
 * last service is the remaining record's.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MaintainManagerActivityTest {

    @After
    public void tearDown() {
        java.util.TimeZone.setDefault(null);
        Host.stop();
    }

    @Test
    public void showsMileageAndRecords() throws Exception {
        Screens.evening(); // here it is 20:xx, well after midnight
        String server = Host.serve();
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        String token = Host.signedIn(app, server, "paul");
        String frame = Host.call(server, "method", "ims.bid.passport.vehicle.add", "username", "paul", "ACCESSTOKEN", token, "plateNum", "P1", "mileage", "12000")
                .getAsJsonObject("data").get("frameNumber").getAsString();
        Host.call(server, "method", "ims.bid.clock.addMaintainRecord", "username", "paul", "ACCESSTOKEN", token,
                "mileage", "10000", "maintainStore", "Shop 7", "spend", "300", "time", "2023-11-14");

        MaintainManagerActivity screen = Host.open(MaintainManagerActivity.class, new Intent(app, MaintainManagerActivity.class));
        View list = screen.findViewById(R.id.pullRefreshMainTain);
        Host.until(() -> Screens.all(list).contains("Shop 7"));
        String shown = Host.texts(list);
        assertTrue(shown, shown.contains("[12000KM]") && shown.contains("[10000KM]") && shown.contains("[10000km]") && shown.contains("[2023.11.14]"));
        Host.until(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        assertNotEquals(app.getString(R.string.success_set_warn_maintain), ShadowToast.getTextOfLatestToast()); // the reminder on at the server is only shown, not set again

        java.time.LocalDate next = java.time.LocalDate.now().plusDays(100);
        ((EditText) list.findViewById(R.id.etSetNextTimeMT)).setText(next.getYear() + "-" + next.getMonthValue() + "-" + next.getDayOfMonth()); // as the date picker writes it
        EditText miles = list.findViewById(R.id.etSetNextMilesMT);
        miles.setText("15000");
        miles.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Host.until(() -> clock(server, token).contains("\"nextMileage\":15000"));
        Host.call(server, "method", "ims.bid.passport.vehicle.update", "username", "paul", "ACCESSTOKEN", token, "frameNumber", frame, "mileage", "13000");

        screen.findViewById(R.id.tvTitleRight).performClick(); // add a record
        MaintainRecordActivity add = Host.open(MaintainRecordActivity.class, Screens.started(screen, MaintainRecordActivity.class));
        ViewGroup form = (ViewGroup) ((ViewGroup) add.findViewById(android.R.id.content)).getChildAt(0); // date, mileage, spend, shop, save
        ((TextView) form.getChildAt(0)).setText("2024-03-05");
        ((EditText) form.getChildAt(1)).setText("12500");
        ((EditText) form.getChildAt(3)).setText("Shop 9");
        form.getChildAt(4).performClick();
        Host.until(add::isFinishing);

        MaintainManagerActivity again = Host.open(MaintainManagerActivity.class, new Intent(app, MaintainManagerActivity.class));
        View list2 = again.findViewById(R.id.pullRefreshMainTain);
        Host.until(() -> Screens.all(list2).contains("Shop 9"));
        String now = Host.texts(list2);
        assertTrue(now, now.contains("[13000KM]") && now.contains("[2000]") && now.contains("[2024.03.05]"));
        assertEquals(next.toString(), ((EditText) list2.findViewById(R.id.etSetNextTimeMT)).getText().toString());
        assertEquals("100", ((TextView) list2.findViewById(R.id.tvNextDayMT)).getText().toString()); // calendar days to the next service

        Screens.row(list2, "Shop 9").performClick(); // the user's own record opens for editing: its mileage and cost changed and saved
        Intent asked = Screens.started(again, MaintainRecordActivity.class);
        MaintainRecordActivity change = Host.open(MaintainRecordActivity.class, asked);
        ViewGroup fields = (ViewGroup) ((ViewGroup) change.findViewById(android.R.id.content)).getChildAt(0); // date, mileage, spend, shop, save, delete
        ((EditText) fields.getChildAt(1)).setText("12600");
        ((EditText) fields.getChildAt(2)).setText("450");
        fields.getChildAt(4).performClick();
        Host.until(change::isFinishing);
        shadowOf(again).receiveResult(asked, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        Host.until(() -> Screens.all(list2).contains("12600km"));
        String changed = Host.texts(Screens.row(list2, "Shop 9"));
        assertTrue(changed, changed.contains("[12600km]") && changed.contains("[¥450.00]") && changed.contains("[2024.03.05]"));
        TextView lastMiles = list2.findViewById(R.id.tvLastMilesMT), lastTime = list2.findViewById(R.id.tvLastTimeMT);
        assertEquals("12600KM", lastMiles.getText().toString()); // the last service above is the changed record's

        Screens.row(list2, "Shop 9").performClick(); // and is deleted there
        Intent opened = Screens.started(again, MaintainRecordActivity.class);
        MaintainRecordActivity edit = Host.open(MaintainRecordActivity.class, opened);
        ((ViewGroup) ((ViewGroup) edit.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(5).performClick();
        Host.until(edit::isFinishing);
        assertTrue(clock(server, token), !Host.call(server, "method", "ims.bid.clock.maintainRecord", "username", "paul", "ACCESSTOKEN", token).toString().contains("Shop 9"));
        shadowOf(again).receiveResult(opened, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        Host.until(() -> !Screens.all(list2).contains("Shop 9") && "10000KM".contentEquals(lastMiles.getText()));
        assertEquals("10000KM", lastMiles.getText().toString()); // the last service is now the remaining record's
        assertEquals("2023-11-14", lastTime.getText().toString());
    }

    private static String clock(String server, String token) {
        try {
            return Host.call(server, "method", "ims.bid.clock.maintainClockInfo", "username", "paul", "ACCESSTOKEN", token).toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
