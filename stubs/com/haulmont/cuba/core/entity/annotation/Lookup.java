/*
 * Stand-in for the CUBA platform annotation of this name: how a screen picks a reference, read by
 * the platform's screens, which are not rebuilt here.
 */
package com.haulmont.cuba.core.entity.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Lookup {
    LookupType type();

    String[] actions();
}
