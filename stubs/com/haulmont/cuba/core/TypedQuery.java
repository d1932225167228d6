/*
 * Stand-in for the CUBA platform class of this name: a JPQL query with parameters, handing on to
 * EclipseLink's JPA query.
 */
package com.haulmont.cuba.core;

import java.util.List;

import javax.annotation.Nullable;

public class TypedQuery<T> {

    private final javax.persistence.TypedQuery<T> delegate;

    TypedQuery(javax.persistence.TypedQuery<T> delegate) {
        this.delegate = delegate;
    }

    public TypedQuery<T> setParameter(String name, Object value) {
        delegate.setParameter(name, value);
        return this;
    }

    /**
     * The first row of the result, or null where there is none.
     */
    @Nullable
    public T getFirstResult() {
        List<T> rows = delegate.setMaxResults(1).getResultList();
        return rows.isEmpty() ? null : rows.get(0);
    }
}
