/*
 * Returned and registered by SafeIterableMap.iteratorWithAdditions. It holds the map and a current
 * slot, but hasNext is false from the start, so a for-each loop over it runs zero times.
 */
package android.arch.core.iterable;

import java.util.Iterator;

public final class IteratorWithAdditions implements Iterator {
    // true until the first call to next()
    private boolean beforeStart;
    private Entry current;
    private SafeIterableMap map;

    /**
     * The first call to next() takes the first branch.
     */
    IteratorWithAdditions(SafeIterableMap map) {
        this.map = map;
        beforeStart = true;
    }

    /**
     * Returns null on every call, the first one included.
     */
    @Override
    public final Object next() {
        if (this.beforeStart) {
            // Cleared on the first call, so only that call takes this branch.
            this.beforeStart = false;
            this.current = null;
        } else {
            this.current = null;
        }
        return this.current;
    }

    @Override
    public final boolean hasNext() {
        // no entry is ever reachable from this iterator
        return false;
    }
}
