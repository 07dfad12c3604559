/*
 * Launches the main activity under Robolectric, lets queued main-looper work run, then prints the
 * window title, every tab label, the search bar's text and the label of the page the pager
 * currently shows.
 */
package brivolin.nij.com.fprdplp;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import adabter.FloatingSearchView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import brivolin.nij.com.fprdplp.downloads.TabsPagerAdapter;

/**
 * The README's start example: launches MainActivity in Robolectric and prints what the main screen
 * shows. Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public final class StartApp {
    @Test
    public void start() {
        MainActivity activity = AppHost.start().get();
        // Idling first runs the tasks posted during launch, so the printed values reflect the
        // settled screen rather than the state right after creation.
        ShadowLooper.idleMainLooper();
        FloatingSearchView bar = activity.findViewById(R.id.search);
        ViewPager pager = activity.findViewById(R.id.pager);
        SmartTabLayout tabs = activity.findViewById(R.id.viewpagertab);
        System.out.println("Title: " + activity.getTitle());
        StringBuilder titles = new StringBuilder();
        // The pager adapter's page count bounds the loop, and each tab view is cast to TextView;
        // for two tabs the first label gets no separator, giving "A | B".
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.append(i == 0 ? "" : " | ").append(((TextView) tabs.getTabAt(i)).getText());
        }
        System.out.println("Tabs: " + titles);
        System.out.println("Search bar text: \"" + bar.getText() + "\"");
        // The label is looked up in TabsPagerAdapter.titles by pager position, so that array needs
        // an entry for every page.
        System.out.println("Current page: " + TabsPagerAdapter.titles[pager.getCurrentItem()]);
    }
}
