/*
 * Implements the RGB model: three channels whose extractors read single bytes of a packed ARGB
 * int, and a colour built back from their progress values.
 */
package com.melrazo.vintagechroma.colormode;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import brivolin.nij.com.fprdplp.R;

/**
 * Red, green and blue channels from 0 to 255; the colour is always fully opaque. getChannels builds
 * new channels on each call, so every picker keeps its own progress.
 */
final class RgbMode implements ColorMode {

    @Override
    public List<Channel> getChannels() {
        List<Channel> channels = new ArrayList<>();
        // Shifts 16, 8 and 0 pick the red, green and blue bytes out of 0xAARRGGBB.
        channels.add(new Channel(R.string.channel_red, 0, 255, new ByteExtractor(16)));
        channels.add(new Channel(R.string.channel_green, 0, 255, new ByteExtractor(8)));
        channels.add(new Channel(R.string.channel_blue, 0, 255, new ByteExtractor(0)));
        return channels;
    }

    @Override
    public int evaluateColor(List<Channel> channels) {
        // Index 0 is red, 1 green and 2 blue, matching getChannels; Color.rgb sets alpha to 255.
        return Color.rgb(channels.get(0).getProgress(), channels.get(1).getProgress(), channels.get(2).getProgress());
    }

    /**
     * Reads the byte at the given bit shift of a colour.
     */
    static final class ByteExtractor implements Channel.ColorExtractor {

        private final int shift;

        ByteExtractor(int shift) {
            this.shift = shift;
        }

        @Override
        public int extract(int color) {
            // Shift, then mask: 0xFF336699 with shift 8 gives 0x66, the green byte, and the mask
            // also drops the sign bits that an arithmetic shift carries down from alpha.
            return (color >> shift) & 0xff;
        }
    }
}
