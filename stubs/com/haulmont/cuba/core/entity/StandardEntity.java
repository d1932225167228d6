/*
 * Stand-in for the CUBA platform class of this name: the mapped superclass of every entity, in the
 * form that EclipseLink's weaving leaves it. It holds the UUID id, stored as a 36-character string,
 * and the woven fields and methods that the entities call, which hand on to EclipseLink's change
 * tracking and fetch groups.
 */
package com.haulmont.cuba.core.entity;

import com.haulmont.chile.core.model.impl.AbstractInstance;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

import org.eclipse.persistence.annotations.Convert;
import org.eclipse.persistence.annotations.Converter;
import org.eclipse.persistence.descriptors.changetracking.ChangeTracker;
import org.eclipse.persistence.internal.descriptors.PersistenceEntity;
import org.eclipse.persistence.internal.identitymaps.CacheKey;
import org.eclipse.persistence.internal.jpa.EntityManagerImpl;
import org.eclipse.persistence.mappings.DatabaseMapping;
import org.eclipse.persistence.queries.FetchGroup;
import org.eclipse.persistence.queries.FetchGroupTracker;
import org.eclipse.persistence.sessions.Session;

/**
 * The CUBA StandardEntity also carries a version for optimistic locking and the creation, update
 * and soft-deletion timestamps and users. This stub has only the id, so none of those are stored
 * or checked.
 */
@MappedSuperclass
@Converter(name = "uuid", converterClass = StandardEntity.UuidConverter.class)
public abstract class StandardEntity extends AbstractInstance
        implements Cloneable, ChangeTracker, FetchGroupTracker, PersistenceEntity {

    @Id
    @Column(name = "ID", length = 36)
    @Convert("uuid")
    protected UUID id = UUID.randomUUID();

    protected transient PropertyChangeListener _persistence_listener;
    protected transient FetchGroup _persistence_fetchGroup;
    protected transient boolean _persistence_shouldRefreshFetchGroup;
    protected transient Session _persistence_session;
    protected transient Object _persistence_primaryKey;
    protected transient CacheKey _persistence_cacheKey;

    public UUID getId() {
        return id;
    }

    /**
     * A copy for EclipseLink's own use, with the listeners registered on this instance left out.
     */
    public Object _persistence_shallow_clone() {
        try {
            StandardEntity copy = (StandardEntity) clone();
            copy.propertyChangeListeners = null;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public Object _persistence_post_clone() {
        return this;
    }

    // Attribute names are interned constants, so identity comparison is used
    public Object _persistence_get(String attribute) {
        return attribute == "id" ? id : null;
    }

    public void _persistence_set(String attribute, Object value) {
        if (attribute == "id") {
            id = (UUID) value;
        }
    }

    public void _persistence_propertyChange(String name, Object oldValue, Object newValue) {
        if (_persistence_listener != null && oldValue != newValue) {
            _persistence_listener.propertyChange(new PropertyChangeEvent(this, name, oldValue, newValue));
        }
    }

    public PropertyChangeListener _persistence_getPropertyChangeListener() {
        return _persistence_listener;
    }

    public void _persistence_setPropertyChangeListener(PropertyChangeListener listener) {
        _persistence_listener = listener;
    }

    public void _persistence_checkFetched(String attribute) {
        if (!_persistence_isAttributeFetched(attribute)) {
            EntityManagerImpl.processUnfetchedAttribute(this, attribute);
        }
    }

    public void _persistence_checkFetchedForSet(String attribute) {
        if (!_persistence_isAttributeFetched(attribute)) {
            EntityManagerImpl.processUnfetchedAttributeForSet(this, attribute);
        }
    }

    public boolean _persistence_isAttributeFetched(String attribute) {
        return _persistence_fetchGroup == null || _persistence_fetchGroup.containsAttributeInternal(attribute);
    }

    public FetchGroup _persistence_getFetchGroup() {
        return _persistence_fetchGroup;
    }

    public void _persistence_setFetchGroup(FetchGroup group) {
        _persistence_fetchGroup = group;
    }

    public void _persistence_resetFetchGroup() {
    }

    public boolean _persistence_shouldRefreshFetchGroup() {
        return _persistence_shouldRefreshFetchGroup;
    }

    public void _persistence_setShouldRefreshFetchGroup(boolean shouldRefreshFetchGroup) {
        _persistence_shouldRefreshFetchGroup = shouldRefreshFetchGroup;
    }

    public Session _persistence_getSession() {
        return _persistence_session;
    }

    public void _persistence_setSession(Session session) {
        _persistence_session = session;
    }

    public Object _persistence_getId() {
        return _persistence_primaryKey;
    }

    public void _persistence_setId(Object primaryKey) {
        _persistence_primaryKey = primaryKey;
    }

    public CacheKey _persistence_getCacheKey() {
        return _persistence_cacheKey;
    }

    public void _persistence_setCacheKey(CacheKey cacheKey) {
        _persistence_cacheKey = cacheKey;
    }

    /**
     * Stores a UUID as its 36-character string and reads it back.
     */
    public static class UuidConverter implements org.eclipse.persistence.mappings.converters.Converter {

        @Override
        public Object convertObjectValueToDataValue(Object objectValue, Session session) {
            return objectValue == null ? null : objectValue.toString();
        }

        @Override
        public Object convertDataValueToObjectValue(Object dataValue, Session session) {
            return dataValue == null ? null : UUID.fromString((String) dataValue);
        }

        @Override
        public boolean isMutable() {
            return false;
        }

        @Override
        public void initialize(DatabaseMapping mapping, Session session) {
            mapping.getField().setType(String.class);
        }
    }
}
