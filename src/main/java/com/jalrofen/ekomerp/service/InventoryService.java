/*
 * Declares operations that create an inventory line for a product and location, find it, and raise
 * or lower its double quantity.
 */
package com.jalrofen.ekomerp.service;

import com.jalrofen.ekomerp.entity.Inventory;
import com.jalrofen.ekomerp.entity.Location;
import com.jalrofen.ekomerp.entity.Product;

public interface InventoryService {
    String NAME = "ekomerp_InventoryService";

    void insertInventoryLine(Product product, Location location, double qty);


    Inventory findInventoryLine(Product product, Location location);


    void increaseInventoryLine(Inventory inventory, double qty);


    void reduceInventoryLine(Inventory inventory, double qty);
}
