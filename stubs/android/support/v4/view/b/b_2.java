package android.support.v4.view.b;

import android.view.animation.PathInterpolator;

/**
 * Stand-in for the support library's fast-out-slow-in interpolator, under the name an obfuscated
 * build gives it: the standard material easing curve.
 */
public final class b_2 extends PathInterpolator {

    public b_2() {
        super(0.4F, 0.0F, 0.2F, 1.0F);
    }
}
