/*
 * Plain holder with no checks, built new for each click from a bookmark's title and url.
 */
package adabter;

/**
 * A search query and the url it leads to.
 */
public final class SearchSuggestion {
    private String query;
    private String url;

    public String getQuery() { return query; }

    public void setQuery(String query) { this.query = query; }

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }
}
