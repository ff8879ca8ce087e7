/*
 * Exercises the hybrid key jobs: adding keys with and without an Aliyun user sync, updating,
 * attaching, detaching and deleting them. Keys are registered with host.getAliyun() before they
 * are added, so a sync can fetch their user. One test adds a key that was never registered to show
 * that the add still succeeds. Messages are built from JSON so that only the fields a test names
 * are set, and rows are read back by uuid to check what each job stored.
 */
package org.fenlario.hybrid.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import org.junit.Test;
import org.fenlario.HostTestSupport;
import org.fenlario.aliyun.core.AliyunGlobalConfig;
import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.aliyun.account.APIAddAliyunKeySecretMsg;
import org.fenlario.header.hybrid.account.APIAddHybridKeySecretEvent;
import org.fenlario.header.hybrid.account.APIAddHybridKeySecretMsg;
import org.fenlario.header.hybrid.account.APIAttachHybridKeyMsg;
import org.fenlario.header.hybrid.account.APIDeleteHybridKeySecretMsg;
import org.fenlario.header.hybrid.account.APIDetachHybridKeyMsg;
import org.fenlario.header.hybrid.account.APIUpdateHybridKeySecretMsg;
import org.fenlario.header.message.MessageReply;
import org.fenlario.license.LicenseErrors;

/**
 * The Hybrid key jobs, on the API path: the licence check does not list them.
 */
public class HybridKeyTest extends HostTestSupport {
    private static HybridAccountVO row(String uuid) {
        return host.getBean(DatabaseFacade.class).findByUuid(uuid, HybridAccountVO.class);
    }

    /**
     * Returns the reply it checked, so a call can be asserted and used in one expression.
     */
    private static <T extends MessageReply> T ok(T reply) {
        assertTrue(String.valueOf(reply.getError()), reply.isSuccess());
        return reply;
    }

    /**
     * Adds a key the Aliyun stand-in knows; returns its uuid.
     */
    private static String add(boolean current, boolean sync) {
        // Each call makes a new key, AK plus the first 14 characters of Platform.getUuid(), so
        // keys added within one test do not collide.
        String key = "AK" + Platform.getUuid().substring(0, 14);
        host.getAliyun().addKey(key, "secret");
        return add(key, current, sync);
    }

    private static String add(String key, boolean current, boolean sync) {
        return added(key, current, sync).getUuid();
    }

    /**
     * The added key as the add's event shows it.
     */
    private static HybridAccountInventory added(String key, boolean current, boolean sync) {
        // Gson parses this lenient JSON with unquoted names and single quotes. current and sync go
        // in as JSON booleans, and every field not named stays unset.
        APIAddHybridKeySecretMsg msg = new Gson().fromJson(String.format(
                "{name:'k',key:'%s',secret:'secret',type:'aliyun',current:%s,sync:%s}", key, current, sync),
                APIAddHybridKeySecretMsg.class);
        return ok((APIAddHybridKeySecretEvent) call(msg)).getInventory();
    }

    private static <T> T msg(Class<T> type, String uuid) {
        // Only uuid is set, which is all that attach, detach and delete are given here.
        return new Gson().fromJson("{uuid:'" + uuid + "'}", type);
    }

    @Test
    public void licenceCheckRefusesAListedKeyApiAndLetsAnUnlistedOneOn() {
        APIAddAliyunKeySecretMsg listed = new APIAddAliyunKeySecretMsg();
        listed.setName("k");
        listed.setKey("AKlisted");
        listed.setSecret("s");
        MessageReply refused = call(listed);
        // The Aliyun-specific add is refused by the licence check, while the hybrid add below
        // succeeds and leaves exactly one row, so the refused add stored nothing.
        assertEquals(LicenseErrors.LICENSE_NOT_PERMITTED.toString(), refused.getError().getCode());

        String uuid = add("AKunlisted", false, false);
        assertEquals("AKunlisted", row(uuid).getAkey());
        assertEquals(1, Q.New(HybridAccountVO.class).count().longValue());
    }

    @Test
    public void addWithSyncStoresTheRamUser() {
        String key = "AK" + Platform.getUuid().substring(0, 14);
        host.getAliyun().addKey(key, "secret");
        HybridAccountInventory shown = added(key, true, true);
        HybridAccountVO vo = row(shown.getUuid());
        assertEquals("true", vo.getCurrent());
        // The stored user name is user- plus the lower-cased access key, and the add's event shows
        // the same user and account as the row.
        assertEquals("user-" + vo.getAkey().toLowerCase(), vo.getHybridUserName());
        assertEquals(vo.getHybridUserName(), shown.getHybridUserName());
        assertEquals(vo.getHybridAccountId(), shown.getHybridAccountId());
    }

    @Test
    public void addAsksAliyunOnlyWithSyncAndTheSettingOn() {
        // Without sync no user id is stored, and with sync but ALIYUN_AK_USER_INFO off there is
        // still none.
        assertNull(row(add(false, false)).getHybridUserId());
        AliyunGlobalConfig.ALIYUN_AK_USER_INFO.updateValue(false);
        try {
            assertNull(row(add(false, true)).getHybridUserId());
        } finally {
            // Restored in finally, so a failing assertion does not leave the setting off for later
            // tests.
            AliyunGlobalConfig.ALIYUN_AK_USER_INFO.updateValue(true);
        }
    }

    @Test
    public void aKeyAliyunRefusesIsStillAddedWithoutItsUser() {
        // This key was never registered with host.getAliyun(), so the user lookup fails, yet the
        // add succeeds and the row has no user id.
        HybridAccountVO vo = row(add("AKunknown-to-aliyun", false, true));
        assertNull(vo.getHybridUserId());
    }

    @Test
    public void updateChangesOnlyTheGivenFields() {
        String uuid = add(false, false);
        // The second update names only name, so description keeps d1; fields a message leaves out
        // are not changed.
        ok(call(new Gson().fromJson("{uuid:'" + uuid + "',name:'n1',description:'d1'}", APIUpdateHybridKeySecretMsg.class)));
        ok(call(new Gson().fromJson("{uuid:'" + uuid + "',name:'n2'}", APIUpdateHybridKeySecretMsg.class)));
        assertEquals("n2", row(uuid).getName());
        assertEquals("d1", row(uuid).getDescription());
    }

    @Test
    public void attachMakesTheKeyCurrentAndTheOldOneNot() {
        // Attaching the second key clears current on the first, so the two keys end with opposite
        // flags.
        String old = add(true, false);
        String key = add(false, false);
        ok(call(msg(APIAttachHybridKeyMsg.class, key)));
        assertEquals("true", row(key).getCurrent());
        assertEquals("false", row(old).getCurrent());
    }

    @Test
    public void detachLeavesTheKeyNotCurrent() {
        String uuid = add(true, false);
        ok(call(msg(APIDetachHybridKeyMsg.class, uuid)));
        assertEquals("false", row(uuid).getCurrent());
    }

    @Test
    public void deleteRemovesACurrentKeyAndAnOtherOne() {
        String current = add(true, false);
        String other = add(false, false);
        // A current key is deleted as readily as one that is not current, and each delete is
        // asserted on its own.
        ok(call(msg(APIDeleteHybridKeySecretMsg.class, current)));
        ok(call(msg(APIDeleteHybridKeySecretMsg.class, other)));
        assertNull(row(current));
        assertNull(row(other));
    }
}
