package com.common.registry;

/**
 * Implemented by the owner types that registry entries belong to.
 */
public interface Identifiable<T> {
}
