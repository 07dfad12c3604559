package adabter;

/**
 * Told when the navigation icon of the search bar is clicked.
 */
public interface VideoAdapter {
    void onIconClicked();
}
