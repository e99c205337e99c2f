package com.jallalor.msc;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;

/**
 * Voice broadcast service: keeps a speech engine while running and reads out the text handed in
 * with EXTRA_TEXT.
 */
public class MscService extends Service {
    public static final String EXTRA_TEXT = "text";
    private TextToSpeech tts;

    @Override
    public void onCreate() {
        super.onCreate();
        tts = new TextToSpeech(this, status -> MscManager.init = status);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String text = intent != null ? intent.getStringExtra(EXTRA_TEXT) : null;
        if (text != null && MscManager.init == TextToSpeech.SUCCESS) {
            tts.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(startId));
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        tts.shutdown();
        MscManager.init = TextToSpeech.ERROR;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
