/*
 * Stand-in for the CUBA platform class of this name: hands on to EclipseLink's JPA entity manager,
 * and on remove deletes first what @OnDelete(DeletePolicy.CASCADE) asks.
 */
package com.haulmont.cuba.core;

import com.haulmont.cuba.core.entity.annotation.OnDelete;
import com.haulmont.cuba.core.global.DeletePolicy;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;

public class EntityManager {

    private final javax.persistence.EntityManager delegate;

    EntityManager(javax.persistence.EntityManager delegate) {
        this.delegate = delegate;
    }

    public void persist(Object entity) {
        delegate.persist(entity);
    }

    public <T> T find(Class<T> entityClass, Object id) {
        return delegate.find(entityClass, id);
    }

    public <T> TypedQuery<T> createQuery(String qlString, Class<T> resultClass) {
        return new TypedQuery<>(delegate.createQuery(qlString, resultClass));
    }

    /**
     * Removes a managed entity, after the members of each of its collections that are marked
     * {@code @OnDelete(DeletePolicy.CASCADE)}.
     */
    public void remove(Object entity) {
        for (Class<?> type = entity.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                OnDelete onDelete = field.getAnnotation(OnDelete.class);
                if (onDelete != null && onDelete.value() == DeletePolicy.CASCADE
                        && Collection.class.isAssignableFrom(field.getType())) {
                    for (Object member : new ArrayList<>(members(field, entity))) {
                        remove(member);
                    }
                }
            }
        }
        delegate.remove(entity);
    }

    private static Collection<?> members(Field field, Object entity) {
        try {
            field.setAccessible(true);
            Collection<?> members = (Collection<?>) field.get(entity);
            return members == null ? new ArrayList<>() : members;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
