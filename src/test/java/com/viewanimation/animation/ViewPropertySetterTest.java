/*
 * Sets each view property through ViewPropertySetter and reads it back with the View's own getter;
 * all ten values are compared as one string, so a failure shows every property at once.
 */
package com.viewanimation.animation;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public final class ViewPropertySetterTest {
    @Test
    public void eachSetterGivesTheViewTheValue() {
        View view = new View(RuntimeEnvironment.getApplication());
        ViewPropertySetter.setPivotX(view, 7);
        ViewPropertySetter.setPivotY(view, 9);
        ViewPropertySetter.setAlpha(view, 0.5f);
        ViewPropertySetter.setRotation(view, 45);
        ViewPropertySetter.setRotationX(view, 45);
        ViewPropertySetter.setRotationY(view, 45);
        ViewPropertySetter.setScaleX(view, 3);
        ViewPropertySetter.setScaleY(view, 3);
        ViewPropertySetter.setTranslationX(view, 8);
        ViewPropertySetter.setTranslationY(view, 8);
        float[] actual = {view.getPivotX(), view.getPivotY(), view.getAlpha(), view.getRotation(), view.getRotationX(),
                view.getRotationY(), view.getScaleX(), view.getScaleY(), view.getTranslationX(), view.getTranslationY()};
        // Arrays.toString prints each float with a decimal part, so 7 appears as "7.0".
        assertEquals("[7.0, 9.0, 0.5, 45.0, 45.0, 45.0, 3.0, 3.0, 8.0, 8.0]", java.util.Arrays.toString(actual));
    }
}
