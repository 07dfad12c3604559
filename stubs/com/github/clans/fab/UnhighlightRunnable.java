package com.github.clans.fab;

/**
 * Ends the highlight that FloatingActionButton.highlightFor started.
 */
final class UnhighlightRunnable implements Runnable {
    private final FloatingActionButton button;

    UnhighlightRunnable(FloatingActionButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        button.setHighlighted(false);
    }
}
