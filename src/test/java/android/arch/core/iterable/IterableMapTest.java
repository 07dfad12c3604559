/*
 * Exercises an empty SafeIterableMap. Both iterators and the additions iterator report no
 * elements, and the additions iterator's next returns null instead of throwing. Two empty maps are
 * equal, the map is not equal to its printed text, and it prints as [].
 */
package android.arch.core.iterable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public final class IterableMapTest {
    @Test
    public void emptyMapIteratesComparesAndPrints() {
        SafeIterableMap map = new SafeIterableMap();
        assertFalse(map.iterator().hasNext());
        assertFalse(map.descendingIterator().hasNext());
        IteratorWithAdditions it = map.iteratorWithAdditions();
        assertFalse(it.hasNext());
        assertNull(it.next());
        assertNull(it.next());
        assertEquals(new SafeIterableMap(), map);
        assertNotEquals(map, "[]");
        assertEquals("[]", map.toString());
        assertEquals(new Entry(), new Entry());
    }
}
