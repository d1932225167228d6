/*
 * Checks the inventory service against the shared Spring context: recording a line, finding it by
 * its product and location, and receiving and issuing stock. JUnit creates a new instance for each
 * test, so the constructor stores new products and locations each time, and lines from other tests
 * never match.
 */
package com.jalrofen.ekomerp.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.jalrofen.ekomerp.SpringContextTest;
import com.jalrofen.ekomerp.entity.Inventory;
import com.jalrofen.ekomerp.entity.Location;
import com.jalrofen.ekomerp.entity.Product;

import org.junit.jupiter.api.Test;

class InventoryServiceBeanTest extends SpringContextTest {

    private final InventoryService service = (InventoryService) context.getBean(InventoryService.NAME);
    private final Product bolt = new Product();
    private final Product nut = new Product();
    private final Location shelf = new Location();
    private final Location yard = new Location();

    InventoryServiceBeanTest() {
        store(bolt, nut, shelf, yard);
    }

    @Test
    void recordedLineIsFoundByItsProductAndLocationOnly() {
        service.insertInventoryLine(bolt, shelf, 10);
        service.insertInventoryLine(nut, shelf, 4);

        Inventory line = service.findInventoryLine(bolt, shelf);
        assertEquals(bolt.getId(), line.getProduct().getId());
        assertEquals(shelf.getId(), line.getLocation().getId());
        assertEquals(10.0, line.getQuantity());
        assertEquals(4.0, service.findInventoryLine(nut, shelf).getQuantity());
        // The yard has no line for bolt, so the lookup gives null.
        assertNull(service.findInventoryLine(bolt, yard));
    }

    @Test
    void receivingRaisesTheStoredQuantity() {
        service.insertInventoryLine(bolt, shelf, 10);

        service.increaseInventoryLine(service.findInventoryLine(bolt, shelf), 2.5);
        assertEquals(12.5, service.findInventoryLine(bolt, shelf).getQuantity());
    }

    @Test
    void issuingLowersTheStoredQuantityEachTime() {
        service.insertInventoryLine(bolt, shelf, 10);
        // The line is found once and passed twice. Each reduction reads the stored quantity again,
        // so 10 goes to 7 and then to 4.
        Inventory line = service.findInventoryLine(bolt, shelf);

        service.reduceInventoryLine(line, 3);
        assertEquals(7.0, service.findInventoryLine(bolt, shelf).getQuantity());
        service.reduceInventoryLine(line, 3);
        assertEquals(4.0, service.findInventoryLine(bolt, shelf).getQuantity());
    }
}
