package com.viewanim.library.effects;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Stand-in for the view animation library's effects; Shake swings the view sideways on
 * translationX and settles it back at 0.
 */
public enum AnimationTechnique {
    Shake;

    Animator create(View view) {
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0, 25, -25, 25, -25, 15, -15, 6, -6, 0);
    }
}
