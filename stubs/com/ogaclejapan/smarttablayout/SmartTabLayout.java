package com.ogaclejapan.smarttablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the tab strip library: a row of tabs, one per pager page and titled by the pager's
 * adapter; a click on a tab makes its page current.
 */
public class SmartTabLayout extends LinearLayout implements View.OnClickListener {
    private ViewPager pager;

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Builds one tab per page of the pager's adapter. */
    public void a(ViewPager pager) {
        this.pager = pager;
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(this);
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0F));
        }
    }

    /** Page-change listener, added to the pager. */
    public void a(ViewPager.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
    }

    /** Text colour of the tabs built so far. */
    public void a(int color) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(color);
        }
    }

    @Override
    public void onClick(View tab) {
        pager.setCurrentItem(indexOfChild(tab), true);
    }
}
