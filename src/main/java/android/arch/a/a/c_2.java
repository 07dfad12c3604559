package android.arch.a.a;

final class c_2 extends g {
    c_2(e start, e end) {
        super(start, end);
    }

    /**
     * Returns null whatever entry is given.
     */
    @Override
    final e a(e entry) {
        return null;
    }
}
