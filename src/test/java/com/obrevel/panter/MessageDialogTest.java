/*
 * Exercises MessageDialog through its chained setters, showing each dialog and then reading its
 * views and clicking its buttons. The dialog type decides which views are visible: the plain
 * message, the input field or the selection list. Each test instance builds its own Activity.
 * calls records callback invocations in order, so a single assertion can check both which
 * callbacks ran and which did not.
 */
package com.obrevel.panter;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrevel.panter.animation.AnimationStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import brivolin.nij.com.fprdplp.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public final class MessageDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> calls = new ArrayList<>();

    private String text(MessageDialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void messageDialogShowsHeaderAndDismissesThroughDefaultButton() {
        // The setters return the dialog, so it can be configured in one chain before show().
        MessageDialog d = new MessageDialog(activity).setHeaderPattern(R.drawable.ic_download).setHeaderText("Head")
                .setMessage("Body");
        d.show();
        assertEquals("Body", text(d, R.id.message));
        ImageView pattern = d.findViewById(R.id.header_pattern);
        // Checks that the header image was created from the exact drawable resource passed in.
        assertEquals(R.drawable.ic_download, shadowOf(pattern.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, d.findViewById(R.id.header_title).getVisibility());
        assertEquals("Head", text(d, R.id.header_title));
        assertEquals(View.GONE, d.findViewById(R.id.input).getVisibility());
        assertEquals(activity.getString(R.string.dialog_positive), text(d, R.id.positive));
        // By default the dialog is not dismissible, so a back press leaves it showing.
        d.onBackPressed();
        assertTrue(d.isShowing());
        // With no positive callback set, the default button still dismisses the dialog.
        d.findViewById(R.id.positive).performClick();
        assertFalse(d.isShowing());

        MessageDialog cancelable = new MessageDialog(activity).setDismissible(true);
        cancelable.show();
        // A dialog with no header pattern or text hides the whole header.
        assertEquals(View.GONE, cancelable.findViewById(R.id.header).getVisibility());
        cancelable.onBackPressed();
        assertFalse(cancelable.isShowing());
    }

    /**
     * Builds a shown INPUT dialog whose callbacks all append to calls, so their order can be
     * asserted.
     */
    private MessageDialog inputDialog() {
        MessageDialog d = new MessageDialog(activity).setType(DialogType.INPUT)
                .setInput("start", input -> calls.add("input " + input))
                .setPositiveButton("Go", () -> calls.add("positive"))
                .setNegativeButton("No", () -> calls.add("negative"));
        d.show();
        return d;
    }

    @Test
    public void inputDialogHandsTypedTextToInputCallback() {
        MessageDialog d = inputDialog();
        EditText input = d.findViewById(R.id.input);
        assertEquals("start", input.getText().toString());
        assertEquals(View.GONE, d.findViewById(R.id.message).getVisibility());
        assertEquals("Go", text(d, R.id.positive));
        input.setText("typed");
        // In input mode, the positive click passes the typed text to the input callback;
        // "positive" never appears in calls.
        d.findViewById(R.id.positive).performClick();
        assertFalse(d.isShowing());

        MessageDialog empty = inputDialog();
        ((EditText) empty.findViewById(R.id.input)).setText("");
        empty.findViewById(R.id.positive).performClick();
        // Empty input still dismisses the dialog but adds no entry to calls.
        assertFalse(empty.isShowing());

        MessageDialog cancelled = inputDialog();
        cancelled.findViewById(R.id.negative).performClick();
        assertFalse(cancelled.isShowing());
        // Only the typed text and the negative click were recorded, in that order.
        assertEquals("[input typed, negative]", calls.toString());
    }

    @Test
    public void singleSelectionShowsListAndEachStyleItsWindowAnimation() {
        MessageDialog d = new MessageDialog(activity).setType(DialogType.SINGLE_SELECTION);
        d.show();
        assertEquals(View.VISIBLE, d.findViewById(R.id.recyclerView).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.input).getVisibility());
        // With no label set, single selection uses its own default positive label.
        assertEquals(activity.getString(R.string.dialog_positive_single_selection_default), text(d, R.id.positive));
        d.findViewById(R.id.positive).performClick();
        assertFalse(d.isShowing());

        int[] styles = {AnimationStyle.SLIDE, AnimationStyle.POP, AnimationStyle.SIDE, AnimationStyle.NONE};
        // One style resource for each of the first three entries in styles; NONE has no entry.
        int[] expected = {R.style.SlideAnimation, R.style.PopAnimation, R.style.SideAnimation};
        for (int i = 0; i < styles.length; i++) {
            MessageDialog styled = new MessageDialog(activity).setAnimationStyle(styles[i]);
            styled.show();
            int animation = styled.getWindow().getAttributes().windowAnimations;
            if (i < expected.length) {
                assertEquals(expected[i], animation);
            } else {
                for (int style : expected) {
                    assertNotEquals(style, animation);
                }
            }
        }
    }
}
