/*
 * Builds an RGB ChromaView and checks the display and colour each channel's SeekBar produces. Each
 * channel gets one row in channel_container, showing a label, a formatted value and a SeekBar.
 * Moving a SeekBar updates the row's text, getColor() and the preview background together.
 * bindButtons then shows the button bar and routes its two buttons to a ColorCallback.
 */
package com.melrazo.vintagechroma.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melrazo.vintagechroma.VintageChromaConfig;
import com.melrazo.vintagechroma.colormode.ChromaType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import brivolin.nij.com.fprdplp.R;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public final class ChromaViewTest {
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void seekBarsDriveTextPreviewAndConfirmedColour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // rgb(255, 10, 0) with hex format gives each row its starting progress and text.
        ChromaView view = new ChromaView(Color.rgb(255, 10, 0), ChromaType.RGB, VintageChromaConfig.COLOR_FORMAT_HEX, activity);
        ViewGroup rows = view.findViewById(R.id.channel_container);
        assertEquals(3, rows.getChildCount());
        String[] labels = {"R", "G", "B"};
        // Hex values are lower case with no zero padding: 255 is "ff", 10 is "a" and 0 is "0".
        String[] values = {"ff", "a", "0"};
        for (int i = 0; i < 3; i++) {
            assertEquals(labels[i], text(rows.getChildAt(i), R.id.label));
            assertEquals(values[i], text(rows.getChildAt(i), R.id.progress_text));
        }
        // Row index 1 is the green channel, in the R, G, B order checked above.
        SeekBar green = rows.getChildAt(1).findViewById(R.id.seekbar);
        assertEquals(10, green.getProgress());
        green.setProgress(200);
        int picked = Color.rgb(255, 200, 0);
        // 200 is 0xc8, so the text reads "c8".
        assertEquals("c8", text(rows.getChildAt(1), R.id.progress_text));
        assertEquals(picked, view.getColor());
        assertEquals(picked, ((ColorDrawable) view.findViewById(R.id.color_view).getBackground()).getColor());

        List<String> calls = new ArrayList<>();
        view.bindButtons(new ColorCallback() {
            public void onColorSelected(int color) {
                calls.add("selected " + Integer.toHexString(color));
            }

            public void onCancel() {
                calls.add("cancel");
            }
        });
        assertEquals(View.VISIBLE, view.findViewById(R.id.button_bar).getVisibility());
        view.findViewById(R.id.positive_button).performClick();
        view.findViewById(R.id.negative_button).performClick();
        // The positive button reports the current colour, ffffc800 (alpha ff, red ff, green c8,
        // blue 00); the negative button reports a cancel.
        assertEquals("[selected ffffc800, cancel]", calls.toString());

        ChromaView decimal = new ChromaView(Color.rgb(255, 10, 0), ChromaType.RGB, VintageChromaConfig.DEFAULT_FORMAT, activity);
        // With DEFAULT_FORMAT the same green channel shows the decimal "10" instead of "a".
        assertEquals("10", text(((ViewGroup) decimal.findViewById(R.id.channel_container)).getChildAt(1), R.id.progress_text));
    }
}
