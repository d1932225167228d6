/*
 * Stand-in for the CUBA platform class of this name: an enum whose constants carry the id that
 * is stored for them.
 */
package com.haulmont.chile.core.datatypes.impl;

public interface EnumClass<T> {
    T getId();
}
