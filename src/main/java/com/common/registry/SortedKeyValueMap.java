/*
 * Small sorted map from registry entries to values, stored in one flat array with keys in slots 0
 * to size-1 and their values in slots size to 2*size-1. Keys stay ordered for Arrays.binarySearch,
 * which uses their natural ordering. Inserting shifts both halves in place or into a doubled
 * array.
 */
package com.common.registry;

import java.util.Arrays;

final class SortedKeyValueMap<T extends Identifiable<?>> {
    /**
     * Length 2 fits exactly the single key and value the constructor stores; every instance starts
     * with size 1.
     */
    private Object[] entries = new Object[2];
    private int size;

    public <E> SortedKeyValueMap(RegistryEntry<T, E> selfKey, E selfValue) {
        this.entries[0] = selfKey;
        this.entries[1] = selfValue;
        this.size = 1;
    }

    private <E> void insertAt(RegistryEntry<T, E> key, E value, int index) {
        Object[] target = this.entries;
        // Grows only when another pair won't fit. Example: size 2, entries [k0,k1,v0,v1], index 1;
        // length 4 is less than 6, so target has length 8 and gets k0. The tail copy puts v1 at 5,
        // the next copy puts k1,v0 at 2,3, and then key goes to 1 and value to 4, giving
        // [k0,key,k1,v0,value,v1].
        if (this.entries.length < (this.size + 1) * 2) {
            target = new Object[this.entries.length * 2];
            System.arraycopy(this.entries, 0, target, 0, index);
        }
        if (index < this.size) {
            // Tail values move first, since the next copy writes up to index size + index and
            // would otherwise overwrite them when target is the same array.
            System.arraycopy(this.entries, this.size + index, target, this.size + index + 2, this.size - index);
            System.arraycopy(this.entries, index, target, index + 1, this.size);
        } else {
            // Appending after the last key only needs every value moved one slot right to make
            // room at index size.
            System.arraycopy(this.entries, this.size, target, this.size + 1, this.size);
        }
        this.size++;
        this.entries = target;
        this.entries[index] = key;
        this.entries[this.size + index] = value;
    }

    public int size() {
        return this.size;
    }

    public RegistryEntry<T, ?> keyAt(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException("" + i);
        }
        return (RegistryEntry) this.entries[i];
    }

    public <E> void put(RegistryEntry<T, E> key, E value) {
        // The search covers only the key half; a hit overwrites the value in place, and a miss
        // gives -(insertion point)-1, which is turned back into the insertion point.
        int index = Arrays.binarySearch(this.entries, 0, this.size, key);
        if (index >= 0) {
            this.entries[this.size + index] = value;
        } else {
            insertAt(key, value, -(index + 1));
        }
    }

    public Object valueAt(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException("" + i);
        }
        return this.entries[this.size + i];
    }

    public boolean equals(Object object) {
        int i = 0;
        if (!(object instanceof SortedKeyValueMap)) {
            return false;
        }
        SortedKeyValueMap<?> that = (SortedKeyValueMap) object;
        if (this.size == that.size) {
            // Keys and values are compared slot by slot, which matches because both maps keep keys
            // sorted.
            while (i < this.size * 2) {
                if (!this.entries[i].equals(that.entries[i])) {
                    return false;
                }
                i++;
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        int h = 0;
        for (int i = 0; i < this.size * 2; i++) {
            // Mixes every key and value in array order, so equal maps give equal hashes.
            h = (h * 37) + this.entries[i].hashCode();
        }
        return h;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        String separator = "";
        for (int i = 0; i < this.size; i++) {
            sb.append(separator);
            // Keys print as their identity, e.g. {3=a, 7=b}.
            sb.append(((RegistryEntry) this.entries[i]).getIdentity());
            sb.append("=");
            sb.append(this.entries[this.size + i]);
            separator = ", ";
        }
        sb.append("}");
        return sb.toString();
    }
}
