/*
 * Holds the int constants that choose how channel values are printed; the private constructor
 * prevents instances.
 */
package com.melrazo.vintagechroma;

/**
 * How ChromaView shows channel values: any format other than COLOR_FORMAT_HEX shows decimals.
 */
public final class VintageChromaConfig {

    public static final int COLOR_FORMAT_HEX = 1;
    public static final int DEFAULT_FORMAT = 0;

    private VintageChromaConfig() {
    }
}
