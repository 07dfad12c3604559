package android.arch.a.a;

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
        b_2 map = new b_2();
        assertFalse(map.iterator().hasNext());
        assertFalse(map.a().hasNext());
        f it = map.b();
        assertFalse(it.hasNext());
        assertNull(it.next());
        assertNull(it.next());
        assertEquals(new b_2(), map);
        assertNotEquals(map, "[]");
        assertEquals("[]", map.toString());
        assertEquals(new e(), new e());
    }
}
