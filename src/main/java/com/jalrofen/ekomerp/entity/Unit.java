/*
 * Stores a unit record in the EKOMERP_UNIT table, with a required name and an optional integer
 * code. The public getters and setters go through the _persistence_get_ and _persistence_set_
 * helpers. Those helpers check that the attribute is fetched and report the change before the
 * field is written. The setters then fire propertyChanged only when the old and new values differ.
 * _persistence_get and _persistence_set read and write fields by attribute name and pass any other
 * name to the superclass.
 */
package com.jalrofen.ekomerp.entity;

import com.haulmont.chile.core.annotations.NamePattern;
import com.haulmont.chile.core.model.utils.InstanceUtils;
import com.haulmont.cuba.core.entity.StandardEntity;
import com.haulmont.cuba.core.sys.CubaEnhanced;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;

/**
 * Instances are shown by their name value.
 */
@NamePattern("%s|name")
@Table(name = "EKOMERP_UNIT")
@Entity(name = "ekomerp$Unit")
public class Unit extends StandardEntity implements PersistenceWeaved, PersistenceObject, PersistenceWeavedFetchGroups,
        PersistenceWeavedChangeTracking, CubaEnhanced {
    private static final long serialVersionUID = -7670127421961509397L;

    /**
     * nullable = false makes the column NOT NULL, so saving a Unit without a name fails in the
     * database.
     */
    @Column(name = "NAME", nullable = false)
    protected String name;

    @Column(name = "CODE")
    protected Integer code;


    public Integer getCode() {
        return _persistence_get_code();
    }

    public void setCode(Integer code) {
        // The old value is read before the write so the event can carry it.
        Integer oldCode = getCode();
        _persistence_set_code(code);
        // When the value is unchanged, no event is fired.
        if (!InstanceUtils.propertyValueEquals(oldCode, code)) {
            propertyChanged("code", oldCode, code);
        }
    }


    public String getName() {
        return _persistence_get_name();
    }

    public void setName(String name) {
        String oldName = getName();
        _persistence_set_name(name);
        if (!InstanceUtils.propertyValueEquals(oldName, name)) {
            propertyChanged("name", oldName, name);
        }
    }

    @Override
    public Object _persistence_post_clone() {
        super._persistence_post_clone();
        // Clearing these after the superclass copy keeps the clone from sharing the original's
        // listener, fetch group, session or primary key.
        _persistence_listener = null;
        _persistence_fetchGroup = null;
        _persistence_session = null;
        _persistence_primaryKey = null;
        return this;
    }

    /**
     * The argument is ignored, and a new empty Unit is always returned.
     */
    public Object _persistence_new(PersistenceObject object) {
        return new Unit();
    }

    // Attribute names are interned constants, so identity comparison is used
    @Override
    public Object _persistence_get(String attribute) {
        if (attribute == "code") {
            return code;
        }
        if (attribute == "name") {
            return name;
        }
        return super._persistence_get(attribute);
    }

    @Override
    public void _persistence_set(String attribute, Object value) {
        if (attribute == "code") {
            code = (Integer) value;
            return;
        }
        if (attribute == "name") {
            name = (String) value;
            return;
        }
        super._persistence_set(attribute, value);
    }

    protected Integer _persistence_get_code() {
        _persistence_checkFetched("code");
        return code;
    }

    protected void _persistence_set_code(Integer code) {
        _persistence_checkFetchedForSet("code");
        // The change is reported while this.code still holds the old value, since that value is
        // lost once the field is overwritten.
        _persistence_propertyChange("code", this.code, code);
        this.code = code;
    }

    protected String _persistence_get_name() {
        _persistence_checkFetched("name");
        return name;
    }

    protected void _persistence_set_name(String name) {
        _persistence_checkFetchedForSet("name");
        _persistence_propertyChange("name", this.name, name);
        this.name = name;
    }
}
