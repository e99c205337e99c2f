package com.jallalor.mds.sdk.mediaPlayer;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/** Plays the voice prompts from the assets, one at a time. */
public class MediaManager {
    private static MediaManager instance;
    private final Context context;
    private MediaPlayer player;

    private MediaManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized MediaManager getInstance(Context context) {
        if (instance == null) instance = new MediaManager(context);
        return instance;
    }

    public void playMusic(String assetPath) {
        playMusic(assetPath, 1);
    }

    /** The scan-phone order sounds: one play of the asset. */
    public void playSpMusic(String assetPath) {
        playMusic(assetPath, 1);
    }

    /** Plays the asset times times in a row; a missing asset plays nothing. */
    public synchronized void playMusic(String assetPath, final int times) {
        resetMusic();
        try (AssetFileDescriptor fd = context.getAssets().openFd(assetPath)) {
            player = new MediaPlayer();
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            final int[] left = {times};
            player.setOnCompletionListener(mp -> {
                if (--left[0] > 0) mp.start();
            });
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            resetMusic();
        }
    }

    public synchronized void resetMusic() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
