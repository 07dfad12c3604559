package android.support.v4.view;

import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

/**
 * Stand-in for the support library's view property animator, under the name an obfuscated build
 * gives it; hands each chained call on to the view's ViewPropertyAnimator.
 */
public final class bf {
    private final ViewPropertyAnimator animator;

    bf(ViewPropertyAnimator animator) {
        this.animator = animator;
    }

    /** Animates alpha to the value. */
    public bf a(float alpha) {
        animator.alpha(alpha);
        return this;
    }

    /** Animates translationY to the value. */
    public bf c(float translationY) {
        animator.translationY(translationY);
        return this;
    }

    /** Start delay in ms. */
    public bf b(long delay) {
        animator.setStartDelay(delay);
        return this;
    }

    public bf a(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
        return this;
    }
}
