package android.support.v4.view;

/**
 * Stand-in for the support library's page-change listener, under the name an obfuscated build
 * gives it: a(int, float, int) scrolled, a(int) page selected, b_(int) scroll state changed.
 */
public interface ax {

    void a(int position, float positionOffset, int positionOffsetPixels);

    void a(int position);

    void b_(int state);
}
