/*
 * Starts the Spring context as the example does, once for all tests, and stores and loads
 * entities each in a transaction of its own.
 */
package com.jalrofen.ekomerp;

import com.haulmont.cuba.core.EntityManager;
import com.haulmont.cuba.core.Persistence;
import com.haulmont.cuba.core.Transaction;

import java.util.UUID;
import java.util.function.Consumer;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public abstract class SpringContextTest {

    /**
     * Built once, when the class loads, and shared by every test class that extends this one, so
     * entities stored by one test stay for the others.
     */
    protected static final AnnotationConfigApplicationContext context =
            new AnnotationConfigApplicationContext("com.jalrofen.ekomerp.service", "com.haulmont.cuba.core");

    protected static final Persistence persistence = context.getBean(Persistence.class);

    /**
     * If the work or the commit throws, closing the transaction rolls it back and the exception
     * reaches the caller.
     */
    protected static void inTransaction(Consumer<EntityManager> work) {
        try (Transaction tx = persistence.createTransaction()) {
            work.accept(persistence.getEntityManager());
            tx.commit();
        }
    }

    /**
     * All the entities go into one transaction, so a failed commit stores none of them.
     */
    protected static void store(Object... entities) {
        inTransaction(em -> {
            for (Object entity : entities) {
                em.persist(entity);
            }
        });
    }

    /**
     * Reads in a transaction of its own that is never committed, and gives null when no entity has
     * the id.
     */
    protected static <T> T load(Class<T> type, UUID id) {
        try (Transaction tx = persistence.createTransaction()) {
            return persistence.getEntityManager().find(type, id);
        }
    }
}
