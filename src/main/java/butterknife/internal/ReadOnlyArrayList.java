/*
 * Exposes an array as a fixed-size List that keeps the array itself rather than a copy, so later
 * writes to the array show through. Only get and size are implemented, so AbstractList's add, set
 * and remove throw UnsupportedOperationException.
 */
package butterknife.internal;

import java.util.AbstractList;
import java.util.RandomAccess;

final class ReadOnlyArrayList<T> extends AbstractList<T> implements RandomAccess {
    private final T[] items;

    ReadOnlyArrayList(T[] items) {
        this.items = items;
    }

    @Override
    public T get(int index) {
        // An out-of-range index throws ArrayIndexOutOfBoundsException from the array access.
        return this.items[index];
    }

    @Override
    public int size() {
        return this.items.length;
    }

    // Compares by identity, not by equals().
    @Override
    public boolean contains(Object o) {
        T[] items = this.items;
        T[] array = items;
        int length = items.length;

        for(int i = 0; i < length; ++i) {
            T item = array[i];
            // Two distinct but equal objects, such as new String("a") and "a", do not match here.
            if (item == o) {
                return true;
            }
        }

        return false;
    }
}
