package android.support.v4.app;

import android.view.ViewGroup;

/**
 * Stand-in for the support library's fragment pager adapter, under the name an obfuscated build
 * gives it: a(int) gives each page's fragment, a() the page count, b(int) a page title.
 */
public abstract class ap {
    private final x fragmentManager;

    public ap(x fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract l a(int position);

    public abstract int a();

    public abstract CharSequence b(int position);

    /**
     * Adds the fragment of the page to the container and commits at once, so its view is built as
     * soon as the activity reaches the state that creates fragment views.
     */
    public l instantiateItem(ViewGroup container, int position) {
        l page = a(position);
        fragmentManager.manager.beginTransaction().add(container.getId(), page).commit();
        fragmentManager.manager.executePendingTransactions();
        return page;
    }
}
