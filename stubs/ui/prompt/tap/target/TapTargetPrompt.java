package ui.prompt.tap.target;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Stand-in for the tap target prompt library: show() opens a popup at the target holding the
 * primary and secondary texts, faded in with the interpolator; a touch outside closes it.
 */
public class TapTargetPrompt {
    private final Activity activity;
    private CharSequence primaryText;
    private CharSequence secondaryText;
    private Interpolator interpolator;
    private View target;

    public TapTargetPrompt(Activity activity) {
        this.activity = activity;
    }

    public TapTargetPrompt setPrimaryText(CharSequence text) {
        primaryText = text;
        return this;
    }

    public TapTargetPrompt setSecondaryText(CharSequence text) {
        secondaryText = text;
        return this;
    }

    public TapTargetPrompt setAnimationInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public TapTargetPrompt setTarget(View target) {
        this.target = target;
        return this;
    }

    public void show() {
        TextView text = new TextView(activity);
        text.setText(primaryText + "\n" + secondaryText);
        text.setAlpha(0.0F);
        PopupWindow popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(target);
        text.animate().alpha(1.0F).setInterpolator(interpolator);
    }
}
