/*
 * Click handler for the confirm button that reads ChromaView.color at the moment of the click, so
 * onColorSelected gets the latest value written by ColorUpdater.
 */
package com.melrazo.vintagechroma.widget;

import android.view.View;

final class PositiveButtonListener implements View.OnClickListener {

    private ChromaView chromaView;
    private ColorCallback listener;

    PositiveButtonListener(ChromaView chromaView, ColorCallback listener) {
        this.chromaView = chromaView;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        listener.onColorSelected(chromaView.color);
    }
}
