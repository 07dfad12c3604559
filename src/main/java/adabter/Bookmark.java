/*
 * Mutable bean with no checks; each field stays null or 0 until a setter runs, and
 * SearchSuggestionAdapter fills title, url, folder and icon before saving one.
 */
package adabter;

/**
 * A saved entry of BookmarkStore: title, url, folder, sort order and icon resource.
 */
public final class Bookmark {
    private String title;
    private String url;
    private String folder;
    private int order;
    private int icon;

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }

    public String getFolder() { return folder; }

    public void setFolder(String folder) { this.folder = folder; }

    public int getOrder() { return order; }

    public void setOrder(int order) { this.order = order; }

    public int getIcon() { return icon; }

    /**
     * icon is a drawable resource id, passed to setCompoundDrawablesWithIntrinsicBounds, where 0
     * shows no icon.
     */
    public void setIcon(int icon) { this.icon = icon; }
}
