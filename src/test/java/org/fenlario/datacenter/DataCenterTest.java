/*
 * Exercises the data-center jobs against Aliyun: listing regions, adding, syncing, deleting and
 * querying data centers, and the licence refusal. Each test starts with a current key set up by
 * DataCenterTestSupport and builds its data centers through dataCenter(), which asserts that the
 * add succeeded. Licence-gated jobs are sent with behind, because call takes the API path that
 * refuses them, as the last test shows. Queries and key detaching go through call.
 */
package org.fenlario.datacenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.aliyun.account.APIAttachAliyunKeyMsg;
import org.fenlario.header.datacenter.APIDeleteDataCenterInLocalEvent;
import org.fenlario.header.datacenter.APIDeleteDataCenterInLocalMsg;
import org.fenlario.header.datacenter.APIGetDataCenterFromRemoteMsg;
import org.fenlario.header.datacenter.APIGetDataCenterFromRemoteReply;
import org.fenlario.header.datacenter.APIQueryDataCenterFromLocalMsg;
import org.fenlario.header.datacenter.APIQueryDataCenterFromLocalReply;
import org.fenlario.header.datacenter.APISyncDataCenterFromRemoteEvent;
import org.fenlario.header.datacenter.APISyncDataCenterFromRemoteMsg;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.hybrid.account.APIDetachHybridKeyMsg;
import org.fenlario.header.identityzone.IdentityZoneVO;
import org.fenlario.header.identityzone.IdentityZoneVO_;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.tag.SystemTagVO;
import org.fenlario.header.tag.TagAO_;
import org.fenlario.hybrid.account.HybridAccountInventory;
import org.fenlario.hybrid.account.HybridAccountVO;
import org.fenlario.hybrid.account.HybridAccountVO_;
import org.fenlario.hybrid.core.HybridType;

public class DataCenterTest extends DataCenterTestSupport {
    /**
     * The regions the key sees, less those the plug-in does not support (us-west-1).
     */
    @Test
    public void getListsTheSupportedRegions() {
        APIGetDataCenterFromRemoteMsg msg = new APIGetDataCenterFromRemoteMsg();
        msg.setType("aliyun");
        APIGetDataCenterFromRemoteReply reply = behind(msg);
        assertTrue(String.valueOf(reply.getError()), reply.isSuccess());
        // Inventories pass through a JSON round trip into maps, so regionId is read by key without
        // needing the inventory type.
        List<Object> regions = json(reply.getInventories()).stream().map(p -> p.get("regionId")).collect(Collectors.toList());
        // Exactly six supported regions are expected, so a change in the supported list changes
        // this count.
        assertEquals(6, regions.size());
        assertTrue(regions.contains("cn-zhangjiakou"));
        assertFalse(regions.contains("us-west-1"));
    }

    /**
     * The region's name comes from Aliyun, and the data center is tagged with the key that added it.
     */
    @Test
    public void addStoresTheRegionTaggedWithTheKey() {
        DataCenterVO vo = dataCenter("cn-beijing");
        assertEquals("China (Beijing)", vo.getRegionName());
        assertEquals(HybridType.aliyun, vo.getDcType());
        // key is the current key added before each test, so the tag on a fresh data center must
        // name it.
        assertEquals(key, keyTag(vo.getUuid()));
    }

    /**
     * The same region twice by the same key, and a region the plug-in does not support, are refused.
     */
    @Test
    public void addRefusesADuplicateAndAnUnsupportedRegion() {
        dataCenter("cn-shanghai");
        // The refused adds write nothing, as the count of one data center afterwards shows.
        assertEquals("INVALID_ARGUMENT_ERROR", addDataCenter("cn-shanghai").getError().getCode());
        assertEquals("INVALID_ARGUMENT_ERROR", addDataCenter("us-west-1").getError().getCode());
        assertEquals(1L, Q.New(DataCenterVO.class).count().longValue());
    }

    /**
     * A sync by another current key than the one that added the data center tags it with the new key.
     */
    @Test
    public void syncTagsTheDataCenterWithTheCurrentKey() {
        DataCenterVO vo = dataCenter("cn-qingdao");
        // Attaching the second key makes it current, and the sync then rewrites the tag with its
        // access key instead of the one from the add.
        HybridAccountInventory other = addCurrentAliyunKey();
        APIAttachAliyunKeyMsg attach = new APIAttachAliyunKeyMsg();
        attach.setUuid(other.getUuid());
        // The cast fixes behind's generic return type to a reply so that isSuccess can be read.
        assertTrue(((MessageReply) behind(attach)).isSuccess());

        APISyncDataCenterFromRemoteMsg msg = new APISyncDataCenterFromRemoteMsg();
        msg.setUuid(vo.getUuid());
        APISyncDataCenterFromRemoteEvent evt = behind(msg);
        assertTrue(String.valueOf(evt.getError()), evt.isSuccess());
        assertEquals(other.getAkey(), keyTag(vo.getUuid()));
    }

    /**
     * Deleting a data center deletes its identity zones too, and its tags: the key's jobs find no data center
     * tagged with the key.
     */
    @Test
    public void deleteRemovesTheDataCenterAndItsZones() {
        DataCenterVO vo = dataCenter("cn-shenzhen");
        addZone(vo.getUuid(), "cn-shenzhen-a");
        APIDeleteDataCenterInLocalMsg msg = new APIDeleteDataCenterInLocalMsg();
        msg.setUuid(vo.getUuid());
        APIDeleteDataCenterInLocalEvent evt = behind(msg);
        assertTrue(String.valueOf(evt.getError()), evt.isSuccess());
        // The data center, its zones and its system tags are each checked gone, so a delete that
        // leaves any one of them fails the test.
        assertNull(host.getBean(DatabaseFacade.class).findByUuid(vo.getUuid(), DataCenterVO.class));
        assertEquals(0L, Q.New(IdentityZoneVO.class).eq(IdentityZoneVO_.dataCenterUuid, vo.getUuid()).count().longValue());
        assertEquals(0L, Q.New(SystemTagVO.class).eq(TagAO_.resourceUuid, vo.getUuid()).count().longValue());
        APIDetachHybridKeyMsg detach = new APIDetachHybridKeyMsg();
        // The key row is found by its access key, because the test only holds key and not the
        // row's uuid.
        detach.setUuid(Q.New(HybridAccountVO.class).eq(HybridAccountVO_.akey, key).find().getUuid());
        MessageReply detached = call(detach);
        assertTrue(String.valueOf(detached.getError()), detached.isSuccess());
    }

    @Test
    public void queryFindsTheDataCenterByRegion() {
        dataCenter("cn-hangzhou");
        dataCenter("cn-zhangjiakou");
        APIQueryDataCenterFromLocalMsg msg = new APIQueryDataCenterFromLocalMsg();
        // Two data centers exist, so a single result shows that the regionId condition filters
        // them; queries go through call without being refused.
        msg.getConditions().add(condition("regionId", "cn-zhangjiakou"));
        APIQueryDataCenterFromLocalReply reply = call(msg);
        assertEquals(1, reply.getInventories().size());
    }

    /**
     * On the API path the licence check refuses the gated data-center jobs.
     */
    @Test
    public void licenceCheckRefusesOnTheApiPath() {
        APIGetDataCenterFromRemoteMsg msg = new APIGetDataCenterFromRemoteMsg();
        msg.setType("aliyun");
        // This is the same get that succeeds through behind in the first test; here it is refused
        // only because call takes the API path.
        MessageReply reply = call(msg);
        assertEquals("LICENSE_NOT_PERMITTED", reply.getError().getCode());
    }
}
