/*
 * Each constant carries one shared ColorMode instance, built when the enum loads; RGB is the only
 * constant.
 */
package com.melrazo.vintagechroma.colormode;

/**
 * The colour models ChromaView can show.
 */
public enum ChromaType {
    RGB(new RgbMode());

    private final ColorMode colorMode;

    ChromaType(ColorMode colorMode) {
        this.colorMode = colorMode;
    }

    public ColorMode getColorMode() {
        return colorMode;
    }
}
