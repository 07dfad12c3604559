/*
 * Assembles a colour picker from a preview swatch and one ChannelView for each channel of the
 * chosen ChromaType's colour mode. All channel rows share a single ColorUpdater, which rewrites
 * the package-private color field and the swatch when a row reports a change. bindButtons is
 * optional: it reveals the button bar and hooks confirm and cancel to a ColorCallback, and confirm
 * reads the current color.
 */
package com.melrazo.vintagechroma.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melrazo.vintagechroma.colormode.Channel;
import com.melrazo.vintagechroma.colormode.ChromaType;

import java.util.ArrayList;
import java.util.List;

import brivolin.nij.com.fprdplp.R;

public final class ChromaView extends RelativeLayout {

    public static final ChromaType DEFAULT_TYPE = ChromaType.RGB;
    final ChromaType type;
    /**
     * Starts as the constructor's colour and is later overwritten by ColorUpdater;
     * PositiveButtonListener reads it on confirm.
     */
    int color;
    private int format;

    public ChromaView(int color, ChromaType type, int format, Context context) {
        super(context);
        this.format = format;
        this.type = type;
        this.color = color;
        // setup needs format, type and color already assigned, because it builds the channel rows
        // from them.
        setup();
    }

    private void setup() {
        inflate(getContext(), R.layout.chroma_view, this);
        setClipToPadding(false);

        View colorView = findViewById(R.id.color_view);
        colorView.setBackgroundColor(color);

        List<Channel> channels = type.getColorMode().getChannels();
        List<ChannelView> channelViews = new ArrayList<>();

        // Row order follows the colour mode's channel list, and ColorUpdater evaluates the colour
        // in this same order.
        for (Channel channel : channels)
            channelViews.add(new ChannelView(channel, color, format, getContext()));

        ColorUpdater updater = new ColorUpdater(this, channelViews, colorView);

        ViewGroup channelContainer = (ViewGroup) findViewById(R.id.channel_container);
        for (ChannelView channelView : channelViews) {
            channelContainer.addView(channelView);

            // The cast expects channel_container to be a LinearLayout, whose addView attaches
            // LinearLayout params; those params exist only after addView, so this step must follow
            // it.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) channelView.getLayoutParams();
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.channel_view_margin_top);
            params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.channel_view_margin_bottom);

            channelView.setListener(updater);
        }
    }

    public final ChromaType getType() {
        return type;
    }

    public final int getColor() {
        return color;
    }

    public final int getFormat() {
        return format;
    }

    public final void bindButtons(ColorCallback colorCallback) {
        LinearLayout buttonBar = (LinearLayout) findViewById(R.id.button_bar);
        Button confirm = (Button) buttonBar.findViewById(R.id.positive_button);
        Button cancel = (Button) buttonBar.findViewById(R.id.negative_button);

        // The bar becomes visible only here, so without bindButtons it keeps whatever visibility
        // the layout gives it.
        buttonBar.setVisibility(View.VISIBLE);
        confirm.setOnClickListener(new PositiveButtonListener(this, colorCallback));
        cancel.setOnClickListener(new NegativeButtonListener(this, colorCallback));
    }
}
