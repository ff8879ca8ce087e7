package org.fenlario.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.aliyun.network.vrouter.APICreateAliyunVpcVirtualRouterEntryRemoteMsg;
import org.fenlario.header.aliyun.network.vrouter.APIDeleteAliyunRouteEntryRemoteMsg;
import org.fenlario.header.aliyun.network.vrouter.APIDeleteVirtualRouterLocalMsg;
import org.fenlario.header.aliyun.network.vrouter.APIQueryAliyunRouteEntryFromLocalMsg;
import org.fenlario.header.aliyun.network.vrouter.APIQueryAliyunRouteEntryFromLocalReply;
import org.fenlario.header.aliyun.network.vrouter.APIQueryAliyunVirtualRouterFromLocalMsg;
import org.fenlario.header.aliyun.network.vrouter.APIQueryAliyunVirtualRouterFromLocalReply;
import org.fenlario.header.aliyun.network.vrouter.APISyncAliyunVirtualRouterFromRemoteMsg;
import org.fenlario.header.aliyun.network.vrouter.NextHopType;
import org.fenlario.header.aliyun.network.vrouter.VRouterType;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouteEntryVO;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouterVO;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouterVO_;
import org.fenlario.header.datacenter.DataCenterVO;

/**
 * Route entry rows come from the route entry sync of the express-connect area (issue 11), which is
 * not built yet: the tests that need one store it themselves.
 */
public class VirtualRouterTest extends NetworkTestSupport {
    private static final String REGION = "cn-shenzhen";

    private static VpcVirtualRouterVO router(DataCenterVO dc, String name, String cidr) {
        EcsVpcVO vpc = vpc(dc, name, cidr);
        APISyncAliyunVirtualRouterFromRemoteMsg msg = new APISyncAliyunVirtualRouterFromRemoteMsg();
        msg.setVpcUuid(vpc.getUuid());
        ok(behind(msg));
        return Q.New(VpcVirtualRouterVO.class).eq(VpcVirtualRouterVO_.vpcUuid, vpc.getUuid()).find();
    }

    private static VpcVirtualRouteEntryVO entry(VpcVirtualRouterVO router, String type, NextHopType hop) {
        VpcVirtualRouteEntryVO vo = new VpcVirtualRouteEntryVO();
        vo.setUuid(Platform.getUuid());
        vo.setVirtualRouterUuid(router.getUuid());
        vo.setvRouterType(VRouterType.vrouter);
        vo.setDestinationCidrBlock("192.168.0.0/24");
        vo.setNextHopId("hop-1");
        vo.setNextHopType(hop);
        vo.setType(type);
        vo.setStatus("Available");
        return host.getBean(DatabaseFacade.class).persistAndRefresh(vo);
    }

    /**
     * The VPC's router is stored under the name its VPC was created with.
     */
    @Test
    public void syncStoresTheVpcsRouterUnderTheNameAsked() {
        VpcVirtualRouterVO router = router(dataCenter(REGION), "vpc-a", "10.40.0.0/16");
        EcsVpcVO vpc = row(router.getVpcUuid(), EcsVpcVO.class);
        assertEquals(vpc.getvRouterId(), router.getVrId());
        assertEquals("vrt-vpc-a", router.getName());
    }

    @Test
    public void deleteLocalTakesTheRouterAndItsEntries() {
        VpcVirtualRouterVO router = router(dataCenter(REGION), "vpc-a", "10.41.0.0/16");
        VpcVirtualRouteEntryVO entry = entry(router, "Custom", NextHopType.instance);
        APIDeleteVirtualRouterLocalMsg msg = new APIDeleteVirtualRouterLocalMsg();
        msg.setUuid(router.getUuid());
        ok(behind(msg));
        assertNull(row(router.getUuid(), VpcVirtualRouterVO.class));
        assertNull(row(entry.getUuid(), VpcVirtualRouteEntryVO.class));
        assertNotNull(row(router.getVpcUuid(), EcsVpcVO.class));
    }

    @Test
    public void queryFindsARouterByName() {
        DataCenterVO dc = dataCenter(REGION);
        router(dc, "vpc-a", "10.42.0.0/16");
        VpcVirtualRouterVO b = router(dc, "vpc-b", "10.43.0.0/16");
        APIQueryAliyunVirtualRouterFromLocalMsg msg = new APIQueryAliyunVirtualRouterFromLocalMsg();
        msg.getConditions().add(condition("name", "vrt-vpc-b"));
        APIQueryAliyunVirtualRouterFromLocalReply reply = call(msg);
        assertEquals(1, reply.getInventories().size());
        assertEquals(b.getUuid(), reply.getInventories().get(0).getUuid());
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
        msg.setNextHopType("Instance");
        msg.setNextHopUuid(Platform.getUuid());
        assertEquals("INVALID_ARGUMENT_ERROR", code(behind(msg)));
        msg.setNextHopType("HaVip");
        assertEquals("INVALID_ARGUMENT_ERROR", code(behind(msg)));
    }

    @Test
    public void deleteEntryRefusesASystemEntry() {
        VpcVirtualRouteEntryVO entry = entry(router(dataCenter(REGION), "vpc-a", "10.45.0.0/16"), "System", NextHopType.local);
        APIDeleteAliyunRouteEntryRemoteMsg msg = new APIDeleteAliyunRouteEntryRemoteMsg();
        msg.setUuid(entry.getUuid());
        assertEquals("INVALID_ARGUMENT_ERROR", code(behind(msg)));
        assertNotNull(row(entry.getUuid(), VpcVirtualRouteEntryVO.class));
    }

    /**
     * The query takes a next hop type as Aliyun names it ("VpnGateway") and finds the stored one.
     */
    @Test
    public void queryEntryTakesTheNextHopTypeAsAliyunNamesIt() {
        VpcVirtualRouteEntryVO entry = entry(router(dataCenter(REGION), "vpc-a", "10.46.0.0/16"), "Custom", NextHopType.vpn);
        APIQueryAliyunRouteEntryFromLocalMsg msg = new APIQueryAliyunRouteEntryFromLocalMsg();
        msg.getConditions().add(condition("nextHopType", "VpnGateway"));
        APIQueryAliyunRouteEntryFromLocalReply reply = call(msg);
        assertEquals(1, reply.getInventories().size());
        assertEquals(entry.getUuid(), reply.getInventories().get(0).getUuid());
    }
}
