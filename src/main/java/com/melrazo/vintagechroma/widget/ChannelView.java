/*
 * Builds one labelled slider row for a single colour channel. The constructor first takes the
 * channel's starting value from the given colour and checks that it lies within the channel's
 * min..max. It then inflates the row and fills its label, value text and SeekBar. The SeekBar gets
 * a SeekBarListener that holds this view and the text view. The listener field receives the
 * colour-change target from outside and is cleared when the view leaves the window.
 */
package com.melrazo.vintagechroma.widget;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melrazo.vintagechroma.VintageChromaConfig;
import com.melrazo.vintagechroma.colormode.Channel;

import brivolin.nij.com.fprdplp.R;

public final class ChannelView extends RelativeLayout {

    final Channel channel;
    /**
     * Compared with VintageChromaConfig.COLOR_FORMAT_HEX to choose hex or decimal value text.
     */
    private final int format;
    /**
     * Package-private so other classes in this package can reach the target set through
     * setListener; it is null until set and again after detach.
     */
    ColorChangeListener listener;
    private Context context;

    public ChannelView(Channel channel, int currentColor, int format, Context context) {
        super(context);
        this.channel = channel;
        this.format = format;
        this.context = context;

        // Writes the extracted value into the Channel object itself, so the shared channel
        // instance carries the start value.
        channel.setProgress(channel.getExtractor().extract(currentColor));

        // Out-of-range start values are rejected before any layout is inflated, with an
        // IllegalArgumentException naming the channel class and its range.
        if (channel.getProgress() < channel.getMin() || channel.getProgress() > channel.getMax()) {
            throw new IllegalArgumentException("Initial progress for channel: "
                    + channel.getClass().getSimpleName() + " must be between "
                    + channel.getMin() + " and " + channel.getMax());
        }

        View row = inflate(context, R.layout.channel_row, this);

        TextView label = (TextView) row.findViewById(R.id.label);
        label.setText(this.context.getString(channel.getNameResId()));

        TextView textView = (TextView) row.findViewById(R.id.progress_text);
        setProgressText(textView, channel.getProgress());

        SeekBar seekBar = (SeekBar) row.findViewById(R.id.seekbar);
        // The SeekBar's max is the channel's max; its lower end is left at SeekBar's default.
        seekBar.setMax(channel.getMax());
        seekBar.setProgress(channel.getProgress());
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this, textView));
    }

    /**
     * Hex format prints lowercase digits without padding, so 255 gives "ff" and 10 gives "a"; any
     * other format prints decimal, such as "255".
     */
    final void setProgressText(TextView view, int progress) {
        view.setText(format == VintageChromaConfig.COLOR_FORMAT_HEX
                ? Integer.toHexString(progress)
                : String.valueOf(progress));
    }

    public final void setListener(ColorChangeListener listener) {
        this.listener = listener;
    }

    public final Channel getChannel() {
        return channel;
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        listener = null;
    }
}
