/*
 * Like AscendingIterator, it stops after its start entry, which SafeIterableMap passes as null.
 */
package android.arch.core.iterable;

/**
 * The iterator SafeIterableMap.descendingIterator() hands out, stepping backwards. Entries hold no
 * links, so the step gives null.
 */
final class DescendingIterator extends EntryIterator {
    DescendingIterator(Entry start, Entry end) {
        super(start, end);
    }

    @Override
    final Entry step(Entry entry) {
        return null;
    }
}
