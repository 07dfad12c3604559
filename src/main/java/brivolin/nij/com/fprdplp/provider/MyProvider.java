/*
 * Serves search suggestions from a content provider that maps URIs to four integer codes. A
 * suggestion query with a non-blank first selection argument is answered by fetching terms over
 * HTTPS and wrapping them in a cursor; a blank one falls back to the recent-queries store set up
 * in the constructor. getType reports a MIME type for each code, while query answers only the
 * suggestion code.
 */
package brivolin.nij.com.fprdplp.provider;

import android.app.SearchManager;
import android.content.SearchRecentSuggestionsProvider;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import brivolin.nij.com.fprdplp.R;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Search suggestions provider.
 *
 */
public class MyProvider extends SearchRecentSuggestionsProvider {
    /**
     * The matcher is built from this value once, at class load.
     */
    public static String authority = "com.vastnew.ninj";

    private static final UriMatcher uriMatcher;
    static{
        Uri.parse("content://" + authority + "/dictionary");

        // Create and initialize URI matcher.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Codes are 0 for the list path, 1 for a numeric item, 2 for a suggestion query with or
        // without trailing text, and 3 for a shortcut refresh.
        uriMatcher.addURI(authority, "dictionary", 0);
        uriMatcher.addURI(authority, "dictionary/#", 1);
        uriMatcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_QUERY, 2);
        uriMatcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_QUERY + "/*", 2);
        uriMatcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_SHORTCUT, 3);
        uriMatcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_SHORTCUT + "/*", 3);
    }

    public MyProvider() {
        // Registers the authority with the base class in query-only mode, which backs the fallback
        // branch of query.
        setupSuggestions(authority, DATABASE_MODE_QUERIES);
    }

    @Override
    public boolean onCreate() {
        return super.onCreate();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only code 2 is answered; list, item and shortcut URIs throw here even though getType
        // accepts them.
        switch (uriMatcher.match(uri)) {
            case 2:
                if (selectionArgs == null) {
                    throw new IllegalArgumentException(
                            "selectionArgs must be provided for the Uri: " + uri);
                }

                // An empty array or a blank first argument such as "  " goes to the recent-queries
                // store; otherwise the lowercased text is fetched with a fixed five-column
                // projection.
                if (selectionArgs != null && selectionArgs.length != 0 && !selectionArgs[0].trim().isEmpty()){
                    return fetchSuggestions(selectionArgs[0].toLowerCase(), new String[]{"_id", SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_ICON_1, "search_suggest_query", SearchManager.SUGGEST_COLUMN_FORMAT});
                } else {
                    return super.query(uri, projection, selection, selectionArgs, sortOrder);
                }

            default:
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }
    }

    /**
     * This method is required in order to query the supported types.
     */
    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case 0:
                return "vnd.android.cursor.dir/vnd.example.android.mavo";

            case 1:
                return "vnd.android.cursor.item/vnd.example.android.mavo";

            case 2:
                return SearchManager.SUGGEST_MIME_TYPE;

            case 3:
                return SearchManager.SHORTCUT_MIME_TYPE;

            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
    }

    /**
     * Fetch search suggestions from google
     */
    private static MatrixCursor fetchSuggestions(String query, String[] projection) {
        // Builds a suggestion cursor from the remote response; a network or parse failure yields
        // null, not an exception.
        HttpURLConnection connection = null;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            StringBuilder urlBuilder = new StringBuilder("https://suggestqueries.google.com/complete/search?client=firefox&ds=yt&q=" + URLEncoder.encode(query, "utf8"));

            connection = (HttpURLConnection) new URL(urlBuilder.toString()).openConnection();

            InputStreamReader responseReader = new InputStreamReader(connection.getInputStream());
            char[] responseBuffer = new char[1024];
            int read;
            // Reads in 1024-char chunks until end of stream; after an IO error the partial text
            // stays in the builder.
            while ((read = responseReader.read(responseBuffer)) != -1) {
                stringBuilder.append(responseBuffer, 0, read);
            }
        } catch (MalformedURLException e) {
            // Throws for ill-formed URLs
        } catch (IOException ignored) {
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        List<String> terms = null;
        try {
            // After a failed request the text is empty or partial, so parsing throws and the
            // method returns null.
            JSONArray results = new JSONArray(stringBuilder.toString());
            // The response is an array whose element 1 holds the suggestion strings, e.g.
            // ["cat",["cats","cat videos"]] gives two terms.
            JSONArray suggestions = results.getJSONArray(1);
            terms = new ArrayList<>(suggestions.length());
            for (int i = 0; i < suggestions.length(); i++) {
                terms.add(suggestions.getString(i));
            }
        } catch (JSONException ignored) {
            // Could be a network error, or a change in suggestion format
            terms = null;
        }

        if (terms == null) {
            return null;
        }

        // Construct the cursor
        MatrixCursor cursor = new MatrixCursor(projection);
        Object[] values = new Object[5];
        int i = 0;
        for (String sug : terms) {
            // Row ids count up from 0 in response order, column 3 is empty, slot 4 is never set
            // and stays null, and each row shows the same search icon.
            values[0] = i++;
            values[1] = sug;
            values[2] = R.drawable.ic_search_white_24dp;
            values[3] = "";

            cursor.addRow(values);
        }

        return cursor;
    }
}
