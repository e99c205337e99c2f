package com.jallalor.cly;

import android.app.Application;

import com.jallalor.bid.activity.Host;
import com.jallalor.cly.sdk.ClySDK;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import backend.AppServer;

/** The account the old-device (cly) screens work for: signed in on AppServer and handed on to ClySDK as the sign-in screen does. */
public final class ClyUser {
    private ClyUser() {
    }

    /** Starts the backend and the app, and signs the user in; returns the server's address. */
    public static String signIn(String user) throws Exception {
        String server = Host.serve();
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        Host.signedIn(app, server, user);
        ClySDK.getInstance().setUser(user);
        ClySDK.getInstance().setPhone(Host.call(server, "SERVICE", "34", "USER", user).get("PHONE").getAsString());
        return server;
    }

    /** The user binds a stocked device (SN, PIN) to the account; the sign-in hands its SN to ClySDK. */
    public static void bind(String server, String user, String sn) throws Exception {
        AppServer.seed("device", Map.of("SN", sn, "PIN", "8642"));
        Host.call(server, "SERVICE", "68", "USER", user, "SN", sn, "PIN", "8642");
        ClySDK.getInstance().setSn(sn);
    }

    public static void end() {
        Host.stop();
        ClySDK.getInstance().logout();
    }
}
