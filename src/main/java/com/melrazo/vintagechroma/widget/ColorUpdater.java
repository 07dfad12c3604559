/*
 * Recomputes the picked colour whenever a channel row reports a change. It gathers the Channel of
 * every ChannelView in list order and asks the ChromaView's colour mode to evaluate them. The
 * result is stored in ChromaView.color and set as the preview view's background.
 */
package com.melrazo.vintagechroma.widget;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ColorUpdater implements ColorChangeListener {

    private ChromaView chromaView;
    private List channels;
    private View colorView;

    ColorUpdater(ChromaView chromaView, List channels, View colorView) {
        this.chromaView = chromaView;
        this.channels = channels;
        this.colorView = colorView;
    }

    @Override
    public final void onColorChanged() {
        List selected = new ArrayList<>();
        Iterator iterator = channels.iterator();
        while (iterator.hasNext())
            selected.add(((ChannelView) iterator.next()).getChannel());

        chromaView.color = chromaView.type.getColorMode().evaluateColor(selected);
        colorView.setBackgroundColor(chromaView.color);
    }
}
