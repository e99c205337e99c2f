package com.jallalor.cly4g.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.cly4g.Car4g;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;


/**
 * Bind job, first hop: the add-device screen hands the new car's extras to the SN screen, whose typed SN the gateway checks
 * before the car is connected; an SN not in stock is refused with the gateway's message.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AddClyDeviceActivityTest {

    @After
    public void tearDown() {
        Car4g.stop();
    }

    @Test
    public void typedSnNotInStockIsRefusedByTheGateway() throws Exception {
        Car4g.start();
        Bundle extras = new Bundle(); // as VehiclePerfectInfoActivity launches it after adding the car
        for (String[] kv : new String[][]{{"vehicleName", "Golf"}, {"vehicleNum", "V1"}, {"plateNum", "A4G001"}, {"mileage", "100"}, {"buyingTime", "2024-01-01"}})
            extras.putString(kv[0], kv[1]);
        AddClyDeviceActivity add = Host.open(AddClyDeviceActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddClyDeviceActivity.class).putExtras(extras));
        add.findViewById(R.id.rlCly).performClick();
        BindCly4gOr2gActivity bind = Car4g.next(add, BindCly4gOr2gActivity.class);
        assertEquals("A4G001", bind.getIntent().getStringExtra("plateNum"));

        ((EditText) bind.findViewById(R.id.edit_input_sn)).setText("9829999") /* no such device in stock */;
        bind.findViewById(R.id.btnBindDevice).performClick();
        Host.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("设备号或校验码错误", ShadowToast.getTextOfLatestToast());
    }
}
