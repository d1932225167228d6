/*
 * Keeps the stock lines behind InventoryService: each operation runs in its own transaction and
 * commits what it changed.
 */
package com.jalrofen.ekomerp.service;

import com.haulmont.cuba.core.EntityManager;
import com.haulmont.cuba.core.Persistence;
import com.haulmont.cuba.core.Transaction;
import com.jalrofen.ekomerp.entity.Inventory;
import com.jalrofen.ekomerp.entity.Location;
import com.jalrofen.ekomerp.entity.Product;

import javax.inject.Inject;

import org.springframework.stereotype.Service;

@Service(InventoryService.NAME)
public class InventoryServiceBean implements InventoryService {

    @Inject
    private Persistence persistence;

    @Override
    public void insertInventoryLine(Product product, Location location, double qty) {
        try (Transaction tx = persistence.createTransaction()) {
            Inventory inventory = new Inventory();
            inventory.setProduct(product);
            inventory.setLocation(location);
            inventory.setQuantity(qty);
            persistence.getEntityManager().persist(inventory);
            tx.commit();
        }
    }

    @Override
    public Inventory findInventoryLine(Product product, Location location) {
        try (Transaction tx = persistence.createTransaction()) {
            // Returns the first matching row, or null when the pair has no line. The transaction
            // is never committed, so closing it ends the entity manager and leaves the returned
            // line detached.
            return persistence.getEntityManager()
                    .createQuery("select i from ekomerp$Inventory i"
                            + " where i.product = :product and i.location = :location", Inventory.class)
                    .setParameter("product", product)
                    .setParameter("location", location)
                    .getFirstResult();
        }
    }

    @Override
    public void increaseInventoryLine(Inventory inventory, double qty) {
        changeInventoryLine(inventory, qty);
    }

    @Override
    public void reduceInventoryLine(Inventory inventory, double qty) {
        // Negates the amount, so issuing 3 from a stored 10 adds -3 and leaves 7; the result may
        // go below zero.
        changeInventoryLine(inventory, -qty);
    }

    /**
     * Adds the change to the quantity that is stored for the line.
     */
    private void changeInventoryLine(Inventory inventory, double change) {
        try (Transaction tx = persistence.createTransaction()) {
            EntityManager em = persistence.getEntityManager();
            // Only the id of the passed line is used, because the quantity is read again from the
            // stored row. A copy found before earlier changes still gives the right sum, but the
            // caller's copy keeps its old quantity. An id with no row gives null here, and the
            // next line then throws.
            Inventory stored = em.find(Inventory.class, inventory.getId());
            stored.setQuantity(stored.getQuantity() + change);
            tx.commit();
        }
    }
}
