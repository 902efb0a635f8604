// Stand-in for RangeSeekBar's thumb (the library is published only on JitPack, not served here): holds the value.
package com.jaygoo.widget;

public class SeekBar {
    private float progress;

    SeekBar() {}

    public float getProgress() {
        return progress;
    }

    void setProgress(float progress) {
        this.progress = progress;
    }
}
