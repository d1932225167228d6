/*
 * Holds one invoice line: a required Product, a quantity starting at 1.0, a required price,
 * optional tax, subtotal and total, and an optional Invoice, stored in EKOMERP_INVOICE_LINE.
 * Nothing here computes subtotal, tax or total; each is a stored value set from outside. Public
 * setters fetch the old value, store the new one through the matching _persistence_set_ method,
 * and call propertyChanged only on a real change. Product and invoice are lazy references whose
 * fields are kept equal to their value holders on every read and write. The five Double attributes
 * are plain fields behind a fetch check.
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

@Table(name = "EKOMERP_INVOICE_LINE")
@Entity(name = "ekomerp$InvoiceLine")
public class InvoiceLine extends StandardEntity implements PersistenceWeaved, PersistenceObject,
        PersistenceWeavedFetchGroups, PersistenceWeavedLazy, PersistenceWeavedChangeTracking, CubaEnhanced {

    private static final long serialVersionUID = -5082623466617086879L;

    /**
     * Required lazy product on PRODUCT_ID. The field is refreshed from _persistence_product_vh on
     * every getter call, so callers should use getProduct.
     */
    @ManyToOne(fetch = FetchType.LAZY, optional = false)
    @JoinColumn(name = "PRODUCT_ID")
    protected Product product;

    /**
     * Every new line starts at 1.0, so a line built without an explicit quantity already fills the
     * not-null column.
     */
    @Column(name = "QUANTITY", nullable = false)
    protected Double quantity = 1.0;

    /**
     * Tax, total and subtotal are nullable and have no default, so each reads null until set.
     */
    @Column(name = "TAX")
    protected Double tax;

    @Column(name = "TOTAL")
    protected Double total;

    /**
     * Not-null column without a Java default, so a new line holds a null price until setPrice
     * runs.
     */
    @Column(name = "PRICE", nullable = false)
    protected Double price;

    @Column(name = "SUBTOTAL")
    protected Double subtotal;

    /**
     * Lazy link to the owning invoice. Unlike product it is optional, so a line may have no
     * invoice.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "INVOICE_ID")
    protected Invoice invoice;

    /**
     * Going from 10.0 to 12.5 fires propertyChanged with 10.0 and 12.5. Passing the object already
     * held fires nothing. The other public setters follow the same read, store, compare order.
     */
    public void setSubtotal(Double subtotal) {
        Double oldSubtotal = getSubtotal();
        this._persistence_set_subtotal(subtotal);
        if (!InstanceUtils.propertyValueEquals(oldSubtotal, subtotal)) {
            this.propertyChanged("subtotal", oldSubtotal, subtotal);
        }
    }

    public Double getSubtotal() {
        return this._persistence_get_subtotal();
    }

    public void setTax(Double tax) {
        Double oldTax = getTax();
        this._persistence_set_tax(tax);
        if (!InstanceUtils.propertyValueEquals(oldTax, tax)) {
            this.propertyChanged("tax", oldTax, tax);
        }
    }

    public Double getTax() {
        return this._persistence_get_tax();
    }

    public void setTotal(Double total) {
        Double oldTotal = getTotal();
        this._persistence_set_total(total);
        if (!InstanceUtils.propertyValueEquals(oldTotal, total)) {
            this.propertyChanged("total", oldTotal, total);
        }
    }

    public Double getTotal() {
        return this._persistence_get_total();
    }

    /**
     * The getter call before the store also aligns the invoice field with its holder, so the old
     * value compared is the holder's.
     */
    public void setInvoice(Invoice invoice) {
        Invoice oldInvoice = getInvoice();
        this._persistence_set_invoice(invoice);
        if (!InstanceUtils.propertyValueEquals(oldInvoice, invoice)) {
            this.propertyChanged("invoice", oldInvoice, invoice);
        }
    }

    public Invoice getInvoice() {
        return this._persistence_get_invoice();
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

    public void setPrice(Double price) {
        Double oldPrice = getPrice();
        this._persistence_set_price(price);
        if (!InstanceUtils.propertyValueEquals(oldPrice, price)) {
            this.propertyChanged("price", oldPrice, price);
        }
    }

    public Double getPrice() {
        return this._persistence_get_price();
    }

    /**
     * Fixes up this instance after cloning. The product and invoice holders get their own clones
     * so a later assignment on one object cannot show through the other. Listener, fetch group,
     * session and primary key are nulled so no tracking state is shared.
     */
    @Override
    public Object _persistence_post_clone() {
        super._persistence_post_clone();
        if(this._persistence_product_vh != null) {
            this._persistence_product_vh = ((WeavedAttributeValueHolderInterface)this._persistence_product_vh.clone());
        }

        if(this._persistence_invoice_vh != null) {
            this._persistence_invoice_vh = ((WeavedAttributeValueHolderInterface)this._persistence_invoice_vh.clone());
        }

        this._persistence_listener = null;
        this._persistence_fetchGroup = null;
        this._persistence_session = null;
        this._persistence_primaryKey = null;
        return this;
    }

    /**
     * Returns a new empty line, which already has quantity 1.0 from the field initializer; the
     * factory is ignored.
     */
    public Object _persistence_new(PersistenceObject factory) {
        return new InvoiceLine();
    }

    /**
     * Gives back the raw field for each of the seven attributes, skipping fetch checks and
     * holders. A name matches only if it is the same String instance as the literal; everything
     * else is handed to the superclass.
     */
    @Override
    public Object _persistence_get(String attribute) {
        return attribute == "product"?this.product:(attribute == "quantity"?this.quantity:(attribute == "tax"?this.tax:(attribute == "total"?this.total:(attribute == "price"?this.price:(attribute == "subtotal"?this.subtotal:(attribute == "invoice"?this.invoice:super._persistence_get(attribute)))))));
    }

    /**
     * Writes the raw field only: no propertyChanged, no holder update, and a ClassCastException if
     * the value has the wrong type.
     */
    @Override
    public void _persistence_set(String attribute, Object value) {
        if(attribute == "product") {
            this.product = ((Product)value);
        } else if(attribute == "quantity") {
            this.quantity = ((Double)value);
        } else if(attribute == "tax") {
            this.tax = ((Double)value);
        } else if(attribute == "total") {
            this.total = ((Double)value);
        } else if(attribute == "price") {
            this.price = ((Double)value);
        } else if(attribute == "subtotal") {
            this.subtotal = ((Double)value);
        } else if(attribute == "invoice") {
            this.invoice = ((Invoice)value);
        } else {
            super._persistence_set(attribute, value);
        }

    }

    /**
     * Holder for product, transient and excluded from XML. The getter treats it as the source the
     * field is copied from.
     */
    @Transient
    @XmlTransient
    protected WeavedAttributeValueHolderInterface _persistence_product_vh;

    /**
     * Built only when missing, from the current field, and flagged as newly created so the next
     * holder access resyncs it.
     */
    protected void _persistence_initialize_product_vh() {
        if(this._persistence_product_vh == null) {
            this._persistence_product_vh = new ValueHolder(this.product);
            this._persistence_product_vh.setIsNewlyWeavedValueHolder(true);
        }

    }

    /**
     * Before returning the holder, reads product through the getter when the holder is coordinated
     * or new, and writes it back only if it differs by identity.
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
     * Takes over an external holder. If it is instantiated, its value reaches the field via the
     * setter and is reported only when the instance differs. If not, the field is set to null so
     * the next read goes through the new holder.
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
     * Runs the fetch check, then copies the holder's value into the field and returns it.
     */
    protected Product _persistence_get_product() {
        this._persistence_checkFetched("product");
        this._persistence_initialize_product_vh();
        this.product = (Product)this._persistence_product_vh.getValue();
        return this.product;
    }

    /**
     * Reloading the field from the holder before _persistence_propertyChange makes the reported
     * old value match the holder. Assigning both afterwards keeps them identical.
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
     * The Double attributes below have no holder. Each getter runs the fetch check and returns the
     * field. Each setter reports the change with the field's current value as old before
     * assigning.
     */
    protected Double _persistence_get_quantity() {
        this._persistence_checkFetched("quantity");
        return this.quantity;
    }

    protected void _persistence_set_quantity(Double quantity) {
        this._persistence_checkFetchedForSet("quantity");
        this._persistence_propertyChange("quantity", this.quantity, quantity);
        this.quantity = quantity;
    }

    protected Double _persistence_get_tax() {
        this._persistence_checkFetched("tax");
        return this.tax;
    }

    protected void _persistence_set_tax(Double tax) {
        this._persistence_checkFetchedForSet("tax");
        this._persistence_propertyChange("tax", this.tax, tax);
        this.tax = tax;
    }

    protected Double _persistence_get_total() {
        this._persistence_checkFetched("total");
        return this.total;
    }

    protected void _persistence_set_total(Double total) {
        this._persistence_checkFetchedForSet("total");
        this._persistence_propertyChange("total", this.total, total);
        this.total = total;
    }

    protected Double _persistence_get_price() {
        this._persistence_checkFetched("price");
        return this.price;
    }

    protected void _persistence_set_price(Double price) {
        this._persistence_checkFetchedForSet("price");
        this._persistence_propertyChange("price", this.price, price);
        this.price = price;
    }

    protected Double _persistence_get_subtotal() {
        this._persistence_checkFetched("subtotal");
        return this.subtotal;
    }

    protected void _persistence_set_subtotal(Double subtotal) {
        this._persistence_checkFetchedForSet("subtotal");
        this._persistence_propertyChange("subtotal", this.subtotal, subtotal);
        this.subtotal = subtotal;
    }

    /**
     * Holder for invoice, handled like the product holder.
     */
    @Transient
    @XmlTransient
    protected WeavedAttributeValueHolderInterface _persistence_invoice_vh;

    /**
     * Lazily wraps the current invoice field, null included, and marks the holder newly created.
     */
    protected void _persistence_initialize_invoice_vh() {
        if(this._persistence_invoice_vh == null) {
            this._persistence_invoice_vh = new ValueHolder(this.invoice);
            this._persistence_invoice_vh.setIsNewlyWeavedValueHolder(true);
        }

    }

    /**
     * When the holder is coordinated or new, the invoice is re-read and written back only on an
     * identity mismatch.
     */
    protected WeavedAttributeValueHolderInterface _persistence_get_invoice_vh() {
        this._persistence_initialize_invoice_vh();
        if(this._persistence_invoice_vh.isCoordinatedWithProperty() || this._persistence_invoice_vh.isNewlyWeavedValueHolder()) {
            Invoice invoice = this._persistence_get_invoice();
            if(invoice != this._persistence_invoice_vh.getValue()) {
                this._persistence_set_invoice(invoice);
            }
        }

        return this._persistence_invoice_vh;
    }

    /**
     * Copies an instantiated holder's invoice into the field through the setter; otherwise clears
     * the field.
     */
    protected void _persistence_set_invoice_vh(WeavedAttributeValueHolderInterface valueHolder) {
        this._persistence_invoice_vh = valueHolder;
        if(valueHolder.isInstantiated()) {
            Invoice invoice = this._persistence_get_invoice();
            Object newInvoice = valueHolder.getValue();
            if(invoice != newInvoice) {
                this._persistence_set_invoice((Invoice)newInvoice);
            }
        } else {
            this.invoice = null;
        }

    }

    /**
     * Invoice is always read through its holder, then cached in the field.
     */
    protected Invoice _persistence_get_invoice() {
        this._persistence_checkFetched("invoice");
        this._persistence_initialize_invoice_vh();
        this.invoice = (Invoice)this._persistence_invoice_vh.getValue();
        return this.invoice;
    }

    /**
     * Old value from the holder is reported first; the field and holder then both receive the new
     * invoice.
     */
    protected void _persistence_set_invoice(Invoice invoice) {
        this._persistence_checkFetchedForSet("invoice");
        this._persistence_initialize_invoice_vh();
        this.invoice = (Invoice)this._persistence_invoice_vh.getValue();
        this._persistence_propertyChange("invoice", this.invoice, invoice);
        this.invoice = invoice;
        this._persistence_invoice_vh.setValue(invoice);
    }
}
