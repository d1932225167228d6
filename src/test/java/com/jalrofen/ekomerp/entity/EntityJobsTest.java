/*
 * Checks that entities keep their values through a store and a load, with each step in a
 * transaction of its own through SpringContextTest, so every assertion reads what was committed.
 * It covers manufacturing orders with their lines, stored state codes, invoice lines, units, and
 * the change reports that setters send to listeners. A refused store shows as the
 * RollbackException that the commit throws.
 */
package com.jalrofen.ekomerp.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.jalrofen.ekomerp.SpringContextTest;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.persistence.RollbackException;

import org.junit.jupiter.api.Test;

class EntityJobsTest extends SpringContextTest {

    @Test
    void manufacturingOrderIsStoredWithItsLinesClosedAndDeletedWithThem() {
        Partner customer = new Partner();
        Product product = new Product();
        ManufacturingOrder order = new ManufacturingOrder();
        order.setNumber("MO-1");
        order.setCustomer(customer);
        order.setDateOfManufacture(java.sql.Date.valueOf("2026-12-20"));
        order.setNotes("rush");
        ManufacturingOrderLine first = line(order, product, 2.0, 1.0);
        ManufacturingOrderLine second = line(order, product, 3.0, null);
        store(customer, product, order, first, second);

        ManufacturingOrder loaded = load(ManufacturingOrder.class, order.getId());
        assertEquals("MO-1", loaded.getNumber());
        assertEquals(customer.getId(), loaded.getCustomer().getId());
        // Only the day is compared, by turning the stored date into a LocalDate.
        assertEquals(LocalDate.of(2026, 12, 20), new java.sql.Date(loaded.getDateOfManufacture().getTime()).toLocalDate());
        assertEquals("rush", loaded.getNotes());
        // Neither state nor date was set on the order, so this check and the next show the
        // defaults the entity gives: open, and the day the test runs.
        assertEquals(ManufacturingOrderStateEnum.open, loaded.getState());
        assertEquals(LocalDate.now(), new java.sql.Date(loaded.getDate().getTime()).toLocalDate());
        // The order's collection holds both lines, although only the lines were given the order.
        assertEquals(Set.of(first.getId(), second.getId()),
                loaded.getManufacturingOrderLine().stream().map(ManufacturingOrderLine::getId).collect(Collectors.toSet()));

        // The order found here is managed, so the commit writes the new state without another
        // persist.
        inTransaction(em -> em.find(ManufacturingOrder.class, order.getId()).setState(ManufacturingOrderStateEnum.closed));
        ManufacturingOrder closed = load(ManufacturingOrder.class, order.getId());
        // The stored code for closed is 2.
        assertEquals(2, closed._persistence_get_state());
        assertEquals(ManufacturingOrderStateEnum.closed, closed.getState());

        // Removing the order also removes both of its lines, as the three checks after it confirm.
        inTransaction(em -> em.remove(em.find(ManufacturingOrder.class, order.getId())));
        assertNull(load(ManufacturingOrder.class, order.getId()));
        assertNull(load(ManufacturingOrderLine.class, first.getId()));
        assertNull(load(ManufacturingOrderLine.class, second.getId()));
    }

    @Test
    void storedStateCodeOtherThanOpenOrClosedReadsAsNull() {
        Partner customer = new Partner();
        ManufacturingOrder order = new ManufacturingOrder();
        order.setNumber("MO-2");
        order.setCustomer(customer);
        // The raw code is set directly, bypassing the enum setter. Because 3 matches neither open
        // nor closed, the order loads with a null state instead of an error.
        order._persistence_set_state(3);
        store(customer, order);

        assertNull(load(ManufacturingOrder.class, order.getId()).getState());
    }

    @Test
    void invoiceLineIsStoredWithItsValuesAndRefusedWithoutPrice() {
        Product product = new Product();
        Invoice invoice = new Invoice();
        InvoiceLine line = new InvoiceLine();
        line.setProduct(product);
        line.setInvoice(invoice);
        line.setPrice(10.0);
        line.setTax(2.1);
        line.setSubtotal(10.0);
        line.setTotal(12.1);
        store(product, invoice, line);

        InvoiceLine loaded = load(InvoiceLine.class, line.getId());
        // Quantity was never set, yet it loads as 1.0, the entity's default.
        assertEquals(List.of(1.0, 10.0, 2.1, 10.0, 12.1),
                List.of(loaded.getQuantity(), loaded.getPrice(), loaded.getTax(), loaded.getSubtotal(), loaded.getTotal()));
        assertEquals(product.getId(), loaded.getProduct().getId());
        assertEquals(invoice.getId(), loaded.getInvoice().getId());

        // This line has only a product set, so the commit throws RollbackException and nothing of
        // it is stored.
        InvoiceLine withoutPrice = new InvoiceLine();
        withoutPrice.setProduct(product);
        assertThrows(RollbackException.class, () -> store(withoutPrice));
    }

    @Test
    void unitIsStoredWithNameAndCodeAndRefusedWithoutName() {
        Unit unit = new Unit();
        unit.setName("kg");
        unit.setCode(7);
        store(unit);

        Unit loaded = load(Unit.class, unit.getId());
        assertEquals("kg", loaded.getName());
        assertEquals(7, loaded.getCode());

        Unit withoutName = new Unit();
        withoutName.setCode(8);
        // Without a name, the commit throws RollbackException.
        assertThrows(RollbackException.class, () -> store(withoutName));
    }

    @Test
    void settersReportEachRealChangeOnNewAndLoadedEntities() {
        List<String> reports = new ArrayList<>();
        Unit unit = new Unit();
        unit.addPropertyChangeListener(e -> reports.add(e.getPropertyName() + " " + e.getOldValue() + " " + e.getNewValue()));
        unit.setName("kg");
        // Setting the value a field already holds sends no report, so the second kg adds nothing.
        unit.setName("kg");
        unit.setCode(7);
        assertEquals(List.of("name null kg", "code null 7"), reports);
        store(unit);

        List<String> loadedReports = new ArrayList<>();
        inTransaction(em -> {
            Unit loaded = em.find(Unit.class, unit.getId());
            loaded.addPropertyChangeListener(e -> loadedReports.add(e.getPropertyName() + " " + e.getOldValue() + " " + e.getNewValue()));
            // On the loaded unit only setName("g") changes a value, so it gives the one report;
            // inTransaction commits it, as the load afterwards shows.
            loaded.setName("kg");
            loaded.setName("g");
            loaded.setCode(7);
        });
        assertEquals(List.of("name kg g"), loadedReports);
        assertEquals("g", load(Unit.class, unit.getId()).getName());
    }

    /**
     * The quantities are Double, so produced may be null, as it is for the second line.
     */
    private static ManufacturingOrderLine line(ManufacturingOrder order, Product product, Double quantity, Double produced) {
        ManufacturingOrderLine line = new ManufacturingOrderLine();
        line.setManufacturingOrder(order);
        line.setProduct(product);
        line.setQuantity(quantity);
        line.setQuantityProduced(produced);
        return line;
    }
}
