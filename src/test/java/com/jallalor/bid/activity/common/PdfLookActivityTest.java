/*
 * Writes a minimal PDF into external storage under the folder the policy download uses. It then
 * opens the viewer through PdfLookActivity.launch from a bare Activity and checks the title bar
 * texts and that the file view is shown. Finally it taps the open button and inspects the chooser.
 * The wrapped intent must carry a content URI from the app's file provider and grant read
 * permission, so the receiving app can open a file it does not own.
 */
package com.jallalor.bid.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Policy PDF job: a policy saved where the download keeps it is shown, and the open button hands it to another app. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PdfLookActivityTest {

    @After
    public void tearDown() {
        Host.close();
    }

    @Test
    public void theOpenButtonHandsTheSavedPolicyToAnotherApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File pdf = new File(Environment.getExternalStorageDirectory(), "电子保单/A1001.pdf");
        // Creates the folder first, because Files.write does not create missing parent
        // directories.
        pdf.getParentFile().mkdirs();
        // A small but well-formed PDF: a catalog, an empty page tree with Count 0, and a trailer.
        Files.write(pdf.toPath(), "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[]/Count 0>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n".getBytes(StandardCharsets.US_ASCII));
        // A bare Activity gives launch a context to start from, and its shadow records the start.
        Activity from = Host.open(Activity.class, new Intent(app, Activity.class));
        PdfLookActivity.launch(from, "电子保单", pdf.getAbsolutePath());

        PdfLookActivity look = Host.open(PdfLookActivity.class, Screens.started(from, PdfLookActivity.class));
        assertEquals("[电子保单][打开]", Host.texts(look.findViewById(R.id.tv_title).getRootView()));
        assertTrue(look.findViewById(R.id.mSuperFileView).isShown());
        Screens.tap(look.findViewById(R.id.tv_right));

        Intent chooser = shadowOf(look).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Decoded because the Chinese folder name is percent-encoded in the URI. The file's path
        // appears under the provider's "external" root.
        assertEquals("content://com.jallalor.bid.activity.fileProvider/external/电子保单/A1001.pdf", Uri.decode(view.getData().toString()));
        // Without the read grant the other app could not open the content URI.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
