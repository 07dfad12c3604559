/*
 * Map.Entry type walked by SafeIterableMap's iterators. Its toString gives the pieces
 * SafeIterableMap.toString joins, and its equals decides the matches in SafeIterableMap.equals.
 */
package android.arch.core.iterable;

import java.util.Map;

final class Entry implements Map.Entry {

    private Object key;

    private Object value;

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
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
        return this.key + "=" + this.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // instanceof also rejects null, and an Entry never equals another Map.Entry type.
        if (!(obj instanceof Entry)) {
            return false;
        }
        Entry other = (Entry) obj;
        // Key and value are compared with equals; null equals only null.
        return java.util.Objects.equals(this.key, other.key) && java.util.Objects.equals(this.value, other.value);
    }
}
