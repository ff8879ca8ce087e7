// Stand-in for the management server the plug-in runs in: a query on one entity built from its metamodel
// attributes.
package org.fenlario.core.db;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.BiFunction;

import javax.persistence.EntityManager;
import javax.persistence.Tuple;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.metamodel.SingularAttribute;

public class Q<T> {
    private final Class<T> voClass;
    private final List<BiFunction<CriteriaBuilder, Root<T>, Predicate>> conditions = new ArrayList<>();
    private final List<String> selects = new ArrayList<>();

    private Q(Class<T> voClass) {
        this.voClass = voClass;
    }

    public static <T> Q<T> New(Class<T> voClass) {
        return new Q<>(voClass);
    }

    public Q<T> eq(SingularAttribute attr, Object value) {
        String name = attr.getName();
        conditions.add((cb, root) -> value == null ? cb.isNull(root.get(name)) : cb.equal(root.get(name), value));
        return this;
    }

    public Q<T> in(SingularAttribute attr, Collection values) {
        String name = attr.getName();
        conditions.add((cb, root) -> values.isEmpty() ? cb.disjunction() : root.get(name).in(values));
        return this;
    }

    public Q<T> like(SingularAttribute attr, String pattern) {
        String name = attr.getName();
        conditions.add((cb, root) -> cb.like(root.get(name), pattern));
        return this;
    }

    public Q<T> select(SingularAttribute... attrs) {
        for (SingularAttribute attr : attrs) {
            selects.add(attr.getName());
        }
        return this;
    }

    private <R> List<R> run(Class<R> resultClass, int max) {
        return DatabaseFacadeImpl.get().inTransaction(em -> {
            CriteriaBuilder cb = em.getCriteriaBuilder();
            CriteriaQuery<R> cq = cb.createQuery(resultClass);
            Root<T> root = cq.from(voClass);
            if (resultClass == Tuple.class) {
                cq.multiselect(selects.stream().map(s -> root.get(s)).toArray(javax.persistence.criteria.Selection[]::new));
            } else if (resultClass == Long.class) {
                ((CriteriaQuery) cq).select(cb.count(root));
            } else if (!selects.isEmpty()) {
                ((CriteriaQuery) cq).select(root.get(selects.get(0)));
            } else {
                ((CriteriaQuery) cq).select(root);
            }
            cq.where(conditions.stream().map(c -> c.apply(cb, root)).toArray(Predicate[]::new));
            javax.persistence.TypedQuery<R> q = em.createQuery(cq);
            if (max > 0) {
                q.setMaxResults(max);
            }
            return q.getResultList();
        });
    }

    @SuppressWarnings("unchecked")
    public List<T> list() {
        return (List<T>) run(Object.class, 0);
    }

    /**
     * The first row that matches, or null.
     */
    @SuppressWarnings("unchecked")
    public T find() {
        List<Object> ret = run(Object.class, 1);
        return ret.isEmpty() ? null : (T) ret.get(0);
    }

    @SuppressWarnings("unchecked")
    public <K> K findValue() {
        List<Object> ret = run(Object.class, 1);
        return ret.isEmpty() ? null : (K) ret.get(0);
    }

    @SuppressWarnings("unchecked")
    public <K> List<K> listValues() {
        return (List<K>) run(Object.class, 0);
    }

    public List<Tuple> listTuple() {
        return run(Tuple.class, 0);
    }

    public Long count() {
        return run(Long.class, 0).get(0);
    }

    public boolean isExists() {
        return count() > 0;
    }
}
