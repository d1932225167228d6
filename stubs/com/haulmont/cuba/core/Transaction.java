/*
 * Stand-in for the CUBA platform class of this name: a transaction with its own entity manager.
 * close() rolls back what was not committed, closes the entity manager and unbinds the transaction
 * from the thread.
 */
package com.haulmont.cuba.core;

public class Transaction implements AutoCloseable {

    private final javax.persistence.EntityManager delegate;
    private final EntityManager entityManager;
    private final ThreadLocal<Transaction> binding;

    Transaction(javax.persistence.EntityManager delegate, ThreadLocal<Transaction> binding) {
        this.delegate = delegate;
        this.entityManager = new EntityManager(delegate);
        this.binding = binding;
        delegate.getTransaction().begin();
        binding.set(this);
    }

    EntityManager getEntityManager() {
        return entityManager;
    }

    public void commit() {
        delegate.getTransaction().commit();
    }

    @Override
    public void close() {
        try {
            if (delegate.getTransaction().isActive()) {
                delegate.getTransaction().rollback();
            }
        } finally {
            delegate.close();
            binding.remove();
        }
    }
}
