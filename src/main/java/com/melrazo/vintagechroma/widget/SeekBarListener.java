/*
 * Wired to one channel row; each seek bar move flows into that row's channel, its value text and
 * its listener.
 */
package com.melrazo.vintagechroma.widget;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Moves a channel to its seek bar's position, updates the row's value text and tells the row's
 * listener so the picked colour follows.
 */
final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    private ChannelView channelView;
    private TextView textView;

    SeekBarListener(ChannelView channelView, TextView textView) {
        this.channelView = channelView;
        this.textView = textView;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is stored before the listener fires, so a listener rebuilding the colour reads
        // the new value. This also runs for changes made in code, because fromUser is ignored.
        channelView.channel.setProgress(progress);
        channelView.setProgressText(textView, progress);
        // A null listener is allowed; the row then only updates its own text.
        if (channelView.listener != null)
            channelView.listener.onColorChanged();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
