/*
 * Checks two behaviours of the property base classes. A Property that overrides only get rejects
 * set with an UnsupportedOperationException naming the property. IntegerProperty routes set
 * through setValue for Integer values and fails on other types.
 */
package com.viewanimation.property;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public final class PropertyTest {
    @Test
    public void readOnlyPropertyRejectsWritesAndIntegerPropertyWritesIntegersOnly() {
        Property alpha = new Property(Float.class, "alpha") {
            public Object get(Object target) {
                return 1f;
            }
        };
        try {
            // The null target is never used, because set throws before reaching it.
            alpha.set(null, 0.5f);
            fail();
        } catch (UnsupportedOperationException e) {
            assertEquals("Property alpha is read-only", e.getMessage());
        }
        // A one-element array is a mutable slot the anonymous class can write to.
        int[] written = new int[1];
        IntegerProperty count = new IntegerProperty("count") {
            public Object get(Object target) {
                return written[0];
            }

            public void setValue(Object target, int value) {
                written[0] = value;
            }
        };
        // An Integer value reaches setValue, which stores 2 for get to return.
        count.set(null, 2);
        assertEquals(2, count.get(null));
        try {
            // A String value makes set fail with ClassCastException instead of converting it.
            count.set(null, "2");
            fail();
        } catch (ClassCastException expected) {
        }
    }
}
