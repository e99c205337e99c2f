/*
 * Drives Cly4gIdentifyCarPresenter against a DeviceServer on a loopback port and records each view
 * callback as one string in calls, so a whole reply sequence can be checked in order with one
 * assertion. Each test opens the server in try-with-resources, so close() resets the TCP transfer
 * and the server address and idles the looper before the next test starts. Within a test,
 * identification is started first and accept() follows, because accept() waits up to 10 s for the
 * connection the started presenter opens; only after that can frames be sent.
 */
package com.jallalor.cly4g.activity.IdentifyCar;

import static org.junit.Assert.assertEquals;

import com.jallalor.cly4g.DeviceServer;
import com.jallalor.cly4g.bean.OptionsBean;
import com.jallalor.cly4g.bean.Tcp603Data;
import com.jallalor.cly4g.bean.Tcp604Data;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.subjects.PublishSubject;

/**
 * Vehicle identification over TCP: the replies 604 (progress), 603 (option menu) and 601 (result)
 * that a device server sends reach the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Cly4gIdentifyCarPresenterTest {
    /**
     * Filled by the anonymous view from view(), in callback order; JUnit 4 builds a new test
     * instance per method, so each test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        // Sticky events stay on the default EventBus across tests, so they are dropped here to
        // keep an earlier test's event from being replayed to this test's subscribers.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void progressMenuAndResultReachTheScreen() throws Exception {
        try (DeviceServer server = new DeviceServer()) {
            new Cly4gIdentifyCarPresenter(view(), PublishSubject.create()).startIdentifyCar("{\"vin\":\"LSVAM4187C2184847\"}");
            server.accept();
            // Each frame is 16 header bytes, the UTF-8 body and the 11-byte end mark, with both
            // ids zero-length; for the 601 body {"code":"1000"} of 15 bytes the length field is 16
            // + 15 + 11 = 42.
            server.send(604, "{\"code\":\"1000\",\"data\":{\"percent\":\"3/10\",\"description\":\"engine\"}}");
            server.send(603, "{\"code\":\"1000\",\"data\":{\"done\":false,\"optionSelector\":{\"type\":2,"
                    + "\"options\":[{\"name\":\"2.0T\",\"value\":\"7\"}]}}}");
            server.send(601, "{\"code\":\"1000\"}");
            // Idles the main looper until three callbacks arrive or about 10 s pass; if fewer
            // arrive, the assertion below fails and shows the partial list.
            DeviceServer.await(calls, 3);
            assertEquals(Arrays.asList("progress 3/10 engine", "menu 2 2.0T=7", "success"), calls);
        }
    }

    @Test
    public void aMalformedReplyIsDroppedAndALaterFailureCodeIsShown() throws Exception {
        try (DeviceServer server = new DeviceServer()) {
            new Cly4gIdentifyCarPresenter(view(), PublishSubject.create()).startIdentifyCar("{}");
            server.accept();
            server.send(601, "{\"code\":");
            server.send(601, "{\"code\":\"3001\"}");
            // The wait ends at the first callback, so the assertion only passes if the truncated
            // frame produced no callback at all and the connection still delivered the 3001 reply.
            DeviceServer.await(calls, 1);
            assertEquals(Arrays.asList("failed, may go on 3001"), calls);
        }
    }

    /**
     * Every callback appends a fixed prefix plus its arguments; identifyMenu reads only the first
     * option, so a 603 reply with an empty options list would throw here instead of recording.
     */
    private ICly4gIdentifyCarView view() {
        return new ICly4gIdentifyCarView() {
            @Override
            public void connectCarSuccess() {
                calls.add("connected");
            }

            @Override
            public void connectCarDelay() {
                calls.add("delay");
            }

            @Override
            public void connectCarFailed(String msg) {
                calls.add("connect failed " + msg);
            }

            @Override
            public void scanProgress(Tcp604Data info) {
                calls.add("progress " + info.getPercent() + " " + info.getDescription());
            }

            @Override
            public void identifySuccess() {
                calls.add("success");
            }

            @Override
            public void identifyFailed(String msg) {
                calls.add("failed " + msg);
            }

            @Override
            public void identifyFailedCanIn(String msg) {
                calls.add("failed, may go on " + msg);
            }

            @Override
            public void identifyMenu(Tcp603Data info) {
                OptionsBean option = info.getOptionSelector().getOptions().get(0);
                calls.add("menu " + info.getOptionSelector().getType() + " " + option.getName() + "=" + option.getValue());
            }
        };
    }
}
