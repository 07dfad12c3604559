package brivolin.nij.com.fprdplp.downloads;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.webkit.WebView;
import android.widget.AbsListView;

import brivolin.nij.com.fprdplp.R;
import brivolin.nij.com.fprdplp.base.BrowserFragment;
import brivolin.nij.com.fprdplp.base.ItemListFragment;
import brivolin.nij.com.fprdplp.base.SettingsFragment;

public final class TabsPagerAdapter extends FragmentPagerAdapter {
	 /**
	  * Static, so every instance shares the last constructor's titles. Before any construction it
	  * is empty and pageCount is 0.
	  */
	 public static String[] titles = new String[0];
	   private int pageCount = titles.length;
	   private BrowserFragment secondPage;
	private ItemListFragment firstPage;
	private SettingsFragment thirdPage;
	private final WebViewCallback listener;
	 public TabsPagerAdapter(FragmentManager fm,Context context
			 ,WebViewCallback listener) {
	        super(fm);
	        // Order must match createPage(int): 0 list, 1 browser, 2 settings.
	        this.titles = new String[]{context.getResources().getString(R.string.Downloads), context.getResources().getString(R.string.Browser), context.getResources().getString(R.string.action_settings)};
	        this.pageCount = titles.length;
			this.listener=listener;
	    }

	public Fragment createPage(int position) {
		 if (position == 1) {
			secondPage = new BrowserFragment();	
			secondPage.setWebViewCallback(listener);
			return secondPage;
		}
		else if (position == 2) {
			thirdPage = new SettingsFragment();
			return thirdPage;
		}
		else {
			firstPage = ItemListFragment.newInstance("kkk", "ll");
			return firstPage;
		}
	}
	/**
	 * The page already built for that position, so the pager keeps showing it; createPage(int)
	 * builds one only when there is none yet.
	 */
	@Override
	public Fragment getItem(int position) {
		Fragment page = position == 1 ? secondPage : position == 2 ? thirdPage : firstPage;
		return page != null ? page : createPage(position);
	}
	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo keeps any non-negative position in range, e.g. 4 % 3 = 1.
		return titles[position % titles.length];  
	}

	@Override
	public int getCount() {
		return pageCount;
	}
	/**
	 * Null until createPage(1) has built the browser page.
	 */
	public WebView getCurrentWebView() {
		if(secondPage!=null)
		{
		return secondPage.getWebView();
		}
		else
		{
			return null;
		}
	}
	public AbsListView getDownloadListView() {
		// When firstPage is null, createPage(0) creates and stores a new list fragment, which is then used.
		if(firstPage==null&&createPage(0)==null)
		{
			return null;
		}
		return firstPage.getListView();
	}

}
