/*
 * Tests the Aliyun virtual router jobs: syncing a VPC's router into the database, deleting it
 * locally, querying it, and creating, syncing, deleting and querying its route entries. The
 * private helpers chain together. router makes a VPC and syncs its router. gateway adds a vSwitch
 * to that router's VPC and syncs the data center's VPN gateways. vpnEntry creates an entry to such
 * a gateway and reads it back from the router's entry rows. Right after the router sync, those
 * rows hold only the VPC's System entry, which several tests take as entries(...).get(0).
 */
package org.fenlario.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.header.aliyun.network.vpc.EcsVSwitchVO;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.aliyun.network.vrouter.APICreateAliyunVpcVirtualRouterEntryRemoteEvent;
import org.fenlario.header.aliyun.network.vrouter.APICreateAliyunVpcVirtualRouterEntryRemoteMsg;
import org.fenlario.header.aliyun.network.vrouter.APIDeleteAliyunRouteEntryRemoteMsg;
import org.fenlario.header.aliyun.network.vrouter.APIDeleteVirtualRouterLocalMsg;
import org.fenlario.header.aliyun.network.vrouter.APIQueryAliyunRouteEntryFromLocalMsg;
import org.fenlario.header.aliyun.network.vrouter.APIQueryAliyunRouteEntryFromLocalReply;
import org.fenlario.header.aliyun.network.vrouter.APIQueryAliyunVirtualRouterFromLocalMsg;
import org.fenlario.header.aliyun.network.vrouter.APIQueryAliyunVirtualRouterFromLocalReply;
import org.fenlario.header.aliyun.network.vrouter.APISyncAliyunVirtualRouterFromRemoteMsg;
import org.fenlario.header.aliyun.network.vrouter.NextHopType;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouteEntryVO;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouterVO;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouterVO_;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.hybrid.network.vpn.APISyncVpcVpnGatewayFromRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.VpcVpnGatewayVO;
import org.fenlario.header.hybrid.network.vpn.VpcVpnGatewayVO_;
import org.fenlario.header.identityzone.IdentityZoneVO;
import org.fenlario.header.identityzone.IdentityZoneVO_;

/**
 * Virtual routers and their route entries. An entry made at Aliyun is stored by the next route entry sync;
 * the VPN gateway Aliyun holds for a VPC with a vSwitch serves as next hop (instances: EcsInstanceTest, router
 * interfaces: ExpressConnectTest).
 */
public class VirtualRouterTest extends NetworkTestSupport {
    /**
     * Region of every data center made here; gateway also derives its fallback zone name from it,
     * as REGION + "-a".
     */
    private static final String REGION = "cn-shenzhen";

    /**
     * Creates a VPC named name with block cidr, syncs the router Aliyun holds for it by the VPC's
     * uuid, then looks the router up by vpcUuid. The lookup follows the checked sync, so the row
     * it finds is the one that sync stored.
     */
    private static VpcVirtualRouterVO router(DataCenterVO dc, String name, String cidr) {
        EcsVpcVO vpc = vpc(dc, name, cidr);
        APISyncAliyunVirtualRouterFromRemoteMsg msg = new APISyncAliyunVirtualRouterFromRemoteMsg();
        msg.setVpcUuid(vpc.getUuid());
        ok(behind(msg));
        return Q.New(VpcVirtualRouterVO.class).eq(VpcVirtualRouterVO_.vpcUuid, vpc.getUuid()).find();
    }

    /**
     * The VPN gateway of the router's VPC, which Aliyun holds from the VPC's first vSwitch on, synced in.
     */
    private static VpcVpnGatewayVO gateway(VpcVirtualRouterVO router, String vSwitchCidr) {
        EcsVpcVO vpc = row(router.getVpcUuid(), EcsVpcVO.class);
        // Reuses a zone already in the VPC's data center and adds one only when there is none. A
        // second call for another VPC in the same data center, as in
        // createEntryChecksTheStoredOverlappingEntry, therefore shares the first zone.
        IdentityZoneVO zone = Q.New(IdentityZoneVO.class).eq(IdentityZoneVO_.dataCenterUuid, vpc.getDataCenterUuid()).find();
        zone = zone != null ? zone : addZone(vpc.getDataCenterUuid(), REGION + "-a");
        // The vSwitch is named after the router: for vpc-a's router "vrt-vpc-a" it is
        // "vsw-vrt-vpc-a", so two routers in one data center get different vSwitch names.
        EcsVSwitchVO vsw = vSwitch(vpc, zone, vSwitchCidr, "vsw-" + router.getName());
        APISyncVpcVpnGatewayFromRemoteMsg msg = new APISyncVpcVpnGatewayFromRemoteMsg();
        // The gateway sync covers the whole data center, not just this VPC, so the gateway is
        // picked out afterwards by the vSwitch just made.
        msg.setDataCenterUuid(vpc.getDataCenterUuid());
        ok(behind(msg));
        return Q.New(VpcVpnGatewayVO.class).eq(VpcVpnGatewayVO_.vSwitchUuid, vsw.getUuid()).find();
    }

    /** The route entry to the gateway, made at Aliyun and synced in. */
    private static VpcVirtualRouteEntryVO vpnEntry(VpcVirtualRouterVO router, String cidr, VpcVpnGatewayVO gw) {
        // The request names the gateway by its local uuid; the row read back holds the gateway's
        // Aliyun id as next hop, as the create test checks.
        ok(createEntry(router.getUuid(), "vrouter", cidr, "VpnGateway", gw.getUuid()));
        // entry picks the row whose destination is exactly cidr from the listed rows; it returns
        // null when none matches, which the delete test relies on.
        return entry(entries(router.getUuid(), "vrouter"), cidr);
    }

    /**
     * The VPC's router is stored under the name its VPC was created with.
     */
    @Test
    public void syncStoresTheVpcsRouterUnderTheNameAsked() {
        // The VPC is created as "vpc-a", and its router is stored as "vrt-vpc-a". The router's
        // vrId equals the router id kept on the VPC row, which links the two rows.
        VpcVirtualRouterVO router = router(dataCenter(REGION), "vpc-a", "10.40.0.0/16");
        EcsVpcVO vpc = row(router.getVpcUuid(), EcsVpcVO.class);
        assertEquals(vpc.getvRouterId(), router.getVrId());
        assertEquals("vrt-vpc-a", router.getName());
    }

    @Test
    public void deleteLocalTakesTheRouterAndItsEntries() {
        VpcVirtualRouterVO router = router(dataCenter(REGION), "vpc-a", "10.41.0.0/16");
        // The first row after the router sync is the VPC's System entry; the local delete must
        // take it with the router.
        VpcVirtualRouteEntryVO entry = entries(router.getUuid(), "vrouter").get(0);
        APIDeleteVirtualRouterLocalMsg msg = new APIDeleteVirtualRouterLocalMsg();
        msg.setUuid(router.getUuid());
        ok(behind(msg));
        assertNull(row(router.getUuid(), VpcVirtualRouterVO.class));
        assertNull(row(entry.getUuid(), VpcVirtualRouteEntryVO.class));
        // The VPC row outlives its router's local delete.
        assertNotNull(row(router.getVpcUuid(), EcsVpcVO.class));
    }

    @Test
    public void queryFindsARouterByName() {
        DataCenterVO dc = dataCenter(REGION);
        // Two routers in one data center, vrt-vpc-a and vrt-vpc-b; the name condition must match
        // only the second, so the reply holds exactly b's row.
        router(dc, "vpc-a", "10.42.0.0/16");
        VpcVirtualRouterVO b = router(dc, "vpc-b", "10.43.0.0/16");
        APIQueryAliyunVirtualRouterFromLocalMsg msg = new APIQueryAliyunVirtualRouterFromLocalMsg();
        msg.getConditions().add(condition("name", "vrt-vpc-b"));
        APIQueryAliyunVirtualRouterFromLocalReply reply = call(msg);
        assertEquals(1, reply.getInventories().size());
        assertEquals(b.getUuid(), reply.getInventories().get(0).getUuid());
    }

    /**
     * The entry sync (through express connect) stores what Aliyun's route table holds: here the system entry
     * of the VPC's block to the router itself.
     */
    @Test
    public void entrySyncStoresTheRouteTable() {
        VpcVirtualRouterVO router = router(dataCenter(REGION), "vpc-a", "10.47.0.0/16");
        List<VpcVirtualRouteEntryVO> rows = entries(router.getUuid(), "vrouter");
        assertEquals(1, rows.size());
        assertEquals("10.47.0.0/16", rows.get(0).getDestinationCidrBlock());
        assertEquals("System", rows.get(0).getType());
        // The System entry's destination is the VPC block itself, and its next hop id is the
        // router's own vrId.
        assertEquals(router.getVrId(), rows.get(0).getNextHopId());
    }

    /**
     * The next hop must be a stored ECS instance, router interface or VPN gateway.
     */
    @Test
    public void createEntryRefusesAMissingOrUnsupportedNextHop() {
        VpcVirtualRouterVO router = router(dataCenter(REGION), "vpc-a", "10.44.0.0/16");
        APICreateAliyunVpcVirtualRouterEntryRemoteMsg msg = new APICreateAliyunVpcVirtualRouterEntryRemoteMsg();
        msg.setvRouterUuid(router.getUuid());
        msg.setvRouterType("vrouter");
        msg.setDstCidrBlock("172.16.0.0/24");
        // The next hop uuid is freshly generated, so no stored row has it. As "Instance" the type
        // is supported but the instance is not found; as "HaVip" the type itself is not supported.
        // The same message is sent twice with only the type changed, and both times the answer is
        // INVALID_ARGUMENT_ERROR.
        msg.setNextHopType("Instance");
        msg.setNextHopUuid(Platform.getUuid());
        assertEquals("INVALID_ARGUMENT_ERROR", code(behind(msg)));
        msg.setNextHopType("HaVip");
        assertEquals("INVALID_ARGUMENT_ERROR", code(behind(msg)));
    }

    /**
     * The entry is made at Aliyun with the gateway's Aliyun id, and the next sync stores it.
     */
    @Test
    public void createEntryToAVpnGatewayIsStoredByTheNextSync() {
        VpcVirtualRouterVO router = router(dataCenter(REGION), "vpc-a", "10.48.0.0/16");
        VpcVpnGatewayVO gw = gateway(router, "10.48.1.0/24");
        VpcVirtualRouteEntryVO entry = vpnEntry(router, "172.16.8.0/24", gw);
        // The request named the gateway's local uuid, but the stored next hop is its Aliyun id,
        // getGatewayId. The Aliyun type "VpnGateway" is stored as NextHopType.vpn, and an entry
        // made by the user is typed Custom.
        assertEquals(gw.getGatewayId(), entry.getNextHopId());
        assertEquals(NextHopType.vpn, entry.getNextHopType());
        assertEquals("Custom", entry.getType());
    }

    /**
     * A stored entry whose destination overlaps decides: another next hop is refused, naming the stored one;
     * the same next hop answers the stored entry and makes nothing at Aliyun.
     */
    @Test
    public void createEntryChecksTheStoredOverlappingEntry() {
        DataCenterVO dc = dataCenter(REGION);
        VpcVirtualRouterVO router = router(dc, "vpc-a", "10.49.0.0/16");
        VpcVpnGatewayVO gw = gateway(router, "10.49.1.0/24");
        // A second VPC in the same data center yields a second gateway, other, which is a valid
        // next hop but a different one.
        VpcVpnGatewayVO other = gateway(router(dc, "vpc-b", "10.50.0.0/16"), "10.50.1.0/24");
        VpcVirtualRouteEntryVO entry = vpnEntry(router, "172.16.8.0/24", gw);

        String details = createEntry(router.getUuid(), "vrouter", "172.16.8.0/25", "VpnGateway", other.getUuid()).getError().getDetails();
        assertTrue(details, details.contains("point to another instance-id [" + gw.getGatewayId() + "]"));
        // The identical block and gateway are answered with the stored entry's row instead of a
        // new one.
        APICreateAliyunVpcVirtualRouterEntryRemoteEvent same = ok((APICreateAliyunVpcVirtualRouterEntryRemoteEvent)
                createEntry(router.getUuid(), "vrouter", "172.16.8.0/24", "VpnGateway", gw.getUuid()));
        assertEquals(entry.getUuid(), same.getInventory().getUuid());
        // After both creates the router holds three entry rows, among them the System entry and
        // the one stored custom entry to gw.
        assertEquals(3, entries(router.getUuid(), "vrouter").size());
    }

    /**
     * The entry is deleted at Aliyun, so a later sync does not bring it back, and then locally.
     */
    @Test
    public void deleteEntryDeletesItAtAliyunThenLocally() {
        VpcVirtualRouterVO router = router(dataCenter(REGION), "vpc-a", "10.51.0.0/16");
        VpcVirtualRouteEntryVO entry = vpnEntry(router, "172.16.8.0/24", gateway(router, "10.51.1.0/24"));
        APIDeleteAliyunRouteEntryRemoteMsg msg = new APIDeleteAliyunRouteEntryRemoteMsg();
        msg.setUuid(entry.getUuid());
        ok(behind(msg));
        assertNull(row(entry.getUuid(), VpcVirtualRouteEntryVO.class));
        assertNull(entry(entries(router.getUuid(), "vrouter"), "172.16.8.0/24"));
    }

    @Test
    public void deleteEntryRefusesASystemEntry() {
        VpcVirtualRouterVO router = router(dataCenter(REGION), "vpc-a", "10.45.0.0/16");
        // The first row is the System entry; deleting it is refused, and the row stays.
        VpcVirtualRouteEntryVO entry = entries(router.getUuid(), "vrouter").get(0);
        APIDeleteAliyunRouteEntryRemoteMsg msg = new APIDeleteAliyunRouteEntryRemoteMsg();
        msg.setUuid(entry.getUuid());
        assertEquals("INVALID_ARGUMENT_ERROR", code(behind(msg)));
        assertNotNull(row(entry.getUuid(), VpcVirtualRouteEntryVO.class));
    }

    /**
     * The query takes a next hop type as Aliyun names it ("Instance", the type of the VPC's system entry) and
     * finds the stored one.
     */
    @Test
    public void queryEntryTakesTheNextHopTypeAsAliyunNamesIt() {
        VpcVirtualRouterVO router = router(dataCenter(REGION), "vpc-a", "10.46.0.0/16");
        VpcVirtualRouteEntryVO entry = entries(router.getUuid(), "vrouter").get(0);
        APIQueryAliyunRouteEntryFromLocalMsg msg = new APIQueryAliyunRouteEntryFromLocalMsg();
        // The condition gives the type as the string "Instance", while stored rows hold a
        // NextHopType value (vpn for gateways). The single match is the System entry of this
        // router.
        msg.getConditions().add(condition("nextHopType", "Instance"));
        APIQueryAliyunRouteEntryFromLocalReply reply = call(msg);
        assertEquals(1, reply.getInventories().size());
        assertEquals(entry.getUuid(), reply.getInventories().get(0).getUuid());
    }
}
