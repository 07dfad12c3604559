/*
 * Animates the floating bar's suggestion rows. animateAddStart places a new row one row-height
 * above its spot at zero alpha, and animateRemoveStart returns the animation that slides it down
 * and fades it in, staggered by position. animateRemoveEnd fades a row out, and moves finish at
 * once. The positioning only happens while the bar is activated.
 */
package brivolin.nij.com.fprdplp.base;

import adabter.BaseItemAnimator;
import adabter.FloatingSearchView;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

 final class SearchItemAnimator  extends BaseItemAnimator {
    private final FloatingSearchView searchBar;
    private static final Interpolator decelerate = new DecelerateInterpolator(3.0F);
    private static final Interpolator accelerate = new AccelerateInterpolator(3.0F);

    public SearchItemAnimator(FloatingSearchView searchBar) {
        this.searchBar = searchBar;
        // Adds and removes take 150 ms; the stagger in animateRemoveStart uses half of the add
        // duration per row.
        setAddDuration(150L);
        setRemoveDuration(150L);
    }

    @Override
    protected final void animateAddStart(RecyclerView.ViewHolder holder) {
        if (searchBar.isActivated()) {
            ViewCompat.setAlpha(holder.itemView, 0.0F);
            // A negative offset of the row's own height makes it appear to drop into place.
            ViewCompat.setTranslationY(holder.itemView, (float)(-holder.itemView.getHeight()));
            ViewCompat.setTranslationX(holder.itemView, 0.0F);
        }

    }

    @Override
    protected final ViewPropertyAnimatorCompat animateRemoveStart(RecyclerView.ViewHolder holder) {
        if (!searchBar.isActivated()) {
            // Returning null gives no animation while the bar is inactive.
            return null;
        } else {
            // The delay is 75 ms per position, so the row at position 3 starts after 225 ms.
            return ViewCompat.animate(holder.itemView).translationY(0.0F).alpha(1.0F).setStartDelay(this.getAddDuration() / 2 * holder.getLayoutPosition()).setInterpolator(decelerate);
        }
    }

    @Override
    protected final ViewPropertyAnimatorCompat animateRemoveEnd(RecyclerView.ViewHolder holder) {
        return ViewCompat.animate(holder.itemView).alpha(0.0F).setStartDelay(0L).setInterpolator(accelerate);
    }

    @Override
    public final boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        // Reports the move as finished at once, and returning false tells RecyclerView that no
        // move animation is pending.
        this.dispatchMoveFinished(holder);
        return false;
    }
}
