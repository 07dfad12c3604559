/*
 * Carries no value, so a receiver must read the channels' progress itself to learn the new colour.
 */
package com.melrazo.vintagechroma.widget;

/**
 * Told when a channel row's value changes.
 */
public interface ColorChangeListener {
    void onColorChanged();
}
