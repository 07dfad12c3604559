package com.viewanim.library.effects;

import android.view.View;

/**
 * Stand-in for the view animation library's runner: runs a technique on a view for a duration.
 */
public final class AnimationRunner {
    private final AnimationTechnique technique;
    private long duration;

    private AnimationRunner(AnimationTechnique technique) {
        this.technique = technique;
    }

    public static AnimationRunner of(AnimationTechnique technique) {
        return new AnimationRunner(technique);
    }

    public AnimationRunner setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public void animate(View view) {
        technique.create(view).setDuration(duration).start();
    }
}
