package com.jallalor.msc;

import android.speech.tts.TextToSpeech;

/**
 * State of the speech engine behind the voice broadcast: init holds the engine's start status
 * (TextToSpeech.SUCCESS once ready, ERROR before).
 */
public class MscManager {
    public static volatile int init = TextToSpeech.ERROR;
}
