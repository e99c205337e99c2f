package com.jallalor.cly.module.main.message;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.ClyUser;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Map;

import backend.AppServer;

/** Messages job (no caller in the app; opened as its activity builds it): the pushes sent for the car's device are listed, newest first;
 * a load-more the server cannot answer ends its footer, so the list can be pulled again. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MessageActivityTest {

    @After
    public void tearDown() {
        ClyUser.end();
    }

    @Test
    public void listsThePushesOfTheCarsDevice() throws Exception {
        String server = ClyUser.signIn("dot");
        ClyUser.bind(server, "dot", "SN3001");
        VehicleListBean car = new VehicleListBean();
        car.setSn("SN3001");
        SharedFileUtils.setVehicleMessage(car); // the home's default car
        AppServer.record("SN3001", "push", Map.of("TIME", "2026-12-14 08:00:00", "CONTENT", "车辆已点火"));
        AppServer.record("SN3001", "push", Map.of("TIME", "2026-12-14 09:00:00", "CONTENT", "车辆已熄火"));

        MessageActivity screen = Host.open(MessageActivity.class, new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class));
        Host.until(() -> Host.laidOut(screen.findViewById(R.id.listView)).contains("熄火"));
        String shown = Host.laidOut(screen.findViewById(R.id.listView));
        assertTrue(shown, shown.matches(".*09:00:00\\n车辆已熄火.*08:00:00\\n车辆已点火.*"));

        AppServer.stop(); // the push server goes out of reach; the user pulls the list up for more
        View pulled = screen.findViewById(R.id.prl);
        long now = SystemClock.uptimeMillis();
        pulled.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int y = 360; y >= 0; y -= 40) pulled.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        pulled.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 0, 0));
        Host.until(() -> !Host.texts(pulled).contains("正在加载"));
        assertTrue(Host.texts(pulled), Host.texts(pulled).contains("上拉加载更多"));
    }
}
