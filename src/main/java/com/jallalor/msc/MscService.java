/*
 * Keeps a speech engine for as long as the service lives and speaks each text sent with
 * EXTRA_TEXT. Texts that arrive before the engine is ready wait in pendingTexts and are spoken in
 * arrival order once initialization succeeds, and the engine status is published in
 * MscManager.init for other code to read.
 */
package com.jallalor.msc;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Voice broadcast service: keeps a speech engine while running and reads out the text handed in
 * with EXTRA_TEXT.
 */
public class MscService extends Service {
    public static final String EXTRA_TEXT = "text";
    private TextToSpeech tts;
    /**
     * Keyed by the start id as text, which also serves as the utterance id; insertion order keeps
     * queued texts in the order they came.
     */
    private final Map<String, String> pendingTexts = new LinkedHashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        tts = new TextToSpeech(this, status -> {
            MscManager.init = status;
            if (status == TextToSpeech.SUCCESS) {
                for (Map.Entry<String, String> e : pendingTexts.entrySet()) {
                    tts.speak(e.getValue(), TextToSpeech.QUEUE_ADD, null, e.getKey());
                }
            }
            // Cleared even when initialization fails, so waiting texts are dropped rather than
            // kept for a later engine.
            pendingTexts.clear();
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String text = intent != null ? intent.getStringExtra(EXTRA_TEXT) : null;
        if (text != null && MscManager.init == TextToSpeech.SUCCESS) {
            tts.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(startId));
        } else if (text != null) {
            pendingTexts.put(String.valueOf(startId), text);
        }
        // START_STICKY lets the system restart the service with a null intent, which the null
        // check above treats as no text.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        tts.shutdown();
        // Reset so that no sender treats a shut-down engine as ready.
        MscManager.init = TextToSpeech.ERROR;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
