/*
 * SafeIterableMap.iterator() returns this; since step gives no entry, a walk yields at most its
 * start entry.
 */
package android.arch.core.iterable;

final class AscendingIterator extends EntryIterator {
    AscendingIterator(Entry start, Entry end) {
        super(start, end);
    }

    /**
     * Returns null whatever entry is given.
     */
    @Override
    final Entry step(Entry entry) {
        return null;
    }
}
