package android.arch.a.a;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Every iterator handed out is registered in the weak map, so an entry is dropped once no caller
 * holds that iterator.
 */
public class b_2 implements Iterable {

    // iterators handed out by this collection, held weakly
    private WeakHashMap a;

    private int b;

    public b_2() {
        this.a = new WeakHashMap();
        this.b = 0;
    }

    @Override
    public Iterator iterator() {
        final c_2 it = new c_2(null, null);
        this.a.put(it, false);
        return it;
    }

    public final Iterator a() {
        final d it = new d(null, null);
        this.a.put(it, false);
        return it;
    }

    public final f b() {
        final f it = new f(this);
        this.a.put(it, false);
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
        if (obj instanceof b_2) {
            b_2 map = (b_2) obj;
            Iterator iterator = iterator();
            Iterator otherIterator = map.iterator();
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
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
