/*
 * Holds one stock record tying a Location and a Product to a Double quantity, stored as a row of
 * EKOMERP_INVENTORY. Each public setter reads the old value through its getter, stores the new one
 * through the matching _persistence_set_ method, and calls propertyChanged only when
 * InstanceUtils.propertyValueEquals reports a change. The two lazy references live in value
 * holders beside their fields, and every _persistence_ read or write copies between holder and
 * field so both carry the same object. Quantity has no holder and is read and written straight
 * from its field after the fetch check.
 */
package com.jalrofen.ekomerp.entity;

import com.haulmont.chile.core.model.utils.InstanceUtils;
import com.haulmont.cuba.core.entity.StandardEntity;
import com.haulmont.cuba.core.sys.CubaEnhanced;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlTransient;

import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy;

@Table(name = "EKOMERP_INVENTORY")
@Entity(name = "ekomerp$Inventory")
public class Inventory extends StandardEntity implements PersistenceWeaved, PersistenceObject,
        PersistenceWeavedFetchGroups, PersistenceWeavedLazy, PersistenceWeavedChangeTracking, CubaEnhanced {

    private static final long serialVersionUID = -6310293103030630960L;
    
    /**
     * Required lazy reference on LOCATION_ID. The field is only a cache that is refreshed from
     * _persistence_location_vh on each read, so code should use getLocation rather than read the
     * field.
     */
    @ManyToOne(fetch = FetchType.LAZY, optional = false)
    @JoinColumn(name = "LOCATION_ID")
    protected Location location;

    @ManyToOne(fetch = FetchType.LAZY, optional = false)
    @JoinColumn(name = "PRODUCT_ID")
    protected Product product;

    /**
     * Nullable, with no default, so a new record reads null until setQuantity is called.
     */
    @Column(name = "QUANTITY")
    protected Double quantity;

    /**
     * The old value must be taken before the store because the comparison afterwards needs it.
     * Passing the instance already held stores it again but fires nothing; changing from A to B
     * fires one event with A and B. setProduct and setQuantity follow the same steps.
     */
    public void setLocation(Location location) {
        Location oldLocation = getLocation();
        this._persistence_set_location(location);
        if (!InstanceUtils.propertyValueEquals(oldLocation, location)) {
            this.propertyChanged("location", oldLocation, location);
        }
    }

    public Location getLocation() {
        return this._persistence_get_location();
    }

    public void setProduct(Product product) {
        Product oldProduct = getProduct();
        this._persistence_set_product(product);
        if (!InstanceUtils.propertyValueEquals(oldProduct, product)) {
            this.propertyChanged("product", oldProduct, product);
        }
    }

    public Product getProduct() {
        return this._persistence_get_product();
    }

    public void setQuantity(Double quantity) {
        Double oldQuantity = getQuantity();
        this._persistence_set_quantity(quantity);
        if (!InstanceUtils.propertyValueEquals(oldQuantity, quantity)) {
            this.propertyChanged("quantity", oldQuantity, quantity);
        }
    }

    public Double getQuantity() {
        return this._persistence_get_quantity();
    }

    /**
     * Prepares this instance after cloning. The value holders are cloned so that setting a
     * reference on one object does not alter the holder the other still reads. Listener, fetch
     * group, session and primary key are nulled so none of that tracking state carries over.
     */
    @Override
    public Object _persistence_post_clone() {
        super._persistence_post_clone();
        if(this._persistence_product_vh != null) {
            this._persistence_product_vh = ((WeavedAttributeValueHolderInterface)this._persistence_product_vh.clone());
        }

        if(this._persistence_location_vh != null) {
            this._persistence_location_vh = ((WeavedAttributeValueHolderInterface)this._persistence_location_vh.clone());
        }

        this._persistence_listener = null;
        this._persistence_fetchGroup = null;
        this._persistence_session = null;
        this._persistence_primaryKey = null;
        return this;
    }

    /**
     * Returns a new empty Inventory; the factory argument is ignored.
     */
    public Object _persistence_new(PersistenceObject factory) {
        return new Inventory();
    }

    /**
     * Returns raw fields with no fetch check or holder read, so a lazy reference may lag its
     * holder here. Names match only by == against these literal instances; any other string goes
     * to the superclass.
     */
    @Override
    public Object _persistence_get(String attribute) {
        return attribute == "product"?this.product:(attribute == "quantity"?this.quantity:(attribute == "location"?this.location:super._persistence_get(attribute)));
    }

    /**
     * Assigns the raw field without change notification or holder update. A value of the wrong
     * type throws ClassCastException at the cast.
     */
    @Override
    public void _persistence_set(String attribute, Object value) {
        if(attribute == "product") {
            this.product = ((Product)value);
        } else if(attribute == "quantity") {
            this.quantity = ((Double)value);
        } else if(attribute == "location") {
            this.location = ((Location)value);
        } else {
            super._persistence_set(attribute, value);
        }

    }

    /**
     * Product holder, excluded from the column mapping and from XML. _persistence_get_product
     * reads from it, so it wins over the field.
     */
    @Transient
    @XmlTransient
    protected WeavedAttributeValueHolderInterface _persistence_product_vh;

    /**
     * Wraps whatever the field holds at that moment, null included, and flags the holder as newly
     * created. An existing holder is left untouched.
     */
    protected void _persistence_initialize_product_vh() {
        if(this._persistence_product_vh == null) {
            this._persistence_product_vh = new ValueHolder(this.product);
            this._persistence_product_vh.setIsNewlyWeavedValueHolder(true);
        }

    }

    /**
     * Ensures the holder exists. If it is coordinated with the property or newly created, the
     * product read through the getter is written back only when it is a different instance from
     * the holder's value.
     */
    protected WeavedAttributeValueHolderInterface _persistence_get_product_vh() {
        this._persistence_initialize_product_vh();
        if(this._persistence_product_vh.isCoordinatedWithProperty() || this._persistence_product_vh.isNewlyWeavedValueHolder()) {
            Product product = this._persistence_get_product();
            if(product != this._persistence_product_vh.getValue()) {
                this._persistence_set_product(product);
            }
        }

        return this._persistence_product_vh;
    }

    /**
     * If the new holder is instantiated, its value is pushed into the field through
     * _persistence_set_product, but only when the instance differs. Otherwise the field is cleared
     * so no object from before the swap stays cached.
     */
    protected void _persistence_set_product_vh(WeavedAttributeValueHolderInterface valueHolder) {
        this._persistence_product_vh = valueHolder;
        if(valueHolder.isInstantiated()) {
            Product product = this._persistence_get_product();
            Object newProduct = valueHolder.getValue();
            if(product != newProduct) {
                this._persistence_set_product((Product)newProduct);
            }
        } else {
            this.product = null;
        }

    }

    /**
     * Overwrites the field with the holder's value, so field and holder agree before returning.
     */
    protected Product _persistence_get_product() {
        this._persistence_checkFetched("product");
        this._persistence_initialize_product_vh();
        this.product = (Product)this._persistence_product_vh.getValue();
        return this.product;
    }

    /**
     * The field is refreshed from the holder first so the old value handed to
     * _persistence_propertyChange is what the holder really held. Then field and holder both take
     * the new product.
     */
    protected void _persistence_set_product(Product product) {
        this._persistence_checkFetchedForSet("product");
        this._persistence_initialize_product_vh();
        this.product = (Product)this._persistence_product_vh.getValue();
        this._persistence_propertyChange("product", this.product, product);
        this.product = product;
        this._persistence_product_vh.setValue(product);
    }

    /**
     * Plain field read behind the fetch check.
     */
    protected Double _persistence_get_quantity() {
        this._persistence_checkFetched("quantity");
        return this.quantity;
    }

    /**
     * Reports the change with the current field as the old value before overwriting it.
     */
    protected void _persistence_set_quantity(Double quantity) {
        this._persistence_checkFetchedForSet("quantity");
        this._persistence_propertyChange("quantity", this.quantity, quantity);
        this.quantity = quantity;
    }

    /**
     * Location holder, kept in step with the location field the same way as the product holder.
     */
    @Transient
    @XmlTransient
    protected WeavedAttributeValueHolderInterface _persistence_location_vh;

    /**
     * Creates the holder lazily from the current field and marks it newly created.
     */
    protected void _persistence_initialize_location_vh() {
        if(this._persistence_location_vh == null) {
            this._persistence_location_vh = new ValueHolder(this.location);
            this._persistence_location_vh.setIsNewlyWeavedValueHolder(true);
        }

    }

    /**
     * Resyncs the holder from the getter when it is coordinated or new, as for product.
     */
    protected WeavedAttributeValueHolderInterface _persistence_get_location_vh() {
        this._persistence_initialize_location_vh();
        if(this._persistence_location_vh.isCoordinatedWithProperty() || this._persistence_location_vh.isNewlyWeavedValueHolder()) {
            Location location = this._persistence_get_location();
            if(location != this._persistence_location_vh.getValue()) {
                this._persistence_set_location(location);
            }
        }

        return this._persistence_location_vh;
    }

    /**
     * An instantiated holder's value goes into the field through the setter; an uninstantiated one
     * leaves the field null.
     */
    protected void _persistence_set_location_vh(WeavedAttributeValueHolderInterface valueHolder) {
        this._persistence_location_vh = valueHolder;
        if(valueHolder.isInstantiated()) {
            Location location = this._persistence_get_location();
            Object newLocation = valueHolder.getValue();
            if(location != newLocation) {
                this._persistence_set_location((Location)newLocation);
            }
        } else {
            this.location = null;
        }

    }

    /**
     * Reads through the holder and caches the result in the field.
     */
    protected Location _persistence_get_location() {
        this._persistence_checkFetched("location");
        this._persistence_initialize_location_vh();
        this.location = (Location)this._persistence_location_vh.getValue();
        return this.location;
    }

    /**
     * Refreshes the old value from the holder, reports the change, then sets both field and
     * holder.
     */
    protected void _persistence_set_location(Location location) {
        this._persistence_checkFetchedForSet("location");
        this._persistence_initialize_location_vh();
        this.location = (Location)this._persistence_location_vh.getValue();
        this._persistence_propertyChange("location", this.location, location);
        this.location = location;
        this._persistence_location_vh.setValue(location);
    }
}
