/*
 * Shares one booted Host across all tests in the JVM and empties every database table before each
 * test. host() boots the Host lazily under the class lock. emptyTables calls host() first, so
 * call(), behind() and the key helpers, which read the host field directly, find it set in any
 * test method. The helpers register their keys with host.getAliyun() before any job or client uses
 * them.
 */
package org.fenlario;

import java.util.List;

import com.aliyun.oss.OSSClient;

import org.fenlario.core.Host;
import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacadeImpl;
import org.fenlario.header.aliyun.account.APIAddAliyunKeySecretEvent;
import org.fenlario.header.aliyun.account.APIAddAliyunKeySecretMsg;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.MessageReply;
import org.fenlario.hybrid.account.HybridAccountInventory;

/**
 * Boots the start's context once for all tests; each test starts from empty tables.
 */
public abstract class HostTestSupport {
    protected static Host host;

    /**
     * Synchronized so that concurrent first calls boot only once; every later call returns the
     * same Host.
     */
    protected static synchronized Host host() throws Exception {
        if (host == null) {
            host = Host.boot();
        }
        return host;
    }

    /**
     * Sends the API call along the whole API path, as the admin account, and waits for its answer.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends MessageReply> T call(APIMessage msg) {
        // The unchecked cast trusts the caller's expected reply type; a wrong T fails with a
        // ClassCastException where the result is used, not here.
        return (T) host.call(msg, false);
    }

    /**
     * As call(), but starting behind the licence check, where tests of the gated jobs begin.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends MessageReply> T behind(APIMessage msg) {
        return (T) host.call(msg, true);
    }

    /**
     * Makes a key pair the Aliyun stand-in knows and adds it through the key job, behind the licence
     * check, as the admin account's first and so current key: the key the "aliyun.sdk" calls use.
     */
    protected static HybridAccountInventory addCurrentAliyunKey() {
        APIAddAliyunKeySecretMsg msg = new APIAddAliyunKeySecretMsg();
        msg.setName("current-key");
        // AK plus the first 14 characters of a fresh uuid gives a 16-character key that differs on
        // every call.
        msg.setKey("AK" + Platform.getUuid().substring(0, 14));
        msg.setSecret(Platform.getUuid());
        // Registered before the add, because the add job checks the key against Aliyun and refuses
        // one it does not know, as AliyunKeyTest shows.
        host.getAliyun().addKey(msg.getKey(), msg.getSecret());
        APIAddAliyunKeySecretEvent evt = behind(msg);
        // Any failure stops the test at once, with the job's error in the message.
        if (!evt.isSuccess()) {
            throw new AssertionError("cannot add the current key: " + evt.getError());
        }
        return evt.getInventory();
    }

    /**
     * An OSS client of the Aliyun stand-in, with a key of its own, to look at and seed what the jobs find
     * there.
     */
    protected static OSSClient standInOss() {
        // A key of its own keeps these reads independent of which key the jobs hold as current.
        host.getAliyun().addKey("AKstand-in-observer", "observer-secret");
        return new OSSClient("http://" + host.getAliyun().endpoint(), "AKstand-in-observer", "observer-secret");
    }

    @org.junit.Before
    public void emptyTables() throws Exception {
        host();
        DatabaseFacadeImpl.get().inTransaction(em -> {
            // Lists every table of the schema the connection currently uses.
            List<String> tables = em.createNativeQuery("select table_name from information_schema.tables where table_schema = database()").getResultList();
            // Foreign key checks are off while truncating, so tables can be emptied in any order;
            // they are turned back on inside the same transaction.
            em.createNativeQuery("set foreign_key_checks = 0").executeUpdate();
            tables.forEach(t -> em.createNativeQuery("truncate table `" + t + "`").executeUpdate());
            em.createNativeQuery("set foreign_key_checks = 1").executeUpdate();
            return null;
        });
    }
}
