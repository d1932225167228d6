/*
 * Stand-in for the CUBA platform class of this name, holding the one member that the entities
 * call.
 */
package com.haulmont.chile.core.model.utils;

import java.util.Objects;

public final class InstanceUtils {

    private InstanceUtils() {
    }

    /**
     * Whether two attribute values are equal, so that setting one in place of the other is no
     * change.
     */
    public static boolean propertyValueEquals(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
