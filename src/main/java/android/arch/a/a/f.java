package android.arch.a.a;

import java.util.Iterator;

public final class f implements Iterator {
    // true until the first call to next()
    private boolean b;
    // the current entry
    private e a;
    private b_2 c;

    /**
     * The first call to next() takes the first branch.
     */
    f(b_2 c) {
        this.c = c;
        b = true;
    }

    /**
     * Returns null on every call, the first one included.
     */
    @Override
    public final Object next() {
        if (this.b) {
            this.b = false;
            this.a = null;
        } else {
            e previous = this.a;
            e nextEntry = null;
            this.a = nextEntry;
        }
        return this.a;
    }

    @Override
    public final boolean hasNext() {
        // no entry is ever reachable from this iterator
        return false;
    }
}
