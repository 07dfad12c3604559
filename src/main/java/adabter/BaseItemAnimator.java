/*
 * Item animator that gets its add and remove animations from the subclass. animateAdd and
 * animateRemove ask the subclass for an animation. run then gives the row's view animator an
 * ItemAnimationEndListener and the add or remove duration. When that animation ends, the listener
 * calls finish, which sends RecyclerView the matching finished event. For adds, animateAddStart
 * runs before the animation is asked for, so the row begins from its start state.
 */
package adabter;

import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

/**
 * Item animator whose add and remove animations come from the subclass: animateAddStart sets the
 * start state of an added row, animateRemoveStart gives the animation showing it and
 * animateRemoveEnd the one hiding a removed row. A null animation finishes at once. Moves and
 * changes are DefaultItemAnimator's.
 */
public abstract class BaseItemAnimator extends DefaultItemAnimator {

    protected abstract void animateAddStart(RecyclerView.ViewHolder holder);

    protected abstract ViewPropertyAnimatorCompat animateRemoveStart(RecyclerView.ViewHolder holder);

    protected abstract ViewPropertyAnimatorCompat animateRemoveEnd(RecyclerView.ViewHolder holder);

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        animateAddStart(holder);
        return run(holder, animateRemoveStart(holder), true, getAddDuration());
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        return run(holder, animateRemoveEnd(holder), false, getRemoveDuration());
    }

    /**
     * ViewPropertyAnimatorCompat drives the row's own ViewPropertyAnimator, so the duration and end
     * listener are set there and it starts on the next frame. Returns false: nothing waits for runPendingAnimations.
     */
    private boolean run(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation, boolean add, long duration) {
        // The listener is built before the branch, so the instant path and the animated path both
        // end in the same finish call.
        ItemAnimationEndListener listener = new ItemAnimationEndListener(this, holder, add);
        // On this path finish runs before animateAdd or animateRemove returns, so the finished
        // event is sent at once.
        if (animation == null)
            listener.onAnimationEnd(null);
        else
            holder.itemView.animate().setDuration(duration).setListener(listener);
        return false;
    }

    /**
     * A removed row gets its alpha back, as its view may be reused.
     */
    final void finish(RecyclerView.ViewHolder holder, boolean add) {
        // add was fixed when run created the listener, so each holder gets the event of the kind
        // it was started with.
        if (add) {
            dispatchAddFinished(holder);
        } else {
            // Alpha is restored before the event is sent, so the holder is back at full alpha
            // before RecyclerView gets it again.
            holder.itemView.setAlpha(1f);
            dispatchRemoveFinished(holder);
        }
    }
}
