/*
 * Starts MainActivity through AppHost and checks its first screen. It expects a storage permission
 * request, the support action bar's title, a visible search view and a hidden fab. It then expects
 * three tabs titled Downloads, Browser and Settings, and a pager on its first page whose pages
 * hold a list, a web view and a preference screen.
 */
package brivolin.nij.com.fprdplp;

import android.Manifest;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.yarolegovich.mp.MaterialPreferenceScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static brivolin.nij.com.fprdplp.AppHost.find;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public final class MainActivityTest {
    @Test
    public void startShowsSearchBarTabsAndPages() {
        MainActivity activity = AppHost.start().get();
        assertTrue(MainActivity.initialized);
        assertEquals(activity, MainActivity.instance);
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // The framework action bar is absent, so the bar shown is the support one.
        assertNull(activity.getActionBar());
        assertEquals("Video Browser", activity.getSupportActionBar().getTitle().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search).getVisibility());
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.fab).getVisibility());

        SmartTabLayout tabs = activity.findViewById(R.id.viewpagertab);
        String[] titles = {"Downloads", "Browser", "Settings"};
        // The tab strip's first child holds one view per tab, so its child count equals the number
        // of titles.
        assertEquals(titles.length, ((ViewGroup) tabs.getChildAt(0)).getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) tabs.getTabAt(i)).getText().toString());
        }
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(0, pager.getCurrentItem());
        // Pages are checked by child index in tab order: list first, web view second, preference
        // screen third.
        assertNotNull(find((ViewGroup) pager.getChildAt(0), ListView.class));
        assertNotNull(find((ViewGroup) pager.getChildAt(1), WebView.class));
        assertNotNull(find((ViewGroup) pager.getChildAt(2), MaterialPreferenceScreen.class));
    }
}
