/*
 * Gives the data-center tests a fresh current Aliyun key before each test, plus helpers that add
 * data centers and zones through behind and read the stored row back. addDataCenter and
 * addZoneEvent return the raw event for tests that expect a refusal, while dataCenter and addZone
 * assert success first. keyTag reads the key token tagged on a data center, and json turns
 * inventory lists into plain maps.
 */
package org.fenlario.datacenter;

import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import org.junit.Before;
import org.fenlario.HostTestSupport;
import org.fenlario.core.db.Q;
import org.fenlario.header.datacenter.APIAddDataCenterFromRemoteEvent;
import org.fenlario.header.datacenter.APIAddDataCenterFromRemoteMsg;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.identityzone.APIAddIdentityZoneFromRemoteEvent;
import org.fenlario.header.identityzone.APIAddIdentityZoneFromRemoteMsg;
import org.fenlario.header.identityzone.IdentityZoneVO;
import org.fenlario.header.identityzone.IdentityZoneVO_;
import org.fenlario.header.query.QueryCondition;
import org.fenlario.hybrid.datacenter.DataCenterSystemTags;

/**
 * The current key and the helpers the data-center and identity-zone tests share.
 */
public abstract class DataCenterTestSupport extends HostTestSupport {
    /**
     * Static and rewritten before every test, so it always holds the key of the test now running,
     * where static helpers can read it too.
     */
    static String key;

    @Before
    public void currentKey() {
        key = addCurrentAliyunKey().getAkey();
    }

    static List<Map<String, Object>> json(Object o) {
        Gson gson = new Gson();
        // The round trip turns any inventory list into maps. With no target types, Gson reads
        // every JSON number as a Double, so a count field compares as 2.0, not 2.
        return gson.fromJson(gson.toJson(o), new TypeToken<List<Map<String, Object>>>() {}.getType());
    }

    static APIAddDataCenterFromRemoteEvent addDataCenter(String regionId) {
        APIAddDataCenterFromRemoteMsg msg = new APIAddDataCenterFromRemoteMsg();
        msg.setRegionId(regionId);
        msg.setType("aliyun");
        return behind(msg);
    }

    protected static DataCenterVO dataCenter(String regionId) {
        APIAddDataCenterFromRemoteEvent evt = addDataCenter(regionId);
        assertTrue(String.valueOf(evt.getError()), evt.isSuccess());
        // Found by regionId alone; this matches a single row because the add refuses the same
        // region twice by one key.
        return Q.New(DataCenterVO.class).eq(org.fenlario.header.datacenter.DataCenterVO_.regionId, regionId).find();
    }

    static String keyTag(String dcUuid) {
        // Reads the HYBRID_ACCOUNT_KEY token of the data center's system tag, which tests compare
        // with an access key.
        return DataCenterSystemTags.HYBRID_ACCOUNT_KEY.getTokenByResourceUuid(dcUuid, DataCenterVO.class,
                DataCenterSystemTags.HYBRID_ACCOUNT_KEY_TOKEN);
    }

    static APIAddIdentityZoneFromRemoteEvent addZoneEvent(String dcUuid, String zoneId) {
        APIAddIdentityZoneFromRemoteMsg msg = new APIAddIdentityZoneFromRemoteMsg();
        msg.setDataCenterUuid(dcUuid);
        msg.setZoneId(zoneId);
        msg.setType("aliyun");
        return behind(msg);
    }

    protected static IdentityZoneVO addZone(String dcUuid, String zoneId) {
        APIAddIdentityZoneFromRemoteEvent evt = addZoneEvent(dcUuid, zoneId);
        assertTrue(String.valueOf(evt.getError()), evt.isSuccess());
        // Matched on both the data center uuid and the zone id, so zones of other data centers are
        // never returned.
        return Q.New(IdentityZoneVO.class).eq(IdentityZoneVO_.dataCenterUuid, dcUuid).eq(IdentityZoneVO_.zoneId, zoneId).find();
    }

    protected static QueryCondition condition(String name, String value) {
        QueryCondition c = new QueryCondition();
        c.setName(name);
        // Only equality conditions are built, with the value passed as a string.
        c.setOp("=");
        c.setValue(value);
        return c;
    }
}
