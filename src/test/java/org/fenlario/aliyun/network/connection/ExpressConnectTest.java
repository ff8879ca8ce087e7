/*
 * Each test starts from a region's data center, reaches Aliyun through one express-connect job and
 * checks the local rows, re-syncing where the remote state itself is under test. Fixtures come
 * from ConnectionTestSupport. Access points are synced before VBRs, and VBRs and VPC routers come
 * before router-interface pairs. Tests in cn-shenzhen use a different VPC cidr each, so their VPCs
 * and pairs stay apart.
 */
package org.fenlario.aliyun.network.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.stream.Collectors;

import org.junit.Test;
import org.fenlario.core.db.Q;
import org.fenlario.header.aliyun.network.connection.APIAddConnectionAccessPointFromRemoteEvent;
import org.fenlario.header.aliyun.network.connection.APIAddConnectionAccessPointFromRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APICreateRouterInterfacePairRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APIDeleteConnectionAccessPointLocalMsg;
import org.fenlario.header.aliyun.network.connection.APIDeleteRouterInterfaceLocalMsg;
import org.fenlario.header.aliyun.network.connection.APIDeleteRouterInterfaceRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APIDeleteVirtualBorderRouterLocalMsg;
import org.fenlario.header.aliyun.network.connection.APIGetConnectionAccessPointFromRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APIGetConnectionAccessPointFromRemoteReply;
import org.fenlario.header.aliyun.network.connection.APIQueryConnectionAccessPointFromLocalMsg;
import org.fenlario.header.aliyun.network.connection.APIQueryConnectionAccessPointFromLocalReply;
import org.fenlario.header.aliyun.network.connection.APIQueryRouterInterfaceFromLocalMsg;
import org.fenlario.header.aliyun.network.connection.APIQueryRouterInterfaceFromLocalReply;
import org.fenlario.header.aliyun.network.connection.APIQueryVirtualBorderRouterFromLocalMsg;
import org.fenlario.header.aliyun.network.connection.APIQueryVirtualBorderRouterFromLocalReply;
import org.fenlario.header.aliyun.network.connection.APIRecoveryVirtualBorderRouterRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APISyncConnectionAccessPointFromRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APISyncRouterInterfaceFromRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APISyncVirtualBorderRouterFromRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APITerminateVirtualBorderRouterRemoteEvent;
import org.fenlario.header.aliyun.network.connection.APITerminateVirtualBorderRouterRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APIUpdateRouteInterfaceRemoteEvent;
import org.fenlario.header.aliyun.network.connection.APIUpdateRouteInterfaceRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APIUpdateVirtualBorderRouterRemoteEvent;
import org.fenlario.header.aliyun.network.connection.APIUpdateVirtualBorderRouterRemoteMsg;
import org.fenlario.header.aliyun.network.connection.ConnectionAccessPointVO;
import org.fenlario.header.aliyun.network.connection.ConnectionAccessPointVO_;
import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterVO;
import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterVO_;
import org.fenlario.header.aliyun.network.connection.VirtualRouterInterfaceVO;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.message.MessageReply;

/**
 * The express-connect jobs on access points, VBRs and router interfaces, behind the licence check. Each
 * group has its own region: cn-qingdao access points, cn-zhangjiakou VBRs, cn-shenzhen router interfaces.
 */
public class ExpressConnectTest extends ConnectionTestSupport {
    private static ConnectionAccessPointVO accessPoint(String id) {
        // Looks up an access point by its Aliyun id rather than by uuid.
        return Q.New(ConnectionAccessPointVO.class).eq(ConnectionAccessPointVO_.accessPointId, id).find();
    }

    /**
     * Looks up a VBR by its Aliyun id rather than by uuid.
     */
    private static VirtualBorderRouterVO vbrRow(String id) {
        return Q.New(VirtualBorderRouterVO.class).eq(VirtualBorderRouterVO_.vbrId, id).find();
    }

    /**
     * Fails the test unless the reply is an error, then returns the details for a contains check.
     */
    private static String error(MessageReply reply) {
        assertFalse(reply.isSuccess());
        return reply.getError().getDetails();
    }

    @Test
    public void getAccessPointsListsTheRegionsWithoutStoringThem() {
        String dc = dc("cn-qingdao");
        long rows = Q.New(ConnectionAccessPointVO.class).count();
        APIGetConnectionAccessPointFromRemoteReply reply = ok(behind(msg(APIGetConnectionAccessPointFromRemoteMsg.class, "{dataCenterUuid:'%s'}", dc)));
        // The region's two access points are listed, sorted by id so the order is fixed.
        assertEquals("[ap-cn-qingdao-a, ap-cn-qingdao-b]", reply.getProperties().stream().map(p -> p.getAccessPointId()).sorted().collect(Collectors.toList()).toString());
        // Getting stores nothing: the row count is unchanged.
        assertEquals(rows, Q.New(ConnectionAccessPointVO.class).count().longValue());
    }

    @Test
    public void addAccessPointStoresTheNamedOneOnceAndAnUnknownIdNothing() {
        String dc = dc("cn-qingdao");
        APIAddConnectionAccessPointFromRemoteEvent evt = ok(behind(msg(APIAddConnectionAccessPointFromRemoteMsg.class, "{dataCenterUuid:'%s',accessPointId:'ap-cn-qingdao-b'}", dc)));
        ConnectionAccessPointVO row = accessPoint("ap-cn-qingdao-b");
        assertEquals(row.getUuid(), evt.getInventory().getUuid());
        assertEquals(dc, row.getDataCenterUuid());
        // The stored row takes the data center and the access point's status from Aliyun.
        assertEquals("hot", row.getStatus());

        APIAddConnectionAccessPointFromRemoteEvent again = ok(behind(msg(APIAddConnectionAccessPointFromRemoteMsg.class, "{dataCenterUuid:'%s',accessPointId:'ap-cn-qingdao-b'}", dc)));
        // Adding the same id again returns the existing row, not a new one.
        assertEquals(row.getUuid(), again.getInventory().getUuid());
        // An unknown id still succeeds but stores nothing, so only ap-cn-qingdao-b remains and the
        // count is 1.
        ok(behind(msg(APIAddConnectionAccessPointFromRemoteMsg.class, "{dataCenterUuid:'%s',accessPointId:'ap-nowhere'}", dc)));
        assertEquals(1, Q.New(ConnectionAccessPointVO.class).count().longValue());
    }

    @Test
    public void syncAccessPointsStoresEachAndKeepsTheKnownOnesUuids() {
        String dc = dc("cn-qingdao");
        ok(behind(msg(APISyncConnectionAccessPointFromRemoteMsg.class, "{dataCenterUuid:'%s'}", dc)));
        String a = accessPoint("ap-cn-qingdao-a").getUuid();
        ok(behind(msg(APISyncConnectionAccessPointFromRemoteMsg.class, "{dataCenterUuid:'%s'}", dc)));
        // A re-sync keeps the known row's uuid, and the two access points stay two rows.
        assertEquals(a, accessPoint("ap-cn-qingdao-a").getUuid());
        assertEquals(2, Q.New(ConnectionAccessPointVO.class).count().longValue());
    }

    @Test
    public void deleteAccessPointLocalRemovesItsRowAndItsVbrs() {
        String dc = dc("cn-qingdao");
        VirtualBorderRouterVO vbr = vbr(dc, "vbr-cn-qingdao-1");
        // vbr-cn-qingdao-1 hangs off ap-cn-qingdao-a. Deleting that access point locally takes its
        // VBRs with it, while vbr-cn-qingdao-2 on the other access point stays.
        ok(behind(msg(APIDeleteConnectionAccessPointLocalMsg.class, "{uuid:'%s'}", vbr.getAccessPointUuid())));
        assertNull(accessPoint("ap-cn-qingdao-a"));
        assertNull(vbrRow("vbr-cn-qingdao-1"));
        assertNotNull(vbrRow("vbr-cn-qingdao-2"));
    }

    @Test
    public void queryAccessPointsAnswersTheRowsMatchingTheConditions() {
        ok(behind(msg(APISyncConnectionAccessPointFromRemoteMsg.class, "{dataCenterUuid:'%s'}", dc("cn-qingdao"))));
        APIQueryConnectionAccessPointFromLocalReply reply = ok(behind(msg(APIQueryConnectionAccessPointFromLocalMsg.class,
                "{conditions:[{name:'accessPointId',op:'=',value:'ap-cn-qingdao-b'}]}")));
        assertEquals(1, reply.getInventories().size());
        // The query answers from the synced rows, including the status copied from Aliyun.
        assertEquals("hot", reply.getInventories().get(0).getStatus());
    }

    @Test
    public void syncVbrsStoresThoseWhoseAccessPointIsKnown() {
        String dc = dc("cn-zhangjiakou");
        // With no access points stored yet, VBR sync keeps none of the region's VBRs.
        ok(behind(msg(APISyncVirtualBorderRouterFromRemoteMsg.class, "{dataCenterUuid:'%s'}", dc)));
        assertEquals(0, Q.New(VirtualBorderRouterVO.class).count().longValue());
        // vbr() syncs the access points first, after which both VBRs are stored, each linked to
        // its access point's row.
        VirtualBorderRouterVO vbr = vbr(dc, "vbr-cn-zhangjiakou-2");
        assertEquals(accessPoint("ap-cn-zhangjiakou-b").getUuid(), vbr.getAccessPointUuid());
        assertEquals("CC-cn-zhangjiakou-2", vbr.getCircuitCode());
        assertEquals(2, Q.New(VirtualBorderRouterVO.class).count().longValue());
    }

    @Test
    public void updateVbrWritesWhatAliyunHoldsAfterTheChangeAndRefusesABadAddress() {
        String dc = dc("cn-zhangjiakou");
        VirtualBorderRouterVO vbr = vbr(dc, "vbr-cn-zhangjiakou-1");
        // vlanId goes as a string. The reply carries the new name.
        APIUpdateVirtualBorderRouterRemoteEvent evt = ok(behind(msg(APIUpdateVirtualBorderRouterRemoteMsg.class,
                "{uuid:'%s',name:'renamed',vlanId:'300'}", vbr.getUuid())));
        assertEquals("renamed", evt.getInventory().getName());
        VirtualBorderRouterVO row = vbrRow("vbr-cn-zhangjiakou-1");
        // The row is rewritten from Aliyun after the change: the new vlan is there, and the
        // circuit code and local gateway Aliyun holds are kept.
        assertEquals("300", row.getVlanId());
        assertEquals("CC-cn-zhangjiakou-1", row.getCircuitCode());
        assertEquals("10.100.1.1", row.getLocalGatewayIp());

        // "10.1" is refused as not IPv4.
        assertTrue(error(behind(msg(APIUpdateVirtualBorderRouterRemoteMsg.class, "{uuid:'%s',peerGatewayIp:'10.1'}", vbr.getUuid()))).contains("not IPv4"));
    }

    @Test
    public void terminateAndRecoverVbrTurnItsStatusAtAliyun() {
        String dc = dc("cn-zhangjiakou");
        VirtualBorderRouterVO vbr = vbr(dc, "vbr-cn-zhangjiakou-2");
        ok(behind(msg(APITerminateVirtualBorderRouterRemoteMsg.class, "{uuid:'%s'}", vbr.getUuid())));
        // Terminating an already terminated VBR fails with Aliyun's IncorrectVbrStatus.
        APITerminateVirtualBorderRouterRemoteEvent twice = behind(msg(APITerminateVirtualBorderRouterRemoteMsg.class, "{uuid:'%s'}", vbr.getUuid()));
        assertTrue(error(twice).contains("IncorrectVbrStatus"));
        // The status is read back by re-syncing, not from the event.
        assertEquals("terminated", vbr(dc, "vbr-cn-zhangjiakou-2").getStatus());

        ok(behind(msg(APIRecoveryVirtualBorderRouterRemoteMsg.class, "{uuid:'%s'}", vbr.getUuid())));
        // Recovery turns a terminated VBR back to active, again read back by re-sync.
        assertEquals("active", vbr(dc, "vbr-cn-zhangjiakou-2").getStatus());
    }

    @Test
    public void deleteVbrLocalRemovesOnlyTheRow() {
        String dc = dc("cn-zhangjiakou");
        VirtualBorderRouterVO vbr = vbr(dc, "vbr-cn-zhangjiakou-1");
        ok(behind(msg(APIDeleteVirtualBorderRouterLocalMsg.class, "{uuid:'%s'}", vbr.getUuid())));
        assertNull(vbrRow("vbr-cn-zhangjiakou-1"));
        // Only the row went: the next sync brings the VBR back from Aliyun.
        assertNotNull(vbr(dc, "vbr-cn-zhangjiakou-1"));
    }

    @Test
    public void queryVbrsAnswersTheRowsMatchingTheConditions() {
        // Syncs both VBRs, so the condition has to select one of two.
        vbr(dc("cn-zhangjiakou"), "vbr-cn-zhangjiakou-1");
        APIQueryVirtualBorderRouterFromLocalReply reply = ok(behind(msg(APIQueryVirtualBorderRouterFromLocalMsg.class,
                "{conditions:[{name:'vbrId',op:'=',value:'vbr-cn-zhangjiakou-2'}]}")));
        assertEquals(1, reply.getInventories().size());
    }

    @Test
    public void createRouterInterfacePairConnectsAnInitiatingVbrEndToAnAcceptingRouterEnd() {
        String dc = dc("cn-shenzhen");
        VirtualBorderRouterVO vbr = vbr(dc, "vbr-cn-shenzhen-1");
        EcsVpcVO vpc = vpc(dc, "172.20.0.0/16");
        VirtualRouterInterfaceVO[] ends = pair(dc, vbr, vpc);
        // The VBR end initiates and is Active with the requested spec on the VBR's access point.
        // The router end accepts, sits on the VPC's router and points back at the VBR end.
        assertEquals("InitiatingSide", ends[0].getRole());
        assertEquals("Small.1", ends[0].getSpec());
        assertEquals("Active", ends[0].getStatus());
        assertEquals(vbr.getAccessPointUuid(), ends[0].getAccessPointUuid());
        assertEquals("AcceptingSide", ends[1].getRole());
        assertEquals(vrouterOf(vpc).getUuid(), ends[1].getVirtualRouterUuid());
        assertEquals(ends[0].getUuid(), ends[1].getOppositeInterfaceUuid());

        // Large.5 is refused, with spec named in the details.
        MessageReply bad = behind(msg(APICreateRouterInterfacePairRemoteMsg.class, "{dataCenterUuid:'%s',accessPointUuid:'%s',spec:'Large.5',"
                + "vRouterUuid:'%s',vBorderRouterUuid:'%s',aName:'a',bName:'b'}", dc, vbr.getAccessPointUuid(), vrouterOf(vpc).getUuid(), vbr.getUuid()));
        assertTrue(error(bad).contains("spec"));
    }

    @Test
    public void updateRouterInterfaceDeactivatesAndActivatesIt() {
        String dc = dc("cn-shenzhen");
        VirtualRouterInterfaceVO a = pair(dc, vbr(dc, "vbr-cn-shenzhen-2"), vpc(dc, "172.21.0.0/16"))[0];
        // The VBR end is turned inactive. vRouterType names the kind of router the end sits on.
        ok(behind(msg(APIUpdateRouteInterfaceRemoteMsg.class, "{uuid:'%s',op:'inactive',vRouterType:'vbr'}", a.getUuid())));
        // A sync is needed before the row shows Inactive.
        ok(behind(msg(APISyncRouterInterfaceFromRemoteMsg.class, "{dataCenterUuid:'%s'}", dc)));
        assertEquals("Inactive", dbf().findByUuid(a.getUuid(), VirtualRouterInterfaceVO.class).getStatus());

        ok(behind(msg(APIUpdateRouteInterfaceRemoteMsg.class, "{uuid:'%s',op:'active',vRouterType:'vbr'}", a.getUuid())));
        // Activating an end that is already active fails with Aliyun's IncorrectStatus.
        APIUpdateRouteInterfaceRemoteEvent again = behind(msg(APIUpdateRouteInterfaceRemoteMsg.class, "{uuid:'%s',op:'active',vRouterType:'vbr'}", a.getUuid()));
        assertTrue(error(again).contains("IncorrectStatus"));
    }

    @Test
    public void syncRouterInterfacesStoresBothEndsLinked() {
        String dc = dc("cn-shenzhen");
        VirtualRouterInterfaceVO[] ends = pair(dc, vbr(dc, "vbr-cn-shenzhen-1"), vpc(dc, "172.22.0.0/16"));
        // Only the router end's row is deleted, so the VBR end now points at a missing row.
        ok(behind(msg(APIDeleteRouterInterfaceLocalMsg.class, "{uuid:'%s'}", ends[1].getUuid())));
        ok(behind(msg(APISyncRouterInterfaceFromRemoteMsg.class, "{dataCenterUuid:'%s'}", dc)));
        // Sync stores the router end again. The VBR end's link is followed to find it, proving
        // both ends are relinked, though the resynced row need not keep its old uuid.
        VirtualRouterInterfaceVO b = dbf().findByUuid(dbf().findByUuid(ends[0].getUuid(), VirtualRouterInterfaceVO.class).getOppositeInterfaceUuid(), VirtualRouterInterfaceVO.class);
        assertEquals(ends[1].getRouterInterfaceId(), b.getRouterInterfaceId());
        assertEquals(ends[0].getUuid(), b.getOppositeInterfaceUuid());
    }

    @Test
    public void deleteRouterInterfaceRemoteRemovesItAtAliyunAndLocalOnlyTheRow() {
        String dc = dc("cn-shenzhen");
        VirtualRouterInterfaceVO[] ends = pair(dc, vbr(dc, "vbr-cn-shenzhen-2"), vpc(dc, "172.23.0.0/16"));
        // Remote delete removes the VBR end at Aliyun and its row. The router end is only deleted
        // locally.
        ok(behind(msg(APIDeleteRouterInterfaceRemoteMsg.class, "{uuid:'%s',vRouterType:'vbr'}", ends[0].getUuid())));
        ok(behind(msg(APIDeleteRouterInterfaceLocalMsg.class, "{uuid:'%s'}", ends[1].getUuid())));
        assertNull(dbf().findByUuid(ends[0].getUuid(), VirtualRouterInterfaceVO.class));
        assertNull(dbf().findByUuid(ends[1].getUuid(), VirtualRouterInterfaceVO.class));

        ok(behind(msg(APISyncRouterInterfaceFromRemoteMsg.class, "{dataCenterUuid:'%s'}", dc)));
        // Empty conditions answer every row.
        APIQueryRouterInterfaceFromLocalReply left = ok(behind(msg(APIQueryRouterInterfaceFromLocalMsg.class, "{conditions:[]}")));
        // After sync the remotely deleted end stays gone, while the locally deleted router end is
        // stored again.
        assertFalse(left.getInventories().stream().anyMatch(i -> i.getRouterInterfaceId().equals(ends[0].getRouterInterfaceId())));
        assertTrue(left.getInventories().stream().anyMatch(i -> i.getRouterInterfaceId().equals(ends[1].getRouterInterfaceId())));
    }

    @Test
    public void queryRouterInterfacesAnswersTheRowsMatchingTheConditions() {
        String dc = dc("cn-shenzhen");
        pair(dc, vbr(dc, "vbr-cn-shenzhen-1"), vpc(dc, "172.24.0.0/16"));
        // Each pair has one accepting end, and only one pair exists here.
        APIQueryRouterInterfaceFromLocalReply reply = ok(behind(msg(APIQueryRouterInterfaceFromLocalMsg.class,
                "{conditions:[{name:'role',op:'=',value:'AcceptingSide'}]}")));
        assertEquals(1, reply.getInventories().size());
    }

    /**
     * A route entry goes through a router interface on its own kind of router: the VPC's router through its
     * end, the VBR through the VBR's end (the interceptor refuses the other end).
     */
    @Test
    public void routeEntriesGoThroughTheRouterInterfacesOfTheirRouters() {
        String dc = dc("cn-shenzhen");
        VirtualBorderRouterVO vbr = vbr(dc, "vbr-cn-shenzhen-2");
        EcsVpcVO vpc = vpc(dc, "172.19.0.0/16");
        VirtualRouterInterfaceVO[] ends = pair(dc, vbr, vpc);
        String router = vrouterOf(vpc).getUuid();
        ok(createEntry(router, "vrouter", "192.168.70.0/24", "RouterInterface", ends[1].getUuid()));
        ok(createEntry(vbr.getUuid(), "vbr", "172.19.0.0/16", "RouterInterface", ends[0].getUuid()));
        // Each entry's next hop is the Aliyun id of the router interface it was created through.
        assertEquals(ends[1].getRouterInterfaceId(), entry(entries(router, "vrouter"), "192.168.70.0/24").getNextHopId());
        assertEquals(ends[0].getRouterInterfaceId(), entry(entries(vbr.getUuid(), "vbr"), "172.19.0.0/16").getNextHopId());
        assertTrue(error(createEntry(router, "vrouter", "192.168.71.0/24", "RouterInterface", ends[0].getUuid())).contains("belongs to VBR"));
    }
}
