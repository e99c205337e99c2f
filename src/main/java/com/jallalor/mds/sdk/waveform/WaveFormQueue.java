package com.jallalor.mds.sdk.waveform;

public class WaveFormQueue {
    private boolean empty;

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
