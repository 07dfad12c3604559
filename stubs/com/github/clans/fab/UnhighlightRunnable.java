package com.github.clans.fab;

/**
 * Part of the floating action button stand-in: ends the highlight that
 * FloatingActionButton.highlightFor started.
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
