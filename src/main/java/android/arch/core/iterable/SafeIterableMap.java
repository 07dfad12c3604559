/*
 * Each of the three iterator factories builds a new iterator and records it as a WeakHashMap key
 * before returning it. iterator() and descendingIterator() start from a null entry, so their walks
 * end at once. equals and toString both use iterator(): equals pairs entries in step, and toString
 * joins them into a bracketed list.
 */
package android.arch.core.iterable;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Every iterator handed out is registered in the weak map, so an entry is dropped once no caller
 * holds that iterator.
 */
public class SafeIterableMap implements Iterable {

    // iterators handed out by this collection, held weakly
    private WeakHashMap iterators;

    private int size;

    public SafeIterableMap() {
        this.iterators = new WeakHashMap();
        this.size = 0;
    }

    @Override
    public Iterator iterator() {
        final AscendingIterator it = new AscendingIterator(null, null);
        // Only the key matters for the weak registration; the stored false is not read here.
        this.iterators.put(it, false);
        return it;
    }

    public final Iterator descendingIterator() {
        final DescendingIterator it = new DescendingIterator(null, null);
        this.iterators.put(it, false);
        return it;
    }

    public final IteratorWithAdditions iteratorWithAdditions() {
        final IteratorWithAdditions it = new IteratorWithAdditions(this);
        this.iterators.put(it, false);
        return it;
    }

    /**
     * Equal when both yield equal entries in the same order and run out at the same time.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SafeIterableMap) {
            SafeIterableMap map = (SafeIterableMap) obj;
            Iterator iterator = iterator();
            Iterator otherIterator = map.iterator();
            // Both iterators advance together, and the loop stops as soon as either runs out; two
            // maps with no entries skip it and compare equal.
            while (iterator.hasNext() && otherIterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                Object otherEntry = otherIterator.next();
                // Two null entries match. Otherwise this side's entry decides through its equals.
                if ((entry != null || otherEntry != null) && (entry == null || !entry.equals(otherEntry))) {
                    return false;
                }
            }
            // An entry left over on either side means the lengths differ.
            return (iterator.hasNext() || otherIterator.hasNext()) ? false : true;
        }
        return false;
    }

    @Override
    public String toString() {
        // Renders as [k=v, k=v] using each entry's toString.
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        Iterator it = iterator();
        while (it.hasNext()) {
            sb.append(((Map.Entry) it.next()).toString());
            // hasNext is asked again after next(), so the separator goes only between entries; for
            // example, a=1 and b=2 give "[a=1, b=2]".
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
