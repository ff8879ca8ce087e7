/*
 * Exercises the identity-zone jobs: listing a region's zones, adding named and automatically
 * chosen zones, refusing duplicate and incomplete requests, syncing, deleting one zone and
 * querying by zone id. Zones are added under a data center uuid, so each test first adds a data
 * center through DataCenterTestSupport. Gated jobs go through behind, and the last test sends a
 * get through call to show the licence refusal on the API path.
 */
package org.fenlario.datacenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.identityzone.APIDeleteIdentityZoneInLocalEvent;
import org.fenlario.header.identityzone.APIDeleteIdentityZoneInLocalMsg;
import org.fenlario.header.identityzone.APIGetIdentityZoneFromRemoteMsg;
import org.fenlario.header.identityzone.APIGetIdentityZoneFromRemoteReply;
import org.fenlario.header.identityzone.APIQueryIdentityZoneFromLocalMsg;
import org.fenlario.header.identityzone.APIQueryIdentityZoneFromLocalReply;
import org.fenlario.header.identityzone.APISyncIdentityFromRemoteEvent;
import org.fenlario.header.identityzone.APISyncIdentityFromRemoteMsg;
import org.fenlario.header.identityzone.AvailableInstanceTypesVO;
import org.fenlario.header.identityzone.IdentityZoneVO;
import org.fenlario.header.message.MessageReply;

public class IdentityZoneTest extends DataCenterTestSupport {
    /**
     * A region's zones, each with its instance types labelled by cores and memory.
     */
    @Test
    public void getListsTheZonesOfTheRegion() {
        APIGetIdentityZoneFromRemoteMsg msg = new APIGetIdentityZoneFromRemoteMsg();
        msg.setType("aliyun");
        msg.setRegionId("cn-hangzhou");
        APIGetIdentityZoneFromRemoteReply reply = behind(msg);
        assertTrue(String.valueOf(reply.getError()), reply.isSuccess());
        // After the round trip each zone is a map, and its instance types are strings of the form
        // name(cores core, memory gb), such as ecs.g6.large(2 core, 8.0 gb).
        List<Map<String, Object>> zones = json(reply.getInventories());
        // Order is relied on: index 0 must be cn-hangzhou-b, and the zone at index 1 must offer
        // exactly three types.
        assertEquals(2, zones.size());
        assertEquals("cn-hangzhou-b", zones.get(0).get("zoneId"));
        assertTrue(((List) zones.get(0).get("availableInstanceTypes")).contains("ecs.g6.large(2 core, 8.0 gb)"));
        assertEquals(3, ((List) zones.get(1).get("availableInstanceTypes")).size());
    }

    /**
     * Without a data center or a region the request is refused.
     */
    @Test
    public void getRefusesARequestWithoutDataCenterOrRegion() {
        APIGetIdentityZoneFromRemoteMsg msg = new APIGetIdentityZoneFromRemoteMsg();
        msg.setType("aliyun");
        // Only the type is set, so the job has neither dataCenterUuid nor regionId from which to
        // find a region.
        MessageReply reply = behind(msg);
        assertEquals("INVALID_ARGUMENT_ERROR", reply.getError().getCode());
    }

    /**
     * The named zone is stored with its name and the instance types it offers.
     */
    @Test
    public void addStoresTheZoneAndItsInstanceTypes() {
        DataCenterVO dc = dataCenter("cn-beijing");
        IdentityZoneVO vo = addZone(dc.getUuid(), "cn-beijing-c");
        assertEquals("China (Beijing) Zone C", vo.getZoneName());
        // The count covers the whole table, and this test adds one zone, so cn-beijing-c brings
        // exactly one instance type.
        assertEquals(1L, Q.New(AvailableInstanceTypesVO.class).count().longValue());
    }

    /**
     * Without a zone id the zone with the most instance types not yet added is chosen; when none
     * is left, the add fails and nothing is stored.
     */
    @Test
    public void addChoosesTheRichestZoneNotYetAdded() {
        DataCenterVO dc = dataCenter("cn-qingdao");
        // A null zone id lets the job choose. The first pick is cn-qingdao-b and the second takes
        // the region's other zone. A third pick finds none left and fails with OPERATION_ERROR,
        // and the count stays at two.
        assertTrue(addZoneEvent(dc.getUuid(), null).isSuccess());
        // find() over the whole table is unambiguous here only because a single zone exists at
        // this point.
        assertEquals("cn-qingdao-b", Q.New(IdentityZoneVO.class).find().getZoneId());
        assertTrue(addZoneEvent(dc.getUuid(), null).isSuccess());
        assertEquals("OPERATION_ERROR", addZoneEvent(dc.getUuid(), null).getError().getCode());
        assertEquals(2L, Q.New(IdentityZoneVO.class).count().longValue());
    }

    @Test
    public void addRefusesAZoneAlreadyAdded() {
        DataCenterVO dc = dataCenter("cn-shanghai");
        addZone(dc.getUuid(), "cn-shanghai-b");
        // A second add of the same zone id under the same data center is refused as an invalid
        // argument, not as an operation error.
        assertEquals("INVALID_ARGUMENT_ERROR", addZoneEvent(dc.getUuid(), "cn-shanghai-b").getError().getCode());
    }

    @Test
    public void syncPublishesItsEvent() {
        DataCenterVO dc = dataCenter("cn-zhangjiakou");
        APISyncIdentityFromRemoteMsg msg = new APISyncIdentityFromRemoteMsg();
        // The sync message needs only the zone's uuid, taken straight from the zone just added.
        msg.setUuid(addZone(dc.getUuid(), "cn-zhangjiakou-a").getUuid());
        APISyncIdentityFromRemoteEvent evt = behind(msg);
        assertTrue(String.valueOf(evt.getError()), evt.isSuccess());
    }

    @Test
    public void deleteRemovesOnlyThatZone() {
        DataCenterVO dc = dataCenter("cn-shenzhen");
        IdentityZoneVO a = addZone(dc.getUuid(), "cn-shenzhen-a");
        addZone(dc.getUuid(), "cn-shenzhen-d");
        APIDeleteIdentityZoneInLocalMsg msg = new APIDeleteIdentityZoneInLocalMsg();
        msg.setUuid(a.getUuid());
        APIDeleteIdentityZoneInLocalEvent evt = behind(msg);
        assertTrue(String.valueOf(evt.getError()), evt.isSuccess());
        // The deleted zone is gone, the other zone stays, and the data center survives, whereas
        // deleting a data center removes its zones.
        assertNull(host.getBean(DatabaseFacade.class).findByUuid(a.getUuid(), IdentityZoneVO.class));
        assertEquals(1L, Q.New(IdentityZoneVO.class).count().longValue());
        assertTrue(host.getBean(DatabaseFacade.class).findByUuid(dc.getUuid(), DataCenterVO.class) != null);
    }

    @Test
    public void queryFindsTheZonesOfADataCenter() {
        DataCenterVO dc = dataCenter("cn-hangzhou");
        addZone(dc.getUuid(), "cn-hangzhou-b");
        addZone(dc.getUuid(), "cn-hangzhou-g");
        APIQueryIdentityZoneFromLocalMsg msg = new APIQueryIdentityZoneFromLocalMsg();
        // Both zones belong to one data center, so a single result shows that the filter is on
        // zoneId.
        msg.getConditions().add(condition("zoneId", "cn-hangzhou-g"));
        APIQueryIdentityZoneFromLocalReply reply = call(msg);
        assertEquals(1, reply.getInventories().size());
    }

    /**
     * On the API path the licence check refuses the gated identity-zone jobs.
     */
    @Test
    public void licenceCheckRefusesOnTheApiPath() {
        APIGetIdentityZoneFromRemoteMsg msg = new APIGetIdentityZoneFromRemoteMsg();
        msg.setType("aliyun");
        msg.setRegionId("cn-hangzhou");
        // The regionId is set as in the first test, so the refusal comes from the licence check
        // and not from a missing argument.
        MessageReply reply = call(msg);
        assertEquals("LICENSE_NOT_PERMITTED", reply.getError().getCode());
    }
}
