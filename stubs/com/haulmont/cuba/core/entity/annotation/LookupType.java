/*
 * Stand-in for the CUBA platform enum of this name: the kinds of picker a screen offers.
 */
package com.haulmont.cuba.core.entity.annotation;

public enum LookupType {
    DROPDOWN
}
