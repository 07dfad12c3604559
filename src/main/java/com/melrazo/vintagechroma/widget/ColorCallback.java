/*
 * onColorSelected receives a packed colour int; onCancel receives nothing.
 */
package com.melrazo.vintagechroma.widget;

/**
 * Receives the outcome of ChromaView's buttons: the picked colour, or a cancel.
 */
public interface ColorCallback {
    void onColorSelected(int color);

    void onCancel();
}
