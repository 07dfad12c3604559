package brivolin.nij.com.fprdplp;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.yarolegovich.mp.MaterialPreferenceScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public final class MainActivityTest {
    @Test
    public void startShowsSearchBarTabsAndPages() {
        MainActivity activity = AppHost.start().get();
        assertTrue(MainActivity.initialized);
        assertEquals(activity, MainActivity.instance);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search).getVisibility());
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.fab).getVisibility());

        ViewGroup tabs = activity.findViewById(R.id.viewpagertab);
        String[] titles = {"Downloads", "Browser", "Settings"};
        assertEquals(titles.length, tabs.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
        }
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(View.VISIBLE, pager.getChildAt(0).getVisibility());
        assertNotNull(find((ViewGroup) pager.getChildAt(0), ListView.class));
        assertNotNull(find((ViewGroup) pager.getChildAt(1), WebView.class));
        assertNotNull(find((ViewGroup) pager.getChildAt(2), MaterialPreferenceScreen.class));
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
