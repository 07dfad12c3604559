/*
 * Fans one click out to many listeners, calling each one in the order it was added.
 */
package com.yarolegovich.mp.click;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class ClickDispatcher implements View.OnClickListener {

    private List<View.OnClickListener> listeners = new ArrayList<>();

    @Override
    public void onClick(View v) {
        for (View.OnClickListener listener : listeners) {
            listener.onClick(v);
        }
    }

    /**
     * Returns the new listener's index, so the first add gives 0 and the second gives 1; a
     * listener added twice runs twice.
     */
    public int addListener(View.OnClickListener listener) {
        listeners.add(listener);
        return listeners.size() - 1;
    }
}
