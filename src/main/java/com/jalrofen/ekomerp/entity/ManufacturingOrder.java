/*
 * Persists a manufacturing order with a required number, an order date, a required customer, an
 * optional manufacture date, free-form notes, an integer state code and the set of lines that
 * belong to it. Each public setter first reads the old value through its getter. It then writes
 * through a `_persistence_set_*` method, which runs the fetch-group check and reports the change
 * to EclipseLink. It raises the CUBA propertyChanged event only when the old and new values
 * differ. The customer reference is lazy: reads come from a value holder and writes go to both the
 * holder and the field, so the field is only a cached copy. The lines are owned by each line's own
 * manufacturingOrder reference and are deleted together with the order.
 */
package com.jalrofen.ekomerp.entity;

import com.haulmont.chile.core.annotations.Composition;
import com.haulmont.chile.core.annotations.NamePattern;
import com.haulmont.chile.core.model.utils.InstanceUtils;
import com.haulmont.cuba.core.entity.StandardEntity;
import com.haulmont.cuba.core.entity.annotation.Lookup;
import com.haulmont.cuba.core.entity.annotation.LookupType;
import com.haulmont.cuba.core.entity.annotation.OnDelete;
import com.haulmont.cuba.core.global.DeletePolicy;
import com.haulmont.cuba.core.sys.CubaEnhanced;

import java.util.Date;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlTransient;

import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy;

/**
 * The instance name shown for an order is its number alone.
 */
@NamePattern("%s|number")
@Table(name = "EKOMERP_MANUFACTURING_ORDER")
@Entity(name = "ekomerp$ManufacturingOrder")
public class ManufacturingOrder extends StandardEntity implements PersistenceWeaved, PersistenceObject, PersistenceWeavedFetchGroups, PersistenceWeavedLazy, PersistenceWeavedChangeTracking, CubaEnhanced {
	private static final long serialVersionUID = -5100986359573988715L;

	@Column(name = "NUMBER_", nullable = false)
	protected String number;

	/**
	 * Defaults to the moment the object is constructed, but because the column is mapped as DATE
	 * only the day part reaches the database.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "DATE_", nullable = false)
	protected Date date = new Date(System.currentTimeMillis());

	/**
	 * Required and lazy, so the customer is not read with the order but through
	 * _persistence_customer_vh on first access; in the UI it is picked from a drop-down with a
	 * lookup action.
	 */
	@Lookup(type = LookupType.DROPDOWN, actions = { "lookup" })
	@ManyToOne(fetch = FetchType.LAZY, optional = false)
	@JoinColumn(name = "CUSTOMER_ID")
	protected Partner customer;

	@Temporal(TemporalType.DATE)
	@Column(name = "DATE_OF_MANUFACTURE")
	protected Date dateOfManufacture;

	/**
	 * The link is stored by ManufacturingOrderLine.manufacturingOrder, so putting a line into this
	 * set without also setting that field on the line stores no foreign key; deleting the order
	 * deletes its lines.
	 */
	@Composition
	@OnDelete(DeletePolicy.CASCADE)
	@OneToMany(mappedBy = "manufacturingOrder")
	protected Set<ManufacturingOrderLine> manufacturingOrderLine;

	@Lob
	@Column(name = "NOTES")
	protected String notes;

	/**
	 * Holds the id of a ManufacturingOrderStateEnum rather than the enum itself; the default
	 * id of open makes every new order open.
	 */
	@Column(name = "STATE", nullable = false)
	protected Integer state = ManufacturingOrderStateEnum.open.getId();

	public void setState(ManufacturingOrderStateEnum state) {
		// Reading the previous value through the getter runs the fetch-group check before
		// anything is written.
		ManufacturingOrderStateEnum oldState = getState();
		// Only the enum's id is stored, and a null enum becomes a null code, while the CUBA
		// event below still carries enum values as old and new.
		_persistence_set_state(state == null ? null : state.getId());
		// The write above always happens; the CUBA event fires only when propertyValueEquals
		// finds the two values different.
		if (!InstanceUtils.propertyValueEquals(oldState, state)) {
			propertyChanged("state", oldState, state);
		}
	}

	public ManufacturingOrderStateEnum getState() {
		// A stored code with no matching constant, for example 3, reads back as null rather than
		// throwing.
		return _persistence_get_state() == null ? null : ManufacturingOrderStateEnum.fromId(_persistence_get_state());
	}

	public void setNotes(String notes) {
		String oldNotes = getNotes();
		_persistence_set_notes(notes);
		if (!InstanceUtils.propertyValueEquals(oldNotes, notes)) {
			propertyChanged("notes", oldNotes, notes);
		}
	}

	public String getNotes() {
		return _persistence_get_notes();
	}

	public void setManufacturingOrderLine(Set<ManufacturingOrderLine> manufacturingOrderLine) {
		// Replacing the set is reported as one change of the whole collection; the
		// manufacturingOrder fields of the lines inside it are not touched.
		Set<ManufacturingOrderLine> oldManufacturingOrderLine = getManufacturingOrderLine();
		_persistence_set_manufacturingOrderLine(manufacturingOrderLine);
		if (!InstanceUtils.propertyValueEquals(oldManufacturingOrderLine, manufacturingOrderLine)) {
			propertyChanged("manufacturingOrderLine", oldManufacturingOrderLine, manufacturingOrderLine);
		}
	}

	public Set<ManufacturingOrderLine> getManufacturingOrderLine() {
		return _persistence_get_manufacturingOrderLine();
	}

	public void setCustomer(Partner customer) {
		// The previous customer is read through the value holder, so it may be loaded from the
		// database here before the new one replaces it.
		Partner oldCustomer = getCustomer();
		_persistence_set_customer(customer);
		if (!InstanceUtils.propertyValueEquals(oldCustomer, customer)) {
			propertyChanged("customer", oldCustomer, customer);
		}
	}

	public Partner getCustomer() {
		return _persistence_get_customer();
	}

	public void setDateOfManufacture(Date dateOfManufacture) {
		Date oldDateOfManufacture = getDateOfManufacture();
		_persistence_set_dateOfManufacture(dateOfManufacture);
		if (!InstanceUtils.propertyValueEquals(oldDateOfManufacture, dateOfManufacture)) {
			propertyChanged("dateOfManufacture", oldDateOfManufacture, dateOfManufacture);
		}
	}

	public Date getDateOfManufacture() {
		return _persistence_get_dateOfManufacture();
	}

	public void setNumber(String number) {
		String oldNumber = getNumber();
		_persistence_set_number(number);
		if (!InstanceUtils.propertyValueEquals(oldNumber, number)) {
			propertyChanged("number", oldNumber, number);
		}
	}

	public String getNumber() {
		return _persistence_get_number();
	}

	public void setDate(Date date) {
		Date oldDate = getDate();
		_persistence_set_date(date);
		if (!InstanceUtils.propertyValueEquals(oldDate, date)) {
			propertyChanged("date", oldDate, date);
		}
	}

	public Date getDate() {
		return _persistence_get_date();
	}

	// EclipseLink generated PersistenceWeaved method
	@Override
	public Object _persistence_post_clone() {
		// A plain clone would share the customer value holder with the original, so it is cloned
		// to give the copy its own lazy-loading state.
		super._persistence_post_clone();

		if (_persistence_customer_vh != null) {
			_persistence_customer_vh = (WeavedAttributeValueHolderInterface) _persistence_customer_vh.clone();
		}

		// Reset persistence fields.
		_persistence_listener = null;
		// Clearing the listener, fetch group, session and primary key detaches the copy, so its
		// changes are not reported to the original's listener and it carries no key.
		_persistence_fetchGroup = null;
		_persistence_session = null;
		_persistence_primaryKey = null;

		return this;
	}

	// EclipseLink generated PersistenceWeaved method
	public Object _persistence_new(PersistenceObject object) {
		// Hands EclipseLink a blank order instance to fill in.
		return new ManufacturingOrder();
	}

	// EclipseLink generated PersistenceWeaved method
	@Override
	public Object _persistence_get(String name) {
		// Names are compared by identity, so only the same interned string constants match, and
		// any other name, even an equal string built at run time, falls through to the superclass.
		// Fields are returned directly with no fetch check, so customer may be null while it is
		// still unloaded in its holder.
		if (name == "date") {
			return this.date;
		} else if (name == "dateOfManufacture") {
			return this.dateOfManufacture;
		} else if (name == "notes") {
			return this.notes;
		} else if (name == "number") {
			return this.number;
		} else if (name == "manufacturingOrderLine") {
			return this.manufacturingOrderLine;
		} else if (name == "state") {
			return this.state;
		} else if (name == "customer") {
			return this.customer;
		}

		return super._persistence_get(name);
	}

	// EclipseLink generated PersistenceWeaved method
	@Override
	public void _persistence_set(String name, Object value) {
		// Writes the raw field with no fetch check and no change event, and leaves the customer
		// value holder as it was.
		if (name == "date") {
			this.date = (Date) value;
			return;
		} else if (name == "dateOfManufacture") {
			this.dateOfManufacture = (Date) value;
			return;
		} else if (name == "notes") {
			this.notes = (String) value;
			return;
		} else if (name == "number") {
			this.number = (String) value;
			return;
		} else if (name == "manufacturingOrderLine") {
			this.manufacturingOrderLine = (Set) value;
			return;
		} else if (name == "state") {
			this.state = (Integer) value;
			return;
		} else if (name == "customer") {
			this.customer = (Partner) value;
			return;
		}

		super._persistence_set(name, value);
	}

	// EclipseLink generated PersistenceWeavedLazy method
	protected Date _persistence_get_date() {
		// Each plain attribute getter runs the fetch check and then returns the field as it
		// stands; no holder is involved.
		_persistence_checkFetched("date");
		return this.date;
	}

	// EclipseLink generated PersistenceWeavedLazy method
	protected void _persistence_set_date(Date date) {
		_persistence_checkFetchedForSet("date");
		// The old and new values go to EclipseLink's change tracking before the field is
		// overwritten, so the old value reported is the field's current content.
		_persistence_propertyChange("date", this.date, date);
		this.date = date;
	}

	// EclipseLink generated PersistenceWeavedLazy method
	protected Date _persistence_get_dateOfManufacture() {
		_persistence_checkFetched("dateOfManufacture");
		return this.dateOfManufacture;
	}

	// EclipseLink generated PersistenceWeavedLazy method
	protected void _persistence_set_dateOfManufacture(Date dateOfManufacture) {
		_persistence_checkFetchedForSet("dateOfManufacture");
		_persistence_propertyChange("dateOfManufacture", this.dateOfManufacture, dateOfManufacture);
		this.dateOfManufacture = dateOfManufacture;
	}

	// EclipseLink generated PersistenceWeavedLazy method
	protected String _persistence_get_notes() {
		_persistence_checkFetched("notes");
		return this.notes;
	}

	// EclipseLink generated PersistenceWeavedLazy method
	protected void _persistence_set_notes(String notes) {
		_persistence_checkFetchedForSet("notes");
		_persistence_propertyChange("notes", this.notes, notes);
		this.notes = notes;
	}

	// EclipseLink generated PersistenceWeavedLazy method
	protected String _persistence_get_number() {
		_persistence_checkFetched("number");
		return this.number;
	}

	// EclipseLink generated PersistenceWeavedLazy method
	protected void _persistence_set_number(String number) {
		_persistence_checkFetchedForSet("number");
		_persistence_propertyChange("number", this.number, number);
		this.number = number;
	}

	// EclipseLink generated PersistenceWeavedLazy method
	protected Set _persistence_get_manufacturingOrderLine() {
		_persistence_checkFetched("manufacturingOrderLine");
		return this.manufacturingOrderLine;
	}

	// EclipseLink generated PersistenceWeavedLazy method
	protected void _persistence_set_manufacturingOrderLine(Set manufacturingOrderLine) {
		_persistence_checkFetchedForSet("manufacturingOrderLine");
		_persistence_propertyChange("manufacturingOrderLine", this.manufacturingOrderLine, manufacturingOrderLine);
		this.manufacturingOrderLine = manufacturingOrderLine;
	}

	// EclipseLink generated PersistenceWeavedLazy method
	protected Integer _persistence_get_state() {
		_persistence_checkFetched("state");
		return this.state;
	}

	// EclipseLink generated PersistenceWeavedLazy method
	protected void _persistence_set_state(Integer state) {
		_persistence_checkFetchedForSet("state");
		_persistence_propertyChange("state", this.state, state);
		this.state = state;
	}

	/**
	 * Holds the lazy customer reference and is neither persisted nor written to XML; once created,
	 * it is this holder and not the customer field that supplies the value read.
	 */
	@Transient()
	@XmlTransient()
	protected WeavedAttributeValueHolderInterface _persistence_customer_vh;

	// EclipseLink generated PersistenceWeavedLazy method
	protected void _persistence_initialize_customer_vh() {
		if (_persistence_customer_vh == null) {
			// Created on demand around whatever the customer field holds, and flagged as new so
			// that the next _persistence_get_customer_vh call resyncs it with the property.
			_persistence_customer_vh = new ValueHolder(this.customer);
			_persistence_customer_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	// EclipseLink generated PersistenceWeavedLazy method
	protected WeavedAttributeValueHolderInterface _persistence_get_customer_vh() {
		_persistence_initialize_customer_vh();
		// When the holder is new or coordinated with the property, the current value is read and,
		// if it is a different object from the holder's, written back through the setter, which
		// stores it into both.
		if ((_persistence_customer_vh.isCoordinatedWithProperty()) || (_persistence_customer_vh.isNewlyWeavedValueHolder())) {
			// Add the synchronization.
			Partner customer = _persistence_get_customer();
			if (customer != _persistence_customer_vh.getValue()) {
				_persistence_set_customer(customer);
			}
		}
		return _persistence_customer_vh;
	}

	// EclipseLink generated PersistenceWeavedLazy method
	protected void _persistence_set_customer_vh(WeavedAttributeValueHolderInterface valueHolder) {
		_persistence_customer_vh = valueHolder;
		// An instantiated holder's value is pushed into the field through the setter, raising a
		// change event if it differs by identity; otherwise the field is cleared and the first
		// read pulls the value from the holder.
		if (valueHolder.isInstantiated()) {
			Partner customer = _persistence_get_customer();
			Object newCustomer = valueHolder.getValue();
			if (customer != newCustomer) {
				_persistence_set_customer((Partner) newCustomer);
			}
		} else {
			customer = null;
		}
	}

	// EclipseLink generated PersistenceWeavedLazy method
	protected Partner _persistence_get_customer() {
		_persistence_checkFetched("customer");
		_persistence_initialize_customer_vh();
		// The read always goes through the holder and overwrites the field with its value, so for
		// an unloaded reference this is where loading happens.
		customer = (Partner) _persistence_customer_vh.getValue();
		return customer;
	}

	// EclipseLink generated PersistenceWeavedLazy method
	protected void _persistence_set_customer(Partner customer) {
		_persistence_checkFetchedForSet("customer");
		_persistence_initialize_customer_vh();
		// The field is refreshed from the holder first so that the change event reports the
		// customer that was actually loaded as the old value.
		this.customer = (Partner) _persistence_customer_vh.getValue();
		_persistence_propertyChange("customer", this.customer, customer);
		this.customer = customer;
		// Field and holder must both get the new value, because reads come from the holder and
		// updating only the field would be undone by the next get.
		_persistence_customer_vh.setValue(customer);
	}
}
