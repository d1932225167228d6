/*
 * Persists one line of a manufacturing order: a required product, a required planned quantity, an
 * optional produced quantity and the order the line belongs to. Public setters read the old value
 * through the getter and write through a `_persistence_set_*` method that checks the fetch group
 * and reports the change to EclipseLink. They raise the CUBA propertyChanged event only when the
 * values differ. Both references, product and manufacturingOrder, are lazy: each has a value
 * holder that reads come from and writes go to, with the plain field kept in step. The
 * MANUFACTURING_ORDER_ID column carries the foreign key behind ManufacturingOrder's set of lines,
 * so this side decides which order a line belongs to.
 */
package com.jalrofen.ekomerp.entity;

import com.haulmont.chile.core.model.utils.InstanceUtils;
import com.haulmont.cuba.core.entity.StandardEntity;
import com.haulmont.cuba.core.entity.annotation.Lookup;
import com.haulmont.cuba.core.entity.annotation.LookupType;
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

@Table(name = "EKOMERP_MANUFACTURING_ORDER_LINE")
@Entity(name = "ekomerp$ManufacturingOrderLine")
public class ManufacturingOrderLine extends StandardEntity implements PersistenceWeaved, PersistenceObject, PersistenceWeavedFetchGroups, PersistenceWeavedLazy, PersistenceWeavedChangeTracking, CubaEnhanced {
	private static final long serialVersionUID = -5487764399009866306L;

	/**
	 * Required and loaded lazily through _persistence_product_vh; the UI offers a drop-down with
	 * lookup and open actions.
	 */
	@Lookup(type = LookupType.DROPDOWN, actions = { "lookup", "open" })
	@ManyToOne(fetch = FetchType.LAZY, optional = false)
	@JoinColumn(name = "PRODUCT_ID")
	protected Product product;

	@Column(name = "QUANTITY", nullable = false)
	protected Double quantity;

	/**
	 * Nullable, so a line that has produced nothing yet can read back null rather than zero.
	 */
	@Column(name = "QUANTITY_PRODUCED")
	protected Double quantityProduced;

	/**
	 * Stores the link behind ManufacturingOrder.manufacturingOrderLine, and unlike product it is
	 * optional, so a line can exist without an order.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "MANUFACTURING_ORDER_ID")
	protected ManufacturingOrder manufacturingOrder;

	public void setQuantityProduced(Double quantityProduced) {
		Double oldQuantityProduced = getQuantityProduced();
		_persistence_set_quantityProduced(quantityProduced);
		// An equal value written again still goes to EclipseLink above, but raises no CUBA
		// event.
		if (!InstanceUtils.propertyValueEquals(oldQuantityProduced, quantityProduced)) {
			propertyChanged("quantityProduced", oldQuantityProduced, quantityProduced);
		}
	}

	public Double getQuantityProduced() {
		return _persistence_get_quantityProduced();
	}

	public void setProduct(Product product) {
		// The old product is read through its value holder and may be loaded from the database
		// here before being replaced.
		Product oldProduct = getProduct();
		_persistence_set_product(product);
		if (!InstanceUtils.propertyValueEquals(oldProduct, product)) {
			propertyChanged("product", oldProduct, product);
		}
	}

	public Product getProduct() {
		return _persistence_get_product();
	}

	public void setQuantity(Double quantity) {
		Double oldQuantity = getQuantity();
		_persistence_set_quantity(quantity);
		if (!InstanceUtils.propertyValueEquals(oldQuantity, quantity)) {
			propertyChanged("quantity", oldQuantity, quantity);
		}
	}

	public Double getQuantity() {
		return _persistence_get_quantity();
	}

	public void setManufacturingOrder(ManufacturingOrder manufacturingOrder) {
		// This stores the new order in this line's reference only; the line sets held in
		// memory by the old and new orders are not updated here.
		ManufacturingOrder oldManufacturingOrder = getManufacturingOrder();
		_persistence_set_manufacturingOrder(manufacturingOrder);
		if (!InstanceUtils.propertyValueEquals(oldManufacturingOrder, manufacturingOrder)) {
			propertyChanged("manufacturingOrder", oldManufacturingOrder, manufacturingOrder);
		}
	}

	public ManufacturingOrder getManufacturingOrder() {
		return _persistence_get_manufacturingOrder();
	}

	// EclipseLink generated PersistenceWeaved method
	@Override
	public Object _persistence_post_clone() {
		super._persistence_post_clone();

		// Each reference has its own holder, and both are cloned so the copy does not share
		// lazy-loading state with the original.
		if (_persistence_product_vh != null) {
			_persistence_product_vh = (WeavedAttributeValueHolderInterface) _persistence_product_vh.clone();
		}
		if (_persistence_manufacturingOrder_vh != null) {
			_persistence_manufacturingOrder_vh = (WeavedAttributeValueHolderInterface) _persistence_manufacturingOrder_vh.clone();
		}

		// Reset persistence fields.
		_persistence_listener = null;
		// Clearing the listener, fetch group, session and primary key leaves the copy detached and
		// without a key.
		_persistence_fetchGroup = null;
		_persistence_session = null;
		_persistence_primaryKey = null;

		return this;
	}

	// EclipseLink generated PersistenceWeaved method
	public Object _persistence_new(PersistenceObject object) {
		// Hands EclipseLink a blank line instance to populate.
		return new ManufacturingOrderLine();
	}

	// EclipseLink generated PersistenceWeaved method
	@Override
	public Object _persistence_get(String name) {
		// Names are compared by identity, so only the interned constants match and anything else
		// goes to the superclass. Reference fields are returned raw, so an unloaded product or
		// order can read null here.
		if (name == "product") {
			return this.product;
		} else if (name == "quantity") {
			return this.quantity;
		} else if (name == "manufacturingOrder") {
			return this.manufacturingOrder;
		} else if (name == "quantityProduced") {
			return this.quantityProduced;
		}

		return super._persistence_get(name);
	}

	// EclipseLink generated PersistenceWeaved method
	@Override
	public void _persistence_set(String name, Object value) {
		// This is a direct write with no fetch check and no change event, and it leaves the value
		// holders untouched, so a later getter returns the holder's value rather than the one set
		// here.
		if (name == "product") {
			this.product = (Product) value;
			return;
		} else if (name == "quantity") {
			this.quantity = (Double) value;
			return;
		} else if (name == "manufacturingOrder") {
			this.manufacturingOrder = (ManufacturingOrder) value;
			return;
		} else if (name == "quantityProduced") {
			this.quantityProduced = (Double) value;
			return;
		}

		super._persistence_set(name, value);
	}

	@Transient()
	@XmlTransient()
	protected WeavedAttributeValueHolderInterface _persistence_product_vh;

	// EclipseLink generated PersistenceWeavedLazy method
	protected void _persistence_initialize_product_vh() {
		// Built on first use around the current product field and marked new, so
		// _persistence_get_product_vh resyncs it on its next call.
		if (_persistence_product_vh == null) {
			_persistence_product_vh = new ValueHolder(this.product);
			_persistence_product_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	// EclipseLink generated PersistenceWeavedLazy method
	protected WeavedAttributeValueHolderInterface _persistence_get_product_vh() {
		_persistence_initialize_product_vh();
		// A new or coordinated holder is checked against the property and, if the objects differ,
		// brought in line through the setter.
		if ((_persistence_product_vh.isCoordinatedWithProperty()) || (_persistence_product_vh.isNewlyWeavedValueHolder())) {
			// Add the synchronization.
			Product product = _persistence_get_product();
			if (product != _persistence_product_vh.getValue()) {
				_persistence_set_product(product);
			}
		}
		return _persistence_product_vh;
	}

	// EclipseLink generated PersistenceWeavedLazy method
	protected void _persistence_set_product_vh(WeavedAttributeValueHolderInterface valueHolder) {
		_persistence_product_vh = valueHolder;
		// An instantiated holder's value is copied into the field through the setter; otherwise
		// the field is cleared and the first read loads the product through the holder.
		if (valueHolder.isInstantiated()) {
			Product product = _persistence_get_product();
			Object newProduct = valueHolder.getValue();
			if (product != newProduct) {
				_persistence_set_product((Product) newProduct);
			}
		} else {
			product = null;
		}
	}

	// EclipseLink generated PersistenceWeavedLazy method
	protected Product _persistence_get_product() {
		_persistence_checkFetched("product");
		_persistence_initialize_product_vh();
		// Reads always take the holder's value and overwrite the field with it, so the field is
		// only a cached copy.
		product = (Product) _persistence_product_vh.getValue();
		return product;
	}

	// EclipseLink generated PersistenceWeavedLazy method
	protected void _persistence_set_product(Product product) {
		_persistence_checkFetchedForSet("product");
		_persistence_initialize_product_vh();
		// The old value is pulled from the holder first so the change event carries the real
		// previous product, and then the new one is written to both the field and the holder.
		this.product = (Product) _persistence_product_vh.getValue();
		_persistence_propertyChange("product", this.product, product);
		this.product = product;
		_persistence_product_vh.setValue(product);
	}

	// EclipseLink generated PersistenceWeavedLazy method
	protected Double _persistence_get_quantity() {
		// A plain attribute: the fetch check runs, then the field itself is returned.
		_persistence_checkFetched("quantity");
		return this.quantity;
	}

	// EclipseLink generated PersistenceWeavedLazy method
	protected void _persistence_set_quantity(Double quantity) {
		_persistence_checkFetchedForSet("quantity");
		// The old and new quantities are reported to change tracking before the field is
		// overwritten.
		_persistence_propertyChange("quantity", this.quantity, quantity);
		this.quantity = quantity;
	}

	@Transient()
	@XmlTransient()
	protected WeavedAttributeValueHolderInterface _persistence_manufacturingOrder_vh;

	// EclipseLink generated PersistenceWeavedLazy method
	protected void _persistence_initialize_manufacturingOrder_vh() {
		if (_persistence_manufacturingOrder_vh == null) {
			// Same on-demand holder as for product, wrapping the current manufacturingOrder field
			// and flagged new for the next resync.
			_persistence_manufacturingOrder_vh = new ValueHolder(this.manufacturingOrder);
			_persistence_manufacturingOrder_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	// EclipseLink generated PersistenceWeavedLazy method
	protected WeavedAttributeValueHolderInterface _persistence_get_manufacturingOrder_vh() {
		_persistence_initialize_manufacturingOrder_vh();
		if ((_persistence_manufacturingOrder_vh.isCoordinatedWithProperty()) || (_persistence_manufacturingOrder_vh.isNewlyWeavedValueHolder())) {
			// Add the synchronization.
			ManufacturingOrder manufacturingOrder = _persistence_get_manufacturingOrder();
			if (manufacturingOrder != _persistence_manufacturingOrder_vh.getValue()) {
				_persistence_set_manufacturingOrder(manufacturingOrder);
			}
		}
		return _persistence_manufacturingOrder_vh;
	}

	// EclipseLink generated PersistenceWeavedLazy method
	protected void _persistence_set_manufacturingOrder_vh(WeavedAttributeValueHolderInterface valueHolder) {
		_persistence_manufacturingOrder_vh = valueHolder;
		// An instantiated holder sets the parent order through the setter; otherwise the field is
		// cleared until a read loads it.
		if (valueHolder.isInstantiated()) {
			ManufacturingOrder manufacturingOrder = _persistence_get_manufacturingOrder();
			Object newManufacturingOrder = valueHolder.getValue();
			if (manufacturingOrder != newManufacturingOrder) {
				_persistence_set_manufacturingOrder((ManufacturingOrder) newManufacturingOrder);
			}
		} else {
			manufacturingOrder = null;
		}
	}

	// EclipseLink generated PersistenceWeavedLazy method
	protected ManufacturingOrder _persistence_get_manufacturingOrder() {
		_persistence_checkFetched("manufacturingOrder");
		_persistence_initialize_manufacturingOrder_vh();
		// Reading the parent goes through its holder, which can load the whole order on first
		// access.
		manufacturingOrder = (ManufacturingOrder) _persistence_manufacturingOrder_vh.getValue();
		return manufacturingOrder;
	}

	// EclipseLink generated PersistenceWeavedLazy method
	protected void _persistence_set_manufacturingOrder(ManufacturingOrder manufacturingOrder) {
		_persistence_checkFetchedForSet("manufacturingOrder");
		_persistence_initialize_manufacturingOrder_vh();
		// Refreshing from the holder before the change event makes the reported old order the
		// loaded one; both the field and the holder then take the new order.
		this.manufacturingOrder = (ManufacturingOrder) _persistence_manufacturingOrder_vh.getValue();
		_persistence_propertyChange("manufacturingOrder", this.manufacturingOrder, manufacturingOrder);
		this.manufacturingOrder = manufacturingOrder;
		_persistence_manufacturingOrder_vh.setValue(manufacturingOrder);
	}

	// EclipseLink generated PersistenceWeavedLazy method
	protected Double _persistence_get_quantityProduced() {
		_persistence_checkFetched("quantityProduced");
		return this.quantityProduced;
	}

	// EclipseLink generated PersistenceWeavedLazy method
	protected void _persistence_set_quantityProduced(Double quantityProduced) {
		_persistence_checkFetchedForSet("quantityProduced");
		// Reported to change tracking before overwriting, like the planned quantity; null is a
		// valid new value here.
		_persistence_propertyChange("quantityProduced", this.quantityProduced, quantityProduced);
		this.quantityProduced = quantityProduced;
	}
}
