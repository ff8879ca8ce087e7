// Stand-in for the management server the plug-in runs in: the older query form, on top of Q.
package org.fenlario.core.db;

import java.util.List;

import javax.persistence.metamodel.SingularAttribute;

public class SimpleQuery<T> {
    public enum Op {
        EQ
    }

    private final Q<T> q;

    SimpleQuery(Class<T> voClass) {
        q = Q.New(voClass);
    }

    public SimpleQuery<T> add(SingularAttribute attr, Op op, Object value) {
        q.eq(attr, value);
        return this;
    }

    public List<T> list() {
        return q.list();
    }

    public T find() {
        return q.find();
    }
}
