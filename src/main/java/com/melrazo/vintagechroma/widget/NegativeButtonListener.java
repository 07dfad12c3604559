/*
 * Click handler for the cancel button that forwards each click to the ColorCallback's onCancel
 * without reading any colour.
 */
package com.melrazo.vintagechroma.widget;

import android.view.View;

final class NegativeButtonListener implements View.OnClickListener {

    private ColorCallback listener;

    NegativeButtonListener(ChromaView chromaView, ColorCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        listener.onCancel();
    }
}
