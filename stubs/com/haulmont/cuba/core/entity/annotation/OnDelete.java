/*
 * Stand-in for the CUBA platform annotation of this name: what deleting the owner does to the
 * entities of the annotated attribute. EntityManager.remove reads it.
 */
package com.haulmont.cuba.core.entity.annotation;

import com.haulmont.cuba.core.global.DeletePolicy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface OnDelete {
    DeletePolicy value();
}
