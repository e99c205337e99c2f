/*
 * Each test starts the backend and points ServerAddress at it, then opens BaseWebViewActivity on
 * one of the backend's H5 pages. It then calls the WebView's registered jsCallApp interface
 * directly with a JSON message, as page script would. The message's linkUrl picks what the app
 * does: a route such as /wash starts a screen, while /appMethod/ paths run app methods with the
 * optional params object. Each outcome is checked either by the intent the activity started or by
 * the latest toast.
 */
package com.jallalor.bid.activity.common.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.Screens;
import com.jallalor.bid.activity.mine.report.view.FalultReportNewActivity;
import com.jallalor.bid.activity.service.wash.WashServiceActivity;
import com.jallalor.bid.activity.service.wash.WashServiceActivityTest;
import com.jallalor.common.configurations.ServerAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.AppServer;

/** Web/JS job: an H5 page of the app's services, calling the app's "jsCallApp" bridge with "/wash", opens the car wash screen;
 * a report page's call to leave for the report list, with no params, opens the report list. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BaseWebViewActivityTest {

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void pageCallOpensTheWashScreen() throws Exception {
        String server = AppServer.start();
        ServerAddress.set(server);
        Application app = RuntimeEnvironment.getApplication();
        // washShop is the wash screen test's own setup, run here for user vera against the same
        // server.
        WashServiceActivityTest.washShop(app, server, "vera");

        BaseWebViewActivity web = Host.open(BaseWebViewActivity.class, new Intent(app, BaseWebViewActivity.class)
                .putExtra("actionCode", 1002).putExtra("title", "Services").putExtra("url", server + "h5/services"));
        // The title extra is what the screen's main title shows.
        assertEquals("Services", ((TextView) web.findViewById(R.id.tvMainTitle)).getText().toString());
        WebView page = web.findViewById(R.id.wvBaseWeb);
        ((JSBridgeModule.JsCallApp) shadowOf(page).getJavascriptInterface("jsCallApp")).jsCallApp("{\"linkUrl\":\"/wash\",\"params\":{}}");
        // With the looper paused, idling the main looper runs the pending work before the test
        // checks for a started intent.
        ShadowLooper.idleMainLooper();
        assertNotNull(Screens.started(web, WashServiceActivity.class));
    }

    @Test
    public void pageCallWithoutParamsOpensTheReportList() throws Exception {
        String server = AppServer.start();
        ServerAddress.set(server);
        Application app = RuntimeEnvironment.getApplication();

        BaseWebViewActivity web = Host.open(BaseWebViewActivity.class, new Intent(app, BaseWebViewActivity.class)
                .putExtra("actionCode", 1002).putExtra("title", "Report").putExtra("url", server + "h5/report"));
        WebView page = web.findViewById(R.id.wvBaseWeb);
        ((JSBridgeModule.JsCallApp) shadowOf(page).getJavascriptInterface("jsCallApp")).jsCallApp("{\"linkUrl\":\"/appMethod/appSkipReportListExit\"}");
        ShadowLooper.idleMainLooper();
        assertNotNull(Screens.started(web, FalultReportNewActivity.class));
    }

    @Test
    public void pageCallSavingAPictureThatFailsToLoadSaysSo() throws Exception {
        String server = AppServer.start();
        ServerAddress.set(server);
        Application app = RuntimeEnvironment.getApplication();
        // Granting both storage permissions keeps a permission prompt out of the save path, so the
        // toast checked below follows the failed image load.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        BaseWebViewActivity web = Host.open(BaseWebViewActivity.class, new Intent(app, BaseWebViewActivity.class)
                .putExtra("actionCode", 1002).putExtra("title", "Poster").putExtra("url", server + "h5/poster"));
        WebView page = web.findViewById(R.id.wvBaseWeb);
        ((JSBridgeModule.JsCallApp) shadowOf(page).getJavascriptInterface("jsCallApp"))
                .jsCallApp("{\"linkUrl\":\"/appMethod/appShare\",\"params\":{\"type\":\"SaveImg\",\"imgUrl\":\"no/such.png\"}}"); // a link the picture cannot load from
        // The test polls because the toast only appears once loading the picture has failed.
        Host.until(() -> "保存图片失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("保存图片失败", ShadowToast.getTextOfLatestToast());
    }
}
