package app.browser.homepage.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.viewanim.library.effects.AnimationRunner;
import com.viewanim.library.effects.AnimationTechnique;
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
     * This override ignores the visibility argument and only runs a 700 ms shake on the button.
     */
    @Override
    public final void a(int visibility) {
        AnimationRunner.of(AnimationTechnique.Shake)
                .setDuration(700L)
                .animate(this);
    }


}
