/*
 * Checks that ClickDispatcher.addListener returns each listener's index (0, then 1) and that
 * onClick calls the listeners in the order they were added, passing the view on unchanged, null
 * here.
 */
package com.yarolegovich.mp.click;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public final class ClickDispatcherTest {
    @Test
    public void runsListenersInOrderAdded() {
        List<String> calls = new ArrayList<>();
        ClickDispatcher dispatcher = new ClickDispatcher();
        assertEquals(0, dispatcher.addListener(v -> calls.add("first")));
        assertEquals(1, dispatcher.addListener(v -> calls.add("second")));
        dispatcher.onClick(null);
        assertEquals("[first, second]", calls.toString());
    }
}
