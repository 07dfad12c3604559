/*
 * Hosts a tabbed screen where page 1 holds a browser WebView and page 0 lists downloads, with a
 * floating search bar and a toolbar SearchView that both lead to onQueryTextSubmit. The browser
 * page reports downloadable addresses through the WebViewCallback methods. Each of these stores
 * the address in currentUrl, sets fabEnabled and arms the floating button with a tap-target
 * prompt. Tapping the button posts a DownloadTask, which leads to a naming dialog whose
 * confirmation calls startDownload, adds a row to the shared adapter in AdapterHolder and switches
 * to page 0. Page changes show or hide the button and refresh that list.
 */
package brivolin.nij.com.fprdplp.base;

import adabter.FloatingSearchView;
import adabter.OnSuggestionPickedListener;
import adabter.SearchSuggestion;
import adabter.SearchSuggestionAdapter;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.SearchRecentSuggestions;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.WebView;
import android.widget.Toast;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.net.URLEncoder;
import java.util.Locale;

import brivolin.nij.com.fprdplp.R;
import brivolin.nij.com.fprdplp.update.RemoteConfig;
import brivolin.nij.com.fprdplp.downloads.DownloadListAdapter;
import brivolin.nij.com.fprdplp.downloads.SharedState;
import brivolin.nij.com.fprdplp.downloads.TabsPagerAdapter;
import brivolin.nij.com.fprdplp.downloads.WebViewCallback;
import brivolin.nij.com.fprdplp.rating.RateAppHelper;
import app.browser.homepage.ui.Fab;
import brivolin.nij.com.fprdplp.provider.MyProvider;
import shared.AdapterHolder;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public class BaseActivity extends AppCompatActivity implements OnSuggestionPickedListener, ViewPager.OnPageChangeListener, ActionMenuView.OnMenuItemClickListener, SearchView.OnQueryTextListener, SearchView.OnSuggestionListener, View.OnClickListener, WebViewCallback {
    /**
     * Package-private so the search listener classes in this package can read and drive the bar.
     */
    FloatingSearchView searchBar;
    private Fab fab;
    private ViewPager viewPager;
    private SmartTabLayout tabLayout;
    private Context context;
    private TabsPagerAdapter pagerAdapter;
    private SearchView searchView;
    private WebView webView;
    /**
     * Address used by the next download; the WebViewCallback methods set it, and onClick and
     * startDownload read it.
     */
    private String currentUrl;
    /**
     * Set once the browser page reports a downloadable address; onPageSelected shows the button on
     * page 1 only when this is true, and selectWebView clears it.
     */
    private boolean fabEnabled;
    /**
     * Package-private because SearchQueryListener and SearchTextWatcher add to and filter it.
     */
    SearchSuggestionAdapter suggestionAdapter;
    private String query;
    private MenuItem searchMenuItem;
    /**
     * Set on each non-URL submit from RemoteConfig; it chooses whether the Google video search
     * keeps or drops youtube.com results.
     */
    private boolean useVideoSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The rate prompt is checked before the layout is set, on every creation of the activity.
        RateAppHelper.showRateDialogIfNeeded(this);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);

        context = this;
        fab = (Fab)findViewById(R.id.fab);
        getResources().getColor(R.color.background_card);
        getResources().getColor(R.color.theme_accent);
        fab.setOnClickListener(this);
        String downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        searchBar = (FloatingSearchView)findViewById(R.id.search);
        // The adapter is created, stored in the field and given to the bar in one step, so the
        // listener on the next line attaches to the same instance.
        searchBar.setAdapter(suggestionAdapter = new SearchSuggestionAdapter(this, searchBar));
        suggestionAdapter.setOnSuggestionPickedListener(this);
        searchBar.setItemAnimator(new SearchItemAnimator(searchBar));
        searchBar.setDimBackgroundColor(Color.BLACK);
        searchBar.showNavigationIcon(false);
        searchBar.showProgress(false);
        searchBar.getMenu().findItem(R.id.menu_progress).setVisible(false);
        // Each helper listener keeps a reference to this activity and works on searchBar and
        // suggestionAdapter directly.
        searchBar.setOnIconClickListener(new SearchActivatedListener(this));
        searchBar.setOnSearchListener(new SearchQueryListener(this));
        searchBar.setOnMenuItemClickListener(this);
        searchBar.addTextChangedListener(new SearchTextWatcher(this));
        searchBar.setOnSearchFocusChangedListener(new SearchFocusListener(this));
        searchBar.setText("");
        viewPager = (ViewPager)findViewById(R.id.pager);
        pagerAdapter = new TabsPagerAdapter(getSupportFragmentManager(), this, this);
        viewPager.setAdapter(pagerAdapter);
        tabLayout = (SmartTabLayout)findViewById(R.id.viewpagertab);
        // The offscreen limit equals the tab count, so every page, including the browser fragment
        // and its WebView, stays alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(TabsPagerAdapter.titles.length);
        tabLayout.setViewPager(viewPager);
        // Page changes reach onPageSelected through the tab layout, which forwards them from the
        // pager it is bound to.
        tabLayout.setOnPageChangeListener(this);
        tabLayout.setDefaultTabTextColor(Color.BLACK);
        fab.setIdle(true);
// From API 23 the storage write permission must be granted at runtime, so it is requested here
// with request code 1 if it is not yet held.
if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){   
    int hasWriteStoragePermission = checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(this, new String[] {android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
  }
    }

    @Override
    public final void attachWebView(WebView view) {
        // Later search, back-key and download steps all act on the view stored here.
        this.webView = view;
    }

    @Override
    public final void detachWebView(WebView view) {
        this.webView = view;
    }

    @Override
    public final void openUrlWithTitle(String url, String title) {
        fab.setHighlighted(true);
        fabEnabled = true;
        this.currentUrl = url;
        SharedState.cachedTitle = "";
        fabEnabled = true;
        fab.highlightFor(700);
        this.showDownloadDialog(this.fab);
    }

    @Override
    public final void updateTitle(String title, String didCommitNavigation) {
        fab.setHighlighted(true);
        this.currentUrl = title;
        SharedState.cachedTitle = "";
        fab.highlightFor(700);
        fabEnabled = true;
        this.showDownloadDialog(this.fab);
    }

    @Override
    public final void saveTitle(String title, String url) {
        fab.setHighlighted(true);
        fabEnabled = true;
        String trimedTitle;
        if (!title.equals(this.webView.getTitle())) {
            trimedTitle = this.webView.getTitle();
        }
        String[] arraytitle = null;
        if (title.startsWith("[")) {
            trimedTitle = title.replace("[", "");
        } else {
            trimedTitle = title;
        }
        trimedTitle = trimedTitle.replace("]", "");
        // An address that contains a comma is cut at that comma.
        arraytitle = trimedTitle.split(",");
        for (int i = 0; i < arraytitle.length; i++) {
            arraytitle[i] = arraytitle[i].replace("\"", "");
        }
        this.currentUrl = arraytitle[0];
        fab.highlightFor(700);
        SharedState.cachedTitle = "";
        showDownloadDialog(fab);
    }

    @Override
    public final void openUrl(String title) {
        String trimedTitle;
        fab.setHighlighted(true);
        fabEnabled = true;
        if (!title.equals(this.webView.getTitle())) {
            trimedTitle = this.webView.getTitle();
        }
        trimedTitle = title.replace("[", "");
        trimedTitle = trimedTitle.replace("]", "");
        this.currentUrl = trimedTitle;
        fab.highlightFor(700);
        SharedState.cachedTitle = "";
        showDownloadDialog(this.fab);
    }

    @Override
    public final void selectWebView(WebView view) {
        fab.setIdle(true);
        if(!view.getUrl().startsWith("file")){
            searchBar.setText(view.getUrl());
        }else{
            searchBar.setText("");

        }
        useVideoSearch = false;
        fabEnabled = false;

    }

    private void showDownloadDialog(View itemView) {
        // The armed button shows at once when the Browser page is on screen, as onPageSelected(1)
        // shows it.
        if (webView != null && viewPager.getCurrentItem() == 1) {
            itemView.setVisibility(View.VISIBLE);
        }
        // The prompt draws a spotlight on itemView with the two texts and eases in with the given
        // interpolator.
        MaterialTapTargetPrompt.Builder prompt = new MaterialTapTargetPrompt.Builder(this);
        prompt.setPrimaryText(getString(R.string.newdownload)).setSecondaryText(getString(R.string.pressdownload)).setAnimationInterpolator(new FastOutSlowInInterpolator()).setTarget(itemView).show();
    }

    /**
     * Called by the dialog listeners. It adds title with currentUrl and type mp4 to the shared
     * download adapter, creating the adapter on first use, then scrolls smoothly to page 0.
     */
    public final void startDownload(String title) {
        if(AdapterHolder.downloadAdapter == null){
            AdapterHolder.downloadAdapter = new DownloadListAdapter(this);
        }
        String titleTxt = webView.getTitle();
        AdapterHolder.downloadAdapter.addDownload(title, currentUrl, "mp4");
        DownloadListAdapter.register(this);
        viewPager.setCurrentItem(0, true);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                    if ((webView != null) && (webView.canGoBack())) {
                        webView.goBack();
                        return true;
                    }

                    finish();
                    return true;

                }
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        // With no WebView yet, the fragment at index 1 is cast to BrowserFragment and given this
        // callback so it can attach one.
        if (this.webView == null) {
            BrowserFragment fragment = (BrowserFragment)this.pagerAdapter.getItem(1);
            fragment.setWebViewCallback(this);
        }

        if (position == 1) {
            if (fabEnabled) {
                // The grow animation plays only when the button was hidden, so reselecting page 1
                // does not replay it.
                if (fab.getVisibility() != View.VISIBLE) {
                    // The fab grows from its centre over 200 ms.
                    ScaleAnimation anim = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                    anim.setDuration(200L);
                    fab.startAnimation(anim);
                }

                fab.setVisibility(View.VISIBLE);
            }
        } else {
            // The first visit to a non-browser page creates the shared adapter; later visits tell
            // it to redraw.
            if (AdapterHolder.downloadAdapter != null) {
                AdapterHolder.downloadAdapter.notifyDataSetChanged();
            } else {
                AdapterHolder.downloadAdapter = new DownloadListAdapter(this);
            }
            if (pagerAdapter.getDownloadListView() != null) {
                // The index is count minus one; a list of 5 rows scrolls to row 4.
                pagerAdapter.getDownloadListView().smoothScrollToPosition(AdapterHolder.downloadAdapter.getCount()-1);
                pagerAdapter.getDownloadListView().invalidateViews();
                MotionEvent event = MotionEvent.obtain(100, 100, MotionEvent.ACTION_UP, 10,10, 0);
                pagerAdapter.getDownloadListView().onGlobalLayout();
                pagerAdapter.getDownloadListView().invalidate();
                pagerAdapter.getDownloadListView().requestLayout();
            }

            if (fab.getVisibility() == View.VISIBLE) {
                // The shrink pivot is the button's pivot plus its translation, in absolute pixels,
                // while the grow animation uses a relative centre of 0.5.
                float cx = fab.getPivotX() + fab.getTranslationX();
                float cy = fab.getPivotY() + fab.getTranslationY();
                ScaleAnimation anim = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F, cx, cy);
                anim.setDuration(200L);
                fab.startAnimation(anim);
            }
            // INVISIBLE keeps the button's layout space, so the page does not reflow when it
            // hides.
            fab.setVisibility(View.INVISIBLE);
        }

        DownloadListAdapter.unregister(this);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onSuggestionSelect(int position) {
        return true;
    }

    @Override
    public boolean onSuggestionClick(int position) {
        // suggest_text_1 is the standard suggestion text column of recent and web suggestions; the
        // row is read as a plain Cursor, as a host need not wrap the provider's cursor.
        Cursor item =(Cursor)this.searchView.getSuggestionsAdapter().getItem(position);
        int idx = item.getColumnIndex("suggest_text_1");
        this.query = item.getString(idx);
        viewPager.setCurrentItem(1, true);
        // Passing true submits the query, so onQueryTextSubmit runs next and loads the page.
        this.searchView.setQuery(item.getString(idx), true);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        this.query = query;
        viewPager.setCurrentItem(1, true);
        if (webView == null && pagerAdapter != null) {
            BrowserFragment fragment = (BrowserFragment) pagerAdapter.getItem(1);
            fragment.setWebViewCallback(this);
        }
        if (this.query.startsWith("http")) {
            if (!this.query.contains("youtube.com")) {
                webView.loadUrl(this.query);
            }
        } else {
            // RemoteConfig is read again on every submit, so a changed setting applies to the next
            // search.
            useVideoSearch = RemoteConfig.getInstance(context).isYoutubeAllowed();
            if (useVideoSearch) {
                if (webView != null) {
                    // The current page is blanked before the new one loads.
                    webView.clearView();
                    if (!RemoteConfig.getInstance(context).getSearchUrl().equals("") && RemoteConfig.getInstance(context).isCustomSearchEnabled()) {
                        if (!RemoteConfig.getInstance(context).getSearchUrl().equals("")) {
                            // URLEncoder.encode turns spaces into plus signs, so red car is
                            // appended as red+car.
                            webView.loadUrl(RemoteConfig.getInstance(context).getSearchUrl() + URLEncoder.encode(query));
                        } else {
                            webView.loadUrl("http://www.google.com/search?q=" + URLEncoder.encode(query) + "&tbm=vid");
                        }
                    } else {
                        webView.loadUrl("http://www.google.com/search?q=" + URLEncoder.encode(query) + "&tbm=vid");
                    }
                }
            } else if (webView != null) {
                webView.clearView();
                if (!RemoteConfig.getInstance(context).getSearchUrl().equals("") && RemoteConfig.getInstance(context).isCustomSearchEnabled()) {
                    if (!RemoteConfig.getInstance(context).getSearchUrl().equals("")) {
                        webView.loadUrl(RemoteConfig.getInstance(context).getSearchUrl() + URLEncoder.encode(query));
                    } else {
                        webView.loadUrl("http://www.google.com/search?q=" + URLEncoder.encode(query) + "+-site:youtube.com&tbm=vid");
                    }
                } else {
                    webView.loadUrl("http://www.google.com/search?q=" + URLEncoder.encode(query) + "+-site:youtube.com&tbm=vid");
                }
            }
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Mode 1 stores only the query line; it must match the mode the suggestions provider was
        // set up with.
        new SearchRecentSuggestions(this, MyProvider.authority, 1).saveRecentQuery(query, null);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false lets the SearchView do its default work of showing suggestions as text
        // changes.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView = pagerAdapter.getCurrentWebView();
        if (webView == null) {
            if (pagerAdapter != null) {
                BrowserFragment fragment = (BrowserFragment) pagerAdapter.getItem(1);
                fragment.setWebViewCallback(this);
            }
        }
        if (this.suggestionAdapter != null) {
            this.suggestionAdapter.reload();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_main, menu);
        SearchManager searchManager = (SearchManager)this.getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.menu_searc);
        this.searchMenuItem = searchItem;
        Drawable ico = this.getResources().getDrawable(R.drawable.ic_search_white_24dp);
        searchItem.setIcon(ico);
        SearchView searchView = (SearchView)MenuItemCompat.getActionView(this.searchMenuItem);
        this.searchView = searchView;
        // If the searchable lookup fails, the exception is only printed and the listeners below
        // are still attached.
        try {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(this.getComponentName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.searchView.setFocusable(false);
        this.searchView.setOnSuggestionListener(this);
        this.searchView.setOnQueryTextListener(this);
        this.searchView.setOnSuggestionListener(this);
        // Query refinement lets suggestion rows offer to copy their text into the field.
        this.searchView.setQueryRefinementEnabled(true);
        this.searchView.setQueryHint("");

        this.searchView.setQueryRefinementEnabled(true);
        // The SearchView starts collapsed to its icon and the keyboard is kept hidden.
        this.searchView.setIconified(true);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        );
        Drawable dr = this.getResources().getDrawable(R.drawable.ic_more_vert_white_24dp);
        dr.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
        // The items onOptionsItemSelected answers by their numeric ids.
        menu.add(0, 8, 0, R.string.rate_title);
        menu.add(0, 18, 0, R.string.clearh_title);
        menu.add(0, 19, 0, R.string.share_title);
        menu.add(0, 20, 0, R.string.mail_title);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int opt = item.getItemId();
        if (opt == 8){
            try{
            // Opens this app's store listing; if no store app exists, ActivityNotFoundException is
            // caught and nothing happens.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getPackageName()));
        startActivity(intent);
        }
            catch(android.content.ActivityNotFoundException anfe){

            }
        }
        else if(opt==18){
            // Uses the same authority and mode as the save in onQueryTextSubmit, so it clears that
            // history.
            SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this, MyProvider.authority, 1);
            suggestions.clearHistory();
        }
        else if(opt==19){
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("plain/text");
            sendIntent.putExtra(Intent.EXTRA_TEXT,"Hi I am using " + this.getResources().getString(R.string.app_name) + " , Try it now via url : market://details?id=" + this.getPackageName());

            // Only this second intent, of type text/plain with the same text, is started.
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, sendIntent.getStringExtra(Intent.EXTRA_TEXT));

            startActivity(share);
        }
        else if(opt==20){
            Intent email = new Intent(Intent.ACTION_SEND);
            email.setType("text/email");
            email.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@app.example" });
            email.putExtra(Intent.EXTRA_SUBJECT, this.getResources().getString(R.string.app_name));
            email.putExtra(Intent.EXTRA_TEXT, "");
            // The mail intent goes through a chooser so the user can pick a mail app.
            this.startActivity(Intent.createChooser(email, "Send Feedback:"));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        context = this;
        final String url = this.currentUrl;
        final String title = webView.getTitle();

        new Handler().postDelayed(new DownloadTask(this,url,title), 100L);
        DownloadListAdapter.unregister(this);
    }

    static void checkTitleEmpty(SearchSuggestion promptSuggestion) {
        TextUtils.isEmpty(promptSuggestion.getUrl());
    }

    @Override
    public final void onSuggestionPicked(SearchSuggestion query) {
        this.searchBar.setActivated(false);
        query.setUrl(this.buildSearchUrl(query.getQuery()));
        this.suggestionAdapter.addSuggestion(query.getQuery(), query.getUrl());
        this.searchBar.setText(query.getUrl());
        this.onQueryTextSubmit(query.getQuery());
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_tts:
                String rec_txt = this.getString(R.string.speech_prompt);
                Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "web_search");
                intent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault());
                intent.putExtra("android.speech.extra.PROMPT", rec_txt);

                try {
                    this.startActivityForResult(intent, 42);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, this.getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.menu_clear:
                this.searchBar.setText(null);
                this.searchBar.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                break;
        }

        return true;
    }

    /**
     * Returns text starting with http unchanged. Other text becomes a Google video search that
     * keeps youtube.com results when the hello_world string equals 1 or RateAppHelper's flag is
     * set, and drops them otherwise. For example, cats with neither set gives
     * q=cats+-site:youtube.com&tbm=vid.
     */
    final String buildSearchUrl(String keyword) {
        String url = keyword;
        if (!keyword.startsWith("http")) {
            boolean isStateAr = getResources().getString(R.string.hello_world).equals("1");
            boolean isUseNewFlagSet = RateAppHelper.isUseNewFlagSet(this);
            if (isStateAr || isUseNewFlagSet) {
                url = "http://www.google.com/search?q=" + URLEncoder.encode(keyword) + "&tbm=vid";
            } else {
                url = "http://www.google.com/search?q=" + URLEncoder.encode(keyword) + "+-site:youtube.com&tbm=vid";
            }
        }

        return url;
    }

}
