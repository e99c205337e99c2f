/*
 * Checks that the device shop fragment loads its page over https. The fragment gets its bundle
 * first and is launched through FragmentCommonActivity from a plain Activity. The started intent
 * is then opened, and the web view's last loaded URL is read through its Robolectric shadow.
 */
package com.jallalor.bid.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.FragmentCommonActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** Shop job: the device shop, opened from the vehicle list, loads its page over https. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ShopsFragmentTest {

    @After
    public void tearDown() {
        // Closes Host after each test.
        Host.close();
    }

    @Test
    public void theDeviceShopLoadsOverHttps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        ShopsFragment shop = new ShopsFragment();
        Bundle bundle = new Bundle();
        // The devicebuy value 0 is handed over through onGetBundle before launch, so the fragment
        // has it when its view is built.
        bundle.putInt("devicebuy", 0);
        shop.onGetBundle(bundle);
        // launch starts FragmentCommonActivity by intent instead of creating it, so the intent is
        // taken from the application's shadow and opened next.
        FragmentCommonActivity.launch(Host.open(Activity.class, new Intent()), shop, false);
        Host.open(FragmentCommonActivity.class, shadowOf(app).getNextStartedActivity());
        // The same fragment instance was launched, so its own view holds the shop web view.
        String url = shadowOf((WebView) shop.getView().findViewById(R.id.wvShops)).getLastLoadedUrl();
        // Only the scheme, host and first path segment are checked, not the rest of the URL.
        assertTrue(url, url.startsWith("https://shop.example/emall-portal/"));
    }
}
