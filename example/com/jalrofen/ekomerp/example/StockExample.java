/*
 * Does the hosting platform's part for the stock service and no more: starts the Spring context
 * with the service and the data access, stores a product and two locations, then records,
 * receives and issues stock with the three quantities given on the command line, printing the
 * stored quantity after each step.
 */
package com.jalrofen.ekomerp.example;

import com.haulmont.cuba.core.Persistence;
import com.haulmont.cuba.core.Transaction;
import com.jalrofen.ekomerp.entity.Inventory;
import com.jalrofen.ekomerp.entity.Location;
import com.jalrofen.ekomerp.entity.Product;
import com.jalrofen.ekomerp.service.InventoryService;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class StockExample {

    public static void main(String[] args) {
        if (args.length != 3) {
            System.err.println("usage: StockExample <quantity to record> <quantity to receive> <quantity to issue>");
            System.exit(2);
        }
        try (AnnotationConfigApplicationContext context =
                     new AnnotationConfigApplicationContext("com.jalrofen.ekomerp.service", "com.haulmont.cuba.core")) {
            InventoryService service = (InventoryService) context.getBean(InventoryService.NAME);
            Persistence persistence = context.getBean(Persistence.class);
            Product product = new Product();
            Location store = new Location();
            Location emptyStore = new Location();
            try (Transaction tx = persistence.createTransaction()) {
                persistence.getEntityManager().persist(product);
                persistence.getEntityManager().persist(store);
                persistence.getEntityManager().persist(emptyStore);
                tx.commit();
            }

            service.insertInventoryLine(product, store, Double.parseDouble(args[0]));
            Inventory line = service.findInventoryLine(product, store);
            System.out.println("recorded " + args[0] + ": stored quantity " + line.getQuantity());

            service.increaseInventoryLine(line, Double.parseDouble(args[1]));
            System.out.println("received " + args[1] + ": stored quantity "
                    + service.findInventoryLine(product, store).getQuantity());

            service.reduceInventoryLine(line, Double.parseDouble(args[2]));
            System.out.println("issued " + args[2] + ": stored quantity "
                    + service.findInventoryLine(product, store).getQuantity());

            System.out.println("line at a location without stock: " + service.findInventoryLine(product, emptyStore));
        }
    }
}
