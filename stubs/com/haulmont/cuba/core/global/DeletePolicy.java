/*
 * Stand-in for the CUBA platform enum of this name: CASCADE deletes the related entities with
 * their owner.
 */
package com.haulmont.cuba.core.global;

public enum DeletePolicy {
    CASCADE
}
