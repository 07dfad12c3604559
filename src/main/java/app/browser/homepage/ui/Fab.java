/*
 * Floating action button whose override of the inherited method a plays a shake animation instead
 * of acting on visibility.
 */
package app.browser.homepage.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.github.clans.fab.FloatingActionButton;

public class Fab extends FloatingActionButton {

    public Fab(Context context) {
        super(context);
    }

    public Fab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Fab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The visibility argument is never read; each call just starts a 700 ms shake on this button.
     */
    @Override
    public final void a(int visibility) {
        YoYo.with(Techniques.Shake)
                .duration(700L)
                .playOn(this);
    }


}
