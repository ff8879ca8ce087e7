// Stand-in for the management server the plug-in runs in: a JPQL statement with named parameters, or a
// delete by attribute values.
package org.fenlario.core.db;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Query;
import javax.persistence.metamodel.SingularAttribute;

public class SQL {
    private String jpql;
    private Class resultClass;
    private Class voClass;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final List<String> conditions = new ArrayList<>();

    public static SQL New(String jpql) {
        SQL sql = new SQL();
        sql.jpql = jpql;
        return sql;
    }

    public static SQL New(String jpql, Class resultClass) {
        SQL sql = New(jpql);
        sql.resultClass = resultClass;
        return sql;
    }

    public static SQL New(Class voClass) {
        SQL sql = new SQL();
        sql.voClass = voClass;
        return sql;
    }

    public SQL param(String name, Object value) {
        params.put(name, value);
        return this;
    }

    /**
     * For New(Class): a condition of the delete, its value passed as a parameter.
     */
    public SQL eq(SingularAttribute attr, Object value) {
        conditions.add(attr.getName());
        params.put("p" + conditions.size(), value);
        return this;
    }

    private Query query(javax.persistence.EntityManager em) {
        Query q = resultClass == null ? em.createQuery(jpql) : em.createQuery(jpql, resultClass);
        params.forEach(q::setParameter);
        return q;
    }

    @SuppressWarnings("unchecked")
    public <K> List<K> list() {
        return DatabaseFacadeImpl.get().inTransaction(em -> query(em).getResultList());
    }

    @SuppressWarnings("unchecked")
    public <K> K find() {
        List<K> ret = DatabaseFacadeImpl.get().inTransaction(em -> query(em).setMaxResults(1).getResultList());
        return ret.isEmpty() ? null : ret.get(0);
    }

    public int execute() {
        return DatabaseFacadeImpl.get().inTransaction(em -> {
            int count = query(em).executeUpdate();
            if (jpql.trim().toLowerCase().startsWith("delete")) {
                DatabaseFacadeImpl.removeOrphanTags(em);
            }
            return count;
        });
    }

    public int delete() {
        StringBuilder where = new StringBuilder();
        for (int i = 0; i < conditions.size(); i++) {
            where.append(i == 0 ? " where " : " and ").append("vo.").append(conditions.get(i)).append(" = :p").append(i + 1);
        }
        jpql = String.format("delete from %s vo%s", voClass.getSimpleName(), where);
        return execute();
    }
}
