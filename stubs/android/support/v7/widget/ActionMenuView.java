package android.support.v7.widget;

import android.content.Context;

/**
 * Stand-in for the appcompat action menu view; the framework ActionMenuView with its own
 * OnMenuItemClickListener.
 */
public class ActionMenuView extends android.widget.ActionMenuView {

    public ActionMenuView(Context context) {
        super(context);
    }
}
