package com.jallalor.ui.wheelpicker.picker;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.jallalor.bid.activity.Screens;
import com.jallalor.ui.wheelpicker.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DateConfirmFutureTimePickerTest {
    private final int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
    private DateFutureTimeLitmitPicker picker;

    /** A shop without opening hours, booked on 30 April next year at 14:30: the picker's wheels, shown. */
    private List<WheelView> bookedOn30April() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        picker = new DateFutureTimeLitmitPicker(activity, 3);
        picker.setLimitTime(false);
        picker.setRange(year - 1, year, 0, 0, 0, 0);
        picker.setSelectedItem(year, 4, 30, 14, 30);
        return Screens.picker(picker::show);
    }

    /** A shop without opening hours, booked on the last day of a month: back on that day before the booked time, the picker goes on to the next day. */
    @Test
    public void backBeforeTheBookedTimeOnTheLastDayOfAMonthGoesOnToTheFirstOfTheNext() throws InterruptedException {
        List<WheelView> wheels = bookedOn30April();
        Screens.turn(wheels.get(1), 1);
        Screens.turn(wheels.get(3), -1);
        assertEquals(year + "-05-30 13:30", Screens.shown(wheels));

        Screens.turn(wheels.get(1), -1);

        assertEquals(year + "-05-01", Screens.shown(wheels).substring(0, 10));
        assertEquals(year + "-05-01", picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
    }

    /** Opened in a month of 30 days, the day wheel ends on the 30th. */
    @Test
    public void openedInAMonthOfThirtyDaysTheDaysEndOnTheThirtieth() throws InterruptedException {
        List<WheelView> wheels = bookedOn30April();

        Screens.turn(wheels.get(2), 1);

        assertEquals(year + "-04-30 14:30", Screens.shown(wheels));
    }
}
