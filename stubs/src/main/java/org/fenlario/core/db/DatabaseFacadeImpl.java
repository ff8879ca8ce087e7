// Stand-in for the management server the plug-in runs in: its database, JPA on Hibernate and MariaDB. Each
// call runs in its own transaction, or in the one SQLBatch opened on the thread.
package org.fenlario.core.db;

import java.lang.reflect.Field;
import java.sql.Timestamp;
import java.util.List;
import java.util.function.Function;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.EntityTransaction;
import javax.persistence.metamodel.EntityType;

import org.fenlario.header.vo.ResourceVO;
import org.fenlario.utils.FieldUtils;

public class DatabaseFacadeImpl implements DatabaseFacade {
    private static DatabaseFacadeImpl instance;
    private static final ThreadLocal<EntityManager> batch = new ThreadLocal<>();

    private final EntityManagerFactory emf;

    public DatabaseFacadeImpl(EntityManagerFactory emf) {
        this.emf = emf;
        instance = this;
        inTransaction(em -> {
            ForeignKeys.make(em);
            return null;
        });
    }

    public static DatabaseFacadeImpl get() {
        return instance;
    }

    /**
     * Runs the work in the thread's batch transaction, or in a new one committed at its end.
     */
    public <R> R inTransaction(Function<EntityManager, R> work) {
        EntityManager em = batch.get();
        if (em != null) {
            return work.apply(em);
        }

        em = emf.createEntityManager();
        EntityTransaction tx = em.getTransaction();
        try {
            tx.begin();
            R ret = work.apply(em);
            tx.commit();
            return ret;
        } finally {
            if (tx.isActive()) {
                tx.rollback();
            }
            em.close();
        }
    }

    void inBatch(Runnable scripts) {
        if (batch.get() != null) {
            scripts.run();
            return;
        }
        inTransaction(em -> {
            batch.set(em);
            try {
                scripts.run();
            } finally {
                batch.remove();
            }
            return null;
        });
    }

    @Override
    public <T> SimpleQuery<T> createQuery(Class<T> voClass) {
        return new SimpleQuery<>(voClass);
    }

    @Override
    public <T> T findByUuid(String uuid, Class<T> voClass) {
        return uuid == null ? null : inTransaction(em -> em.find(voClass, uuid));
    }

    /**
     * As the host's tables do, a new row's createDate and lastOpDate default to now.
     */
    @Override
    public <T> T persistAndRefresh(T vo) {
        stamp(vo, "createDate");
        stamp(vo, "lastOpDate");
        return inTransaction(em -> {
            em.persist(vo);
            em.flush();
            em.refresh(vo);
            return vo;
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T reload(T vo) {
        Object id = emf.getPersistenceUnitUtil().getIdentifier(vo);
        return inTransaction(em -> (T) em.find(vo.getClass(), id));
    }

    /**
     * As the host's tables do (ON UPDATE CURRENT_TIMESTAMP), an updated row's lastOpDate becomes now,
     * whatever the entity holds.
     */
    @Override
    public <T> T updateAndRefresh(T vo) {
        return inTransaction(em -> {
            T merged = em.merge(vo);
            if (merged instanceof ResourceVO && hasField(vo.getClass(), "lastOpDate", Timestamp.class)) {
                em.flush();
                em.createNativeQuery(String.format("update `%s` set lastOpDate = ? where uuid = ?",
                        em.getMetamodel().entity(vo.getClass()).getName()))
                        .setParameter(1, new Timestamp(System.currentTimeMillis()))
                        .setParameter(2, ((ResourceVO) merged).getUuid()).executeUpdate();
                em.refresh(merged);
            }
            return merged;
        });
    }

    @Override
    public void update(Object vo) {
        updateAndRefresh(vo);
    }

    @Override
    public void remove(Object vo) {
        removeByPrimaryKey(emf.getPersistenceUnitUtil().getIdentifier(vo), vo.getClass());
    }

    @Override
    public void removeByPrimaryKey(Object id, Class voClass) {
        inTransaction(em -> {
            Object vo = em.find(voClass, id);
            if (vo != null) {
                em.remove(vo);
                em.flush();
                removeOrphanTags(em);
            }
            return null;
        });
    }

    /**
     * As the host's schema does, a removed row takes its system tags with it, also a row that a foreign key
     * removed with its parent.
     */
    static void removeOrphanTags(EntityManager em) {
        List<String> types = em.createQuery("select distinct t.resourceType from SystemTagVO t", String.class).getResultList();
        for (EntityType<?> entity : em.getMetamodel().getEntities()) {
            if (types.contains(entity.getName()) && hasField(entity.getJavaType(), "uuid", String.class)) {
                em.createQuery(String.format("delete from SystemTagVO t where t.resourceType = :type"
                        + " and t.resourceUuid not in (select vo.uuid from %s vo)", entity.getName()))
                        .setParameter("type", entity.getName()).executeUpdate();
            }
        }
    }

    private static boolean hasField(Class clz, String name, Class type) {
        return FieldUtils.getAllFields(clz).stream().anyMatch(f -> f.getName().equals(name) && f.getType() == type);
    }

    private static void stamp(Object vo, String name) {
        for (Field f : FieldUtils.getAllFields(vo.getClass())) {
            if (f.getName().equals(name) && f.getType() == Timestamp.class) {
                try {
                    f.setAccessible(true);
                    if (f.get(vo) == null) {
                        f.set(vo, new Timestamp(System.currentTimeMillis()));
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
