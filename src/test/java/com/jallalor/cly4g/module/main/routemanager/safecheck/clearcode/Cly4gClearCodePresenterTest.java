/*
 * Drives Cly4gClearCodePresenter against a local DeviceServer to check the TCP frame it sends for
 * a clear and how it reports the 771 replies. The presenter is built with one system and a view
 * that logs each callback as a string in calls. The test connects, asks for a clear of system 7,
 * and takes the frame apart field by field. It then sends a failure reply and a success reply and
 * compares the logged callbacks.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck.clearcode;

import static org.junit.Assert.assertEquals;

import com.jallalor.cly4g.DeviceServer;
import com.jallalor.cly4g.bean.ClearCodeBean;
import com.jallalor.cly4g.bean.Tcp768Data;
import com.jallalor.lib.datatransferplugin.transfer.TcpSocketTransfer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.subjects.PublishSubject;

/**
 * Clearing fault codes over TCP: the clear request frame of a system, and the 771 replies that end
 * the job with the report or a failure.
 */
@RunWith(RobolectricTestRunner.class)
public class Cly4gClearCodePresenterTest {
    /**
     * Shared between the anonymous view and the assertions; DeviceServer.await watches it until
     * four entries are there.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void clearRequestFrameAndReportOf771() throws Exception {
        // Clears sticky events on the default bus so none left by earlier tests are delivered
        // here.
        EventBus.getDefault().removeAllStickyEvents();
        Cly4gClearCodePresenter presenter = presenter();
        // try-with-resources closes the server even when an assertion fails.
        try (DeviceServer server = new DeviceServer()) {
            presenter.startAutoScan();
            server.accept();
            // Waits up to 1000 × 10 ms, about ten seconds, for the transfer to report a
            // connection, since the clear request is sent over it.
            for (int i = 0; i < 1000 && !TcpSocketTransfer.getInstance().isConnect(); i++) {
                Thread.sleep(10);
            }
            presenter.ClearCode(7);
            ByteBuffer frame = server.receive();
            // The expected value is read before getInt moves the position. The leading length
            // therefore counts the whole frame, including its own four bytes and the end marker,
            // which is not in the received buffer.
            assertEquals(frame.remaining() + DeviceServer.END.length, frame.getInt());
            // The next int must be the type 311.
            assertEquals(311, frame.getInt());
            // Two length-prefixed id fields follow; they are skipped by their lengths without
            // checking their contents.
            for (int i = 0; i < 2; i++) {
                int idLength = frame.getInt();
                frame.position(frame.position() + idLength);
            }
            // What remains is the UTF-8 JSON body, naming only the system to clear.
            assertEquals("{\"systemId\":7}", StandardCharsets.UTF_8.decode(frame).toString());

            server.send(771, "{\"code\":\"3002\"}");
            server.send(771, "{\"code\":\"1000\",\"data\":\"R9\"}");
            DeviceServer.await(calls, 4);
            // Expected log: two status 1 updates for system 7, then the 3002 reply mapped to its
            // message. Last comes the 1000 reply's data R9 as the finished report id, not the R1
            // given to initDataList.
            assertEquals(Arrays.asList("system 7 status 1", "system 7 status 1", "failed 暂时不支持该车辆品牌", "finished R9"), calls);
        }
    }

    /**
     * Builds a presenter for system 7 whose view records only updateView, scanFailed and
     * clearFinish; the connect callbacks are left empty.
     */
    private Cly4gClearCodePresenter presenter() {
        Tcp768Data system = new Tcp768Data();
        system.setSystemId(7);
        system.setSystemName("ABS");
        Cly4gClearCodePresenter presenter = new Cly4gClearCodePresenter(new Cly4gClearCodeView() {
            @Override
            public void updateView(int systemId, int status) {
                calls.add("system " + systemId + " status " + status);
            }

            @Override
            public void scanFailed(String errorMsg) {
                calls.add("failed " + errorMsg);
            }

            @Override
            public void clearFinish(String reportSn) {
                calls.add("finished " + reportSn);
            }

            @Override
            public void connectCarSuccess() {
            }

            @Override
            public void connectCarFailed(String errorMsg) {
            }

            @Override
            public void connectCarDelay() {
            }
        }, PublishSubject.create(), RuntimeEnvironment.getApplication());
        // "R1" is the starting report id passed alongside the single system.
        presenter.initDataList(Collections.singletonList(new ClearCodeBean(system)), "R1");
        return presenter;
    }
}
