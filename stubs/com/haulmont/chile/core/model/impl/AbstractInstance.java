/*
 * Stand-in for the CUBA platform class of this name: keeps the listeners registered on an
 * instance and tells them of each change that the entities' setters report.
 */
package com.haulmont.chile.core.model.impl;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractInstance {

    protected transient List<PropertyChangeListener> propertyChangeListeners;

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (propertyChangeListeners == null) {
            propertyChangeListeners = new ArrayList<>();
        }
        propertyChangeListeners.add(listener);
    }

    public void propertyChanged(String property, Object prev, Object curr) {
        if (propertyChangeListeners != null) {
            for (PropertyChangeListener listener : propertyChangeListeners) {
                listener.propertyChange(new PropertyChangeEvent(this, property, prev, curr));
            }
        }
    }
}
