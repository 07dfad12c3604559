/*
 * A mutable holder that a colour mode creates for each channel. Seek bar listeners write progress
 * into it, and the mode reads every channel's progress back to build the colour.
 */
package com.melrazo.vintagechroma.colormode;

/**
 * One colour channel: its name resource, its range and its current progress, plus the extractor
 * that reads the channel's value out of a colour.
 */
public final class Channel {

    private final int nameResId;
    private final int min;
    private final int max;
    private final ColorExtractor extractor;
    /**
     * Not range-checked: setProgress stores any int, so keeping it between min and max is up to
     * the caller.
     */
    private int progress;

    public Channel(int nameResId, int min, int max, ColorExtractor extractor) {
        this.nameResId = nameResId;
        this.min = min;
        this.max = max;
        this.extractor = extractor;
    }

    public int getNameResId() {
        return nameResId;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public ColorExtractor getExtractor() {
        return extractor;
    }

    /**
     * Returns the channel's own value from a packed colour int, e.g. the red byte for the red
     * channel of RgbMode.
     */
    public interface ColorExtractor {
        int extract(int color);
    }
}
