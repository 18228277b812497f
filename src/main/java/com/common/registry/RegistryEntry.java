/*
 * Value type pairing an owner type with an int identity and a string key; instances sort by
 * identity alone, so the owner type and key play no part in ordering.
 */
package com.common.registry;

/**
 * An entry owned by a type, found by its identity or its key; entries are ordered by identity.
 */
public class RegistryEntry<T extends Identifiable<?>, E> implements Comparable<RegistryEntry<?, ?>> {
    private final Class<T> ownerType;
    private final int identity;
    private final String key;

    public RegistryEntry(Class<T> ownerType, int identity, String key) {
        this.ownerType = ownerType;
        this.identity = identity;
        this.key = key;
    }

    public Class<T> getOwnerType() {
        return this.ownerType;
    }

    public int getIdentity() {
        return this.identity;
    }

    public String getKey() {
        return this.key;
    }

    /**
     * Integer.compare avoids subtraction overflow; two entries tie whenever their identities
     * match, whatever their owner types or keys.
     */
    public int compareTo(RegistryEntry<?, ?> that) {
        return Integer.compare(this.identity, that.identity);
    }
}
