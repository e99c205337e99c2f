/*
 * Script step that starts a sound through MediaManager and returns 0 without posting to the
 * handler or waiting for playback.
 */
package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;

import com.jallalor.mds.sdk.mediaPlayer.MediaManager;
import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;
import com.jallalor.mds.sdk.utils.Function;

/** Plays the voice prompt music/ds_voice_prompts_<type>.mp3 from the assets, times times. */
public class PlayVoiceStep extends StepInfo implements FunctionStep {
    private String type;
    private String times;

    @Override
    public int process(Handler handler, UIReturnDataQueue dataQueue, Context context) {
        // Any count below 1 from Function.stringParsetoInt, such as 0 or -2, is raised to 1.
        int n = Math.max(1, Function.stringParsetoInt(times));
        // type is joined into the asset path as it is, so a null type gives
        // ds_voice_prompts_null.mp3.
        MediaManager.getInstance(context).playMusic("music/ds_voice_prompts_" + type + ".mp3", n);
        return 0;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTimes(String times) {
        this.times = times;
    }
}
