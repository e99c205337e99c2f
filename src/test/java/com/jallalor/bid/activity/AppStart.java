package com.jallalor.bid.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallalor.common.configurations.ServerAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import backend.AppServer;

/**
 * The start command (README): does the host's part under Robolectric. The application comes from the manifest;
 * the launcher activity starts from the launcher intent, twice, as a user opens the app twice: the first time the
 * consent dialog is accepted as the user would. After each step it prints the screen shown (with a dialog over it) and its texts, and saves
 * a picture of it to target/app-start-N-Screen.png. The app's server setting points at the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStart {

    @Test
    public void start() throws Exception {
        ServerAddress.set(AppServer.start());
        AppServer.signKeys(BuildConfig.HMAC_MD5_KEY); // the app's own signing key
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        System.out.println("application: " + app.getClass().getName());

        for (int launch = 1; launch <= 2; launch++) {
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            System.out.println("== launch " + launch + ": " + intent.getComponent().getClassName());
            follow(intent, app);
        }
        AppServer.stop();
    }

    /** Starts the intent's activity, runs the main looper, and goes on to each activity it starts in turn. */
    private Activity follow(Intent intent, Application app) throws Exception {
        Activity current = null;
        for (int step = 0; intent != null && step < 6; step++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            current = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            print(current);
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tvAgreeMentOk) != null) {
                System.out.println("-- the user ticks the box and accepts the consent");
                ((android.widget.CheckBox) dialog.findViewById(R.id.checkBoxAgreement)).setChecked(true);
                dialog.findViewById(R.id.tvAgreeMentOk).performClick();
                idle();
            }
            intent = shadowOf(app).getNextStartedActivity();
            if (intent == null) {
                intent = shadowOf(current).getNextStartedActivity();
            }
        }
        return current;
    }

    private void idle() {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private int pictures;

    private void print(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        View shown = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        if (shown != null) { // the dialog the user sees over the screen
            canvas.translate(Math.max(0, bitmap.getWidth() - shown.getWidth()) / 2f, Math.max(0, bitmap.getHeight() - shown.getHeight()) / 2f);
            shown.draw(canvas);
        }
        File file = new File("target/app-start-" + (++pictures) + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        if (shown != null) {
            collect(shown, texts);
        }
        System.out.println("screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
        System.out.println("  texts: " + texts);
        System.out.println("  picture: " + file.getPath());
    }

    private void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
