package android.support.v4.view;

import android.view.View;

/**
 * Stand-in for the support library's view compat helper, under the name an obfuscated build gives
 * it: a sets alpha, b translationY, c translationX; m(View) gives the view's property animator.
 */
public final class ac {

    public static void a(View view, float alpha) {
        view.setAlpha(alpha);
    }

    public static void b(View view, float translationY) {
        view.setTranslationY(translationY);
    }

    public static void c(View view, float translationX) {
        view.setTranslationX(translationX);
    }

    public static bf m(View view) {
        return new bf(view.animate());
    }
}
