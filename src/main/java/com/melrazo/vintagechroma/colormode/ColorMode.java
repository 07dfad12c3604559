/*
 * evaluateColor expects the list returned by getChannels, in the same order and with progress set.
 */
package com.melrazo.vintagechroma.colormode;

import java.util.List;

/**
 * A colour model: the channels it is made of and how their progress values give a colour.
 */
public interface ColorMode {

    List<Channel> getChannels();

    int evaluateColor(List<Channel> channels);
}
