/*
 * Checks that syncing or deleting a zone or data center reaches the network rows under it:
 * vSwitches, VPCs, security groups and their rules, and virtual routers. Each test builds its
 * items with the NetworkTestSupport helpers in one region, sends the zone or data center message,
 * then reads rows by uuid, name or Aliyun id. The remote side keeps items from earlier tests in
 * the region, so each test uses its own 10.5x.0.0/16 block, and rows are looked up by what the
 * test made rather than by position.
 */
package org.fenlario.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.fenlario.core.db.Q;
import org.fenlario.header.aliyun.network.group.APICreateEcsSecurityGroupRuleRemoteMsg;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupRuleVO;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupVO;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupVO_;
import org.fenlario.header.aliyun.network.vpc.APIDeleteEcsVpcInLocalMsg;
import org.fenlario.header.aliyun.network.vpc.EcsVSwitchVO;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO_;
import org.fenlario.header.aliyun.network.vrouter.APISyncAliyunVirtualRouterFromRemoteMsg;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouterVO;
import org.fenlario.header.datacenter.APIDeleteDataCenterInLocalMsg;
import org.fenlario.header.datacenter.APISyncDataCenterFromRemoteMsg;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.identityzone.APIDeleteIdentityZoneInLocalMsg;
import org.fenlario.header.identityzone.APISyncIdentityFromRemoteMsg;
import org.fenlario.header.identityzone.IdentityZoneVO;

/**
 * What a zone's or data center's sync and delete do to the network.
 */
public class NetworkFollowTest extends NetworkTestSupport {
    /**
     * Every test shares this region, so items made at Aliyun by one test are still there for the
     * next.
     */
    private static final String REGION = "cn-zhangjiakou";

    /**
     * A zone's sync goes on to its data center's vSwitches (and after them to the instances and VPN gateways).
     */
    @Test
    public void zoneSyncStoresItsDataCentersVSwitches() {
        DataCenterVO dc = dataCenter(REGION);
        IdentityZoneVO zone = addZone(dc.getUuid(), "cn-zhangjiakou-a");
        EcsVpcVO vpc = vpc(dc, "vpc-a", "10.50.0.0/16");
        // The vSwitch is made only at Aliyun and no vSwitch sync follows, so only the zone sync
        // can store it.
        ok(createVSwitch(vpc, zone, "10.50.1.0/24", "vsw-a"));
        APISyncIdentityFromRemoteMsg msg = new APISyncIdentityFromRemoteMsg();
        msg.setUuid(zone.getUuid());
        ok(behind(msg));
        // The stored row is tied to the synced zone.
        assertEquals(zone.getUuid(), vSwitchRow(vpc, "vsw-a").getIdentityZoneUuid());
    }

    /**
     * A zone's delete takes its vSwitches, and a later sync keeps vSwitches of zones not added out.
     */
    @Test
    public void zoneDeleteTakesItsVSwitches() {
        DataCenterVO dc = dataCenter(REGION);
        IdentityZoneVO a = addZone(dc.getUuid(), "cn-zhangjiakou-a");
        IdentityZoneVO b = addZone(dc.getUuid(), "cn-zhangjiakou-b");
        EcsVpcVO vpc = vpc(dc, "vpc-a", "10.51.0.0/16");
        EcsVSwitchVO inA = vSwitch(vpc, a, "10.51.1.0/24", "vsw-a");
        // Each vSwitch sits in its own zone, so deleting zone b should take only vsw-b.
        EcsVSwitchVO inB = vSwitch(vpc, b, "10.51.2.0/24", "vsw-b");
        APIDeleteIdentityZoneInLocalMsg msg = new APIDeleteIdentityZoneInLocalMsg();
        msg.setUuid(b.getUuid());
        ok(behind(msg));
        assertNull(row(inB.getUuid(), EcsVSwitchVO.class));
        assertNotNull(row(inA.getUuid(), EcsVSwitchVO.class));
        // vsw-b still exists at Aliyun, but zone b is no longer added, so this sync must not store
        // it again.
        syncVSwitches(dc.getUuid());
        assertNull(vSwitchRow(vpc, "vsw-b"));
        // The VPC row stays; a zone delete only takes vSwitches.
        assertNotNull(row(vpc.getUuid(), EcsVpcVO.class));
    }

    /**
     * A data center's sync goes on to its VPCs and what they hold: a network deleted only locally comes back.
     */
    @Test
    public void dataCenterSyncBringsBackItsNetwork() {
        DataCenterVO dc = dataCenter(REGION);
        EcsVpcVO vpc = vpc(dc, "vpc-s", "10.53.0.0/16");
        vSwitch(vpc, addZone(dc.getUuid(), "cn-zhangjiakou-b"), "10.53.1.0/24", "vsw-s");
        group(vpc, "sg-s");
        APIDeleteEcsVpcInLocalMsg delete = new APIDeleteEcsVpcInLocalMsg();
        delete.setUuid(vpc.getUuid());
        // A local delete, so the VPC and everything under it stay at Aliyun.
        ok(behind(delete));
        assertNull(Q.New(EcsVpcVO.class).eq(EcsVpcVO_.ecsVpcId, vpc.getEcsVpcId()).find());
        APISyncDataCenterFromRemoteMsg sync = new APISyncDataCenterFromRemoteMsg();
        sync.setUuid(dc.getUuid());
        ok(behind(sync));
        // The row is looked up again by its Aliyun VPC id, not by the old uuid, and the vSwitch
        // and group below are looked up under this new row.
        EcsVpcVO back = Q.New(EcsVpcVO.class).eq(EcsVpcVO_.ecsVpcId, vpc.getEcsVpcId()).find();
        assertNotNull(back);
        assertNotNull(vSwitchRow(back, "vsw-s"));
        assertNotNull(Q.New(EcsSecurityGroupVO.class).eq(EcsSecurityGroupVO_.ecsVpcUuid, back.getUuid()).find());
    }

    /**
     * A data center's delete takes its VPCs and what they hold: vSwitches, groups and their rules,
     * routers.
     */
    @Test
    public void dataCenterDeleteTakesItsNetwork() {
        DataCenterVO dc = dataCenter(REGION);
        EcsVpcVO vpc = vpc(dc, "vpc-a", "10.52.0.0/16");
        vSwitch(vpc, addZone(dc.getUuid(), "cn-zhangjiakou-a"), "10.52.1.0/24", "vsw-a");
        EcsSecurityGroupVO group = group(vpc, "sg-a");
        APICreateEcsSecurityGroupRuleRemoteMsg rule = new APICreateEcsSecurityGroupRuleRemoteMsg();
        rule.setGroupUuid(group.getUuid());
        rule.setDirection("ingress");
        rule.setProtocol("tcp");
        rule.setPortRange("80/80");
        rule.setCidr("0.0.0.0/0");
        ok(behind(rule));
        // Rules are stored only by a group sync, so this step is needed for the rule count below
        // to be 1.
        syncGroups(vpc, null);
        APISyncAliyunVirtualRouterFromRemoteMsg routers = new APISyncAliyunVirtualRouterFromRemoteMsg();
        routers.setVpcUuid(vpc.getUuid());
        // Router rows come from this sync, not from creating the VPC.
        ok(behind(routers));
        Class[] types = {EcsVpcVO.class, EcsVSwitchVO.class, EcsSecurityGroupVO.class, EcsSecurityGroupRuleVO.class,
                VpcVirtualRouterVO.class};
        for (Class type : types) {
            // The counts cover whole tables, so each type must hold exactly this test's one row
            // before the delete.
            assertEquals(type.getSimpleName(), 1L, Q.New(type).count().longValue());
        }
        APIDeleteDataCenterInLocalMsg msg = new APIDeleteDataCenterInLocalMsg();
        msg.setUuid(dc.getUuid());
        ok(behind(msg));
        for (Class type : types) {
            // After the data center delete, every one of these tables is empty.
            assertEquals(type.getSimpleName(), 0L, Q.New(type).count().longValue());
        }
    }
}
