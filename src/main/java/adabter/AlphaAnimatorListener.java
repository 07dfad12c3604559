/*
 * Applies each frame of an integer-valued animation as the alpha of the search view's background
 * drawable.
 */
package adabter;

import android.animation.ValueAnimator;

final class AlphaAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    private FloatingSearchView view;

    AlphaAnimatorListener(FloatingSearchView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, because the cast fails on a float animator.
        int alphaValue = (int) animation.getAnimatedValue();
        view.backgroundDrawable.setAlpha(alphaValue);
    }
}
