// Stand-in for the management server the plug-in runs in: its database, JPA on Hibernate.
package org.fenlario.core.db;

public interface DatabaseFacade {
    <T> SimpleQuery<T> createQuery(Class<T> voClass);

    <T> T findByUuid(String uuid, Class<T> voClass);

    <T> T persistAndRefresh(T vo);

    <T> T reload(T vo);

    <T> T updateAndRefresh(T vo);

    void update(Object vo);

    void remove(Object vo);

    void removeByPrimaryKey(Object id, Class voClass);
}
