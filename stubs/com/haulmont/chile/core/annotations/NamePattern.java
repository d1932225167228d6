/*
 * Stand-in for the CUBA platform annotation of this name: the pattern of an entity's instance
 * name, read by the platform's screens, which are not rebuilt here.
 */
package com.haulmont.chile.core.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface NamePattern {
    String value();
}
