/*
 * Gives CheckLoadingPresenter a fake model whose getCheckState emits one parsed device state, then
 * records the view calls that follow. For a ready device (STATE 1), the LASTCMD value picks the
 * outcome: 2 goes to the checking page, while 9 and 5 each show their own tip dialog. In every
 * case the start animation comes first.
 */
package com.jallalor.cly.module.main.safecheck.all.loading;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.jallalor.cly.Fakes;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.CheckState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Observable;

/**
 * Waiting for the device before a full check: the device state maps to the next page or a tip.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckLoadingPresenterTest {

    @Test
    public void theLastCommandOfAReadyDeviceDecidesTheNextPage() throws Exception {
        assertEquals(Arrays.asList("startAnim", "gotoChecking"), wait("{\"RESULT\":\"1000\",\"STATE\":1,\"LASTCMD\":\"2\"}"));
        assertEquals(Arrays.asList("startAnim", "showTipDialog 正在进行加速测试，请稍后再试"),
                wait("{\"RESULT\":\"1000\",\"STATE\":1,\"LASTCMD\":\"9\"}"));
        assertEquals(Arrays.asList("startAnim", "showTipDialog 检测异常，请稍后再试"),
                wait("{\"RESULT\":\"1000\",\"STATE\":1,\"LASTCMD\":\"5\"}"));
    }

    /**
     * Parses the state with Gson as server JSON would be parsed, and wires the fake model and
     * recording view. It then starts the wait and returns the recorded calls once two are present,
     * which is the length of each expected list.
     */
    private List<String> wait(String stateJson) throws InterruptedException {
        List<String> calls = new ArrayList<>();
        CheckState state = new Gson().fromJson(stateJson, CheckState.class);
        CheckLoadingPresenter presenter = new CheckLoadingPresenter(Fakes.model(IModel.class, new ArrayList<>(),
                Collections.singletonMap("getCheckState", Observable.just(state))));
        presenter.setIView(Fakes.view(ICheckLoadingContract.IView.class, calls));
        presenter.waitCheckingState();
        Fakes.await(calls, 2);
        return calls;
    }
}
