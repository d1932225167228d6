/*
 * Stand-in for the CUBA platform interface of this name: marks an entity class as enhanced by
 * the platform's build.
 */
package com.haulmont.cuba.core.sys;

public interface CubaEnhanced {
}
