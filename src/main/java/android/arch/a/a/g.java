package android.arch.a.a;

import java.util.Iterator;

/**
 * Walks entries from a start entry up to an expected end entry; subclasses give the step from one
 * entry to the next. With a null start it yields nothing.
 */
abstract class g implements Iterator {
    // expected end
    e a;

    // next entry to hand out
    e b;

    g(e start, e end) {
        this.a = end;
        this.b = start;
    }

    @Override
    public boolean hasNext() {
        return this.b != null;
    }

    @Override
    public Object next() {
        e result = this.b;
        this.b = (this.b == this.a || this.a == null) ? null : a(this.b);
        return result;
    }

    abstract e a(e entry);
}
