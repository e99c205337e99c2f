/*
 * Tests drive SpeedTestingPresenter with a fake model and a fake view from Fakes. The model
 * answers each method with the Observable stored under that method's name and logs its calls. The
 * view records each call as a string of its name and arguments. run() requests a test at a level,
 * waits for two view calls and stops the polling. The third test calls scheduleGetSpeedState
 * directly twice, changing the stored state answer in between.
 */
package com.jallalor.cly.module.main.speedtest.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.jallalor.cly.Fakes;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.RequestSpeedTest;
import com.jallalor.cly.sdk.bean.SpeedTestState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * A speed test to the chosen level: the request carries the level, and the polled device state
 * ends in the report or an error.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestingPresenterTest {

    @Test
    public void theRequestCarriesTheLevelAndAFinishedTestOpensTheReport() throws Exception {
        List<String> modelCalls = new ArrayList<>();
        // A state of 2 with a used time is the finished case.
        List<String> calls = run(80, "{\"RESULT\":\"1000\",\"STATE\":2,\"USEDTIME\":\"7.5\",\"PARAM\":\"80\"}", modelCalls);
        assertTrue(modelCalls.toString(), modelCalls.contains("model requestSpeedTest 80"));
        assertEquals("showPrepare", calls.get(0));
        // The view first shows the prepare step, then opens the report.
        assertTrue(calls.toString(), calls.get(1).startsWith("gotoSpeedTestReport"));
    }

    @Test
    public void aDeviceTimeoutEndsTheTestWithAnError() throws Exception {
        // A state of 3 makes the second view call an error with the device connection timeout
        // message.
        List<String> calls = run(60, "{\"RESULT\":\"1000\",\"STATE\":3}", new ArrayList<>());
        assertEquals("showErro 连接设备超时！", calls.get(1));
    }

    @Test
    public void aSecondTestTimesOutThoughAnEarlierOneConnected() throws Exception {
        List<String> calls = new ArrayList<>();
        Map<String, Observable<?>> answers = new HashMap<>();
        answers.put("getSpeedTestState", Observable.just(new Gson().fromJson("{\"RESULT\":\"1000\",\"STATE\":1}", SpeedTestState.class)));
        SpeedTestingPresenter presenter = new SpeedTestingPresenter(Fakes.model(IModel.class, new ArrayList<>(), answers));
        presenter.setIView(Fakes.view(ISpeedTestingContract.IView.class, calls));
        presenter.scheduleGetSpeedState(10, 100);
        Fakes.await(calls, 1);
        // A state of 1 answered to the poll makes showStart the view's first call.
        assertEquals("showStart", calls.get(0));
        presenter.stopScheuleGetSpeedState(); // the first test ends; its last answers arrive
        // The 100 ms sleep lets answers still in flight post to the main looper, and idling
        // delivers them before the state answer is swapped.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        answers.put("getSpeedTestState", Observable.just(new Gson().fromJson("{\"RESULT\":\"1000\",\"STATE\":7}", SpeedTestState.class))); // the device no longer answers
        presenter.scheduleGetSpeedState(10, 3);
        // Up to 300 rounds of about 10 ms, roughly 3 s in all; the main looper is idled each round
        // so posted view calls run, and the loop stops as soon as the timeout error appears.
        for (int i = 0; i < 300 && !calls.contains("showErro 连接设备超时！"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Stops the polling before the assertion, so it does not keep running past the test.
        presenter.stopScheuleGetSpeedState();
        assertTrue(calls.toString(), calls.contains("showErro 连接设备超时！"));
    }

    /**
     * Shared case: requestSpeedTest answers RESULT 1000 and every state poll gets the given JSON;
     * the model's calls go into modelCalls and the view's calls are returned.
     */
    private List<String> run(int level, String stateJson, List<String> modelCalls) throws InterruptedException {
        List<String> calls = new ArrayList<>();
        Map<String, Observable<?>> answers = new HashMap<>();
        answers.put("requestSpeedTest", Observable.just(new Gson().fromJson("{\"RESULT\":\"1000\"}", RequestSpeedTest.class)));
        answers.put("getSpeedTestState", Observable.just(new Gson().fromJson(stateJson, SpeedTestState.class)));
        SpeedTestingPresenter presenter = new SpeedTestingPresenter(Fakes.model(IModel.class, modelCalls, answers));
        presenter.setIView(Fakes.view(ISpeedTestingContract.IView.class, calls));
        presenter.requestSpeedTest(level);
        // Two view calls are enough to see the prepare step and the outcome.
        Fakes.await(calls, 2);
        presenter.stopScheuleGetSpeedState();
        return calls;
    }
}
