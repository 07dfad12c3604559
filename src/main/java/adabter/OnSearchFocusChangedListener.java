/*
 * setActivated calls this on every call, with the new state.
 */
package adabter;

/**
 * Told when the search bar is activated (focused) or deactivated.
 */
public interface OnSearchFocusChangedListener {
    void onFocusChanged(boolean focused);
}
