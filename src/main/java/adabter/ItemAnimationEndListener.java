/*
 * Takes an ended view animation back to BaseItemAnimator.finish. run also calls it directly, with
 * a null Animator, when there is no animation.
 */
package adabter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView;

/**
 * Tells a BaseItemAnimator that the add or remove animation of a row ended or was cancelled.
 */
final class ItemAnimationEndListener extends AnimatorListenerAdapter {

    private BaseItemAnimator animator;
    private RecyclerView.ViewHolder holder;
    private boolean add;

    ItemAnimationEndListener(BaseItemAnimator animator, RecyclerView.ViewHolder holder, boolean add) {
        this.animator = animator;
        this.holder = holder;
        this.add = add;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The listener is removed first, so a later animation on the same, possibly reused, view
        // does not call back here.
        holder.itemView.animate().setListener(null);
        animator.finish(holder, add);
    }
}
