/*
 * Checks the add, update, attach, detach and delete jobs for Aliyun keys, sending each through
 * behind() and reading results back as HybridAccountVO rows. A key is registered with
 * host.getAliyun() before it is added, because the add is checked against Aliyun and an unknown
 * key is refused. The first key of the admin account becomes current. Attach moves current status
 * to another key, and detach clears it.
 */
package org.fenlario.aliyun.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import org.junit.Test;
import org.fenlario.HostTestSupport;
import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.aliyun.AliyunErrors;
import org.fenlario.header.aliyun.account.APIAddAliyunKeySecretEvent;
import org.fenlario.header.aliyun.account.APIAddAliyunKeySecretMsg;
import org.fenlario.header.aliyun.account.APIAttachAliyunKeyMsg;
import org.fenlario.header.aliyun.account.APIDeleteAliyunKeySecretMsg;
import org.fenlario.header.aliyun.account.APIDetachAliyunKeyMsg;
import org.fenlario.header.aliyun.account.APIUpdateAliyunKeySecretMsg;
import org.fenlario.header.message.MessageReply;
import org.fenlario.hybrid.account.HybridAccountInventory;
import org.fenlario.hybrid.account.HybridAccountVO;

/**
 * The Aliyun key jobs, behind the licence check.
 */
public class AliyunKeyTest extends HostTestSupport {
    /**
     * Reads the row fresh through the DatabaseFacade bean; after a delete the tests expect null.
     */
    private static HybridAccountVO row(String uuid) {
        return host.getBean(DatabaseFacade.class).findByUuid(uuid, HybridAccountVO.class);
    }

    /**
     * Fails the test with the reply's error as its message unless the reply succeeded; otherwise
     * returns the reply so calls can be chained.
     */
    private static <T extends MessageReply> T ok(T reply) {
        assertTrue(String.valueOf(reply.getError()), reply.isSuccess());
        return reply;
    }

    /**
     * The key doubles as the name, so each added key gets a distinct name.
     */
    private static APIAddAliyunKeySecretMsg add(String key, String secret) {
        APIAddAliyunKeySecretMsg msg = new APIAddAliyunKeySecretMsg();
        msg.setName(key);
        msg.setKey(key);
        msg.setSecret(secret);
        return msg;
    }

    /**
     * Adds one more key the Aliyun stand-in knows; returns its uuid.
     */
    private static String addKnownKey() {
        // Builds a 16-character key (AK plus 14 characters of a new uuid) and registers it with
        // the host's Aliyun first so the add is accepted. Returns the uuid of the new row.
        String key = "AK" + Platform.getUuid().substring(0, 14);
        host.getAliyun().addKey(key, "secret");
        return ok((APIAddAliyunKeySecretEvent) behind(add(key, "secret"))).getInventory().getUuid();
    }

    @Test
    public void addStoresTheRamUserAndOnlyTheFirstKeyIsCurrent() {
        // The first key is current and carries the RAM account and user ids; the user name is
        // user- plus the access key in lower case.
        HybridAccountVO first = row(addCurrentAliyunKey().getUuid());
        assertEquals("true", first.getCurrent());
        assertNotNull(first.getHybridAccountId());
        assertNotNull(first.getHybridUserId());
        assertEquals("user-" + first.getAkey().toLowerCase(), first.getHybridUserName());

        // A second key, added while one already exists, is stored but not current.
        assertEquals("false", row(addKnownKey()).getCurrent());
    }

    @Test
    public void aKeyAliyunRefusesOrTheAccountHasIsNotKept() {
        // A key the host's Aliyun never learned is refused with IN_VALID_ALIYUN_API_KEY, and
        // nothing is stored for it.
        APIAddAliyunKeySecretEvent unknown = behind(add("AKunknown-to-aliyun", "s"));
        assertEquals(AliyunErrors.IN_VALID_ALIYUN_API_KEY.toString(), unknown.getError().getCode());

        HybridAccountInventory key = addCurrentAliyunKey();
        // Adding the same access key again is refused as an invalid argument, leaving exactly one
        // row.
        APIAddAliyunKeySecretEvent twice = behind(add(key.getAkey(), key.getSecret()));
        assertEquals("INVALID_ARGUMENT_ERROR", twice.getError().getCode());
        assertEquals(1, Q.New(HybridAccountVO.class).count().longValue());
    }

    @Test
    public void updateChangesOnlyTheGivenFields() {
        String uuid = addCurrentAliyunKey().getUuid();
        // Gson parses these lenient strings, with unquoted names and single-quoted values. The
        // second update leaves description out, so the row must keep d1 while its name becomes n2.
        ok(behind(new Gson().fromJson("{uuid:'" + uuid + "',name:'n1',description:'d1'}", APIUpdateAliyunKeySecretMsg.class)));
        ok(behind(new Gson().fromJson("{uuid:'" + uuid + "',name:'n2'}", APIUpdateAliyunKeySecretMsg.class)));
        assertEquals("n2", row(uuid).getName());
        assertEquals("d1", row(uuid).getDescription());
    }

    @Test
    public void attachMakesTheKeyCurrentAndTheOldOneNot() {
        // old is current after addCurrentAliyunKey; attaching the second key must make it current
        // and clear old.
        String old = addCurrentAliyunKey().getUuid();
        String key = addKnownKey();
        APIAttachAliyunKeyMsg attach = new APIAttachAliyunKeyMsg();
        attach.setUuid(key);
        ok(behind(attach));
        assertEquals("true", row(key).getCurrent());
        assertEquals("false", row(old).getCurrent());
    }

    @Test
    public void detachLeavesTheKeyNotCurrent() {
        String uuid = addCurrentAliyunKey().getUuid();
        APIDetachAliyunKeyMsg detach = new APIDetachAliyunKeyMsg();
        detach.setUuid(uuid);
        // Detach only clears the current flag; the row itself stays.
        ok(behind(detach));
        assertEquals("false", row(uuid).getCurrent());
    }

    @Test
    public void deleteRemovesTheKey() {
        String uuid = addCurrentAliyunKey().getUuid();
        APIDeleteAliyunKeySecretMsg delete = new APIDeleteAliyunKeySecretMsg();
        delete.setUuid(uuid);
        // A successful delete leaves no row, so row() returns null.
        ok(behind(delete));
        assertNull(row(uuid));
    }
}
