/*
 * The only state is the entry to hand out next and the end marker; next() decides whether to step
 * before it returns.
 */
package android.arch.core.iterable;

import java.util.Iterator;

/**
 * Walks entries from a start entry up to an expected end entry; subclasses give the step from one
 * entry to the next. With a null start it yields nothing.
 */
abstract class EntryIterator implements Iterator {
    Entry expectedEnd;

    // next entry to hand out
    Entry next;

    EntryIterator(Entry start, Entry end) {
        this.expectedEnd = end;
        this.next = start;
    }

    @Override
    public boolean hasNext() {
        return this.next != null;
    }

    @Override
    public Object next() {
        Entry result = this.next;
        // For example, start A with end A yields A once, and with a null end it also yields only
        // A.
        this.next = (this.next == this.expectedEnd || this.expectedEnd == null) ? null : step(this.next);
        return result;
    }

    abstract Entry step(Entry entry);
}
