package org.fenlario;

import java.util.List;

import org.fenlario.core.Host;
import org.fenlario.core.db.DatabaseFacadeImpl;

/**
 * Boots the start's context once for all tests; each test starts from empty tables.
 */
public abstract class HostTestSupport {
    protected static Host host;

    protected static synchronized Host host() throws Exception {
        if (host == null) {
            host = Host.boot();
        }
        return host;
    }

    @org.junit.Before
    public void emptyTables() throws Exception {
        host();
        DatabaseFacadeImpl.get().inTransaction(em -> {
            List<String> tables = em.createNativeQuery("select table_name from information_schema.tables where table_schema = database()").getResultList();
            em.createNativeQuery("set foreign_key_checks = 0").executeUpdate();
            tables.forEach(t -> em.createNativeQuery("truncate table `" + t + "`").executeUpdate());
            em.createNativeQuery("set foreign_key_checks = 1").executeUpdate();
            return null;
        });
    }
}
