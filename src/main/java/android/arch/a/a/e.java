package android.arch.a.a;

import java.util.Map;

final class e implements Map.Entry {

    // key
    private Object a;

    // value
    private Object b;

    @Override
    public final Object getKey() {
        return this.a;
    }

    @Override
    public final Object getValue() {
        return this.b;
    }

    /**
     * Entries are read-only, so setValue always throws.
     */
    @Override
    public final Object setValue(Object value) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public final String toString() {
        return this.a + "=" + this.b;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof e)) {
            return false;
        }
        e other = (e) obj;
        // Key and value are compared with equals; null equals only null.
        return java.util.Objects.equals(this.a, other.a) && java.util.Objects.equals(this.b, other.b);
    }
}
