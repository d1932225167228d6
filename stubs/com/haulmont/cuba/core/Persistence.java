/*
 * Stand-in for the CUBA platform bean of this name: the data access that the platform gives its
 * code. It opens the persistence unit "ekomerp" through EclipseLink's JPA and binds each
 * transaction that it creates to the current thread.
 */
package com.haulmont.cuba.core;

import javax.persistence.EntityManagerFactory;

import org.springframework.stereotype.Component;

@Component("cuba_Persistence")
public class Persistence {

    private final EntityManagerFactory factory =
            javax.persistence.Persistence.createEntityManagerFactory("ekomerp");

    private final ThreadLocal<Transaction> current = new ThreadLocal<>();

    /**
     * Begins a new transaction, which stays the current thread's until it is closed.
     */
    public Transaction createTransaction() {
        return new Transaction(factory.createEntityManager(), current);
    }

    /**
     * The entity manager of the current thread's transaction.
     */
    public EntityManager getEntityManager() {
        Transaction transaction = current.get();
        if (transaction == null) {
            throw new IllegalStateException("No transaction is open in this thread");
        }
        return transaction.getEntityManager();
    }
}
