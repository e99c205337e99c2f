package com.jallalor.bid.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.jallalor.mds.sdk.datatransfer.DataTransferService;
import com.jallalor.mds.sdk.feedback.FeedbackService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/** The part that Android and the user play for the app under Robolectric. */
final class Host {

    private Host() {
    }

    /** The user grants what the manifest asks for, and the services that the app binds are created and bound. */
    static void start(Application app) throws Exception {
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(asked);
        bind(app, DataTransferService.class);
        bind(app, FeedbackService.class);
    }

    private static void bind(Application app, Class<? extends Service> type) {
        Intent intent = new Intent(app, type);
        ServiceController<? extends Service> controller = Robolectric.buildService(type, intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), controller.get().onBind(intent));
        controller.create();
    }
}
