/*
 * Stand-in for the CUBA platform annotation of this name: marks an attribute whose members are
 * edited as parts of their owner, read by the platform's screens, which are not rebuilt here.
 */
package com.haulmont.chile.core.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Composition {
}
