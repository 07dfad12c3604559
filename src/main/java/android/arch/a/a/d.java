package android.arch.a.a;

/**
 * The iterator b_2.a() hands out, stepping backwards. Entries hold no links, so the step gives null.
 */
final class d extends g {
    d(e start, e end) {
        super(start, end);
    }

    @Override
    final e a(e entry) {
        return null;
    }
}
