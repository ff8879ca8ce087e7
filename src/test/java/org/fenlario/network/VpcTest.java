/*
 * Tests the ECS VPC jobs. It creates a VPC at Aliyun and stores it, refuses a block outside the
 * private ranges, and syncs VPCs back after a local delete. It covers local and remote delete and
 * what each takes along, querying by name, and the licence refusal on the API path. Most jobs are
 * sent with behind and checked with ok; call is used for queries and to meet the licence check.
 */
package org.fenlario.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.fenlario.core.db.Q;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupVO;
import org.fenlario.header.aliyun.network.vpc.APIDeleteEcsVpcInLocalMsg;
import org.fenlario.header.aliyun.network.vpc.APIDeleteEcsVpcRemoteMsg;
import org.fenlario.header.aliyun.network.vpc.APIQueryEcsVpcFromLocalMsg;
import org.fenlario.header.aliyun.network.vpc.APIQueryEcsVpcFromLocalReply;
import org.fenlario.header.aliyun.network.vpc.APISyncEcsVpcFromRemoteMsg;
import org.fenlario.header.aliyun.network.vpc.EcsVSwitchVO;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO_;
import org.fenlario.header.aliyun.network.vrouter.APISyncAliyunVirtualRouterFromRemoteMsg;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouterVO;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.message.MessageReply;

public class VpcTest extends NetworkTestSupport {
    /**
     * Region of the data centers made here; the zones these tests add are named within it.
     */
    private static final String REGION = "cn-qingdao";

    /**
     * The VPC is made at Aliyun with its router and a route for its block, then stored by a sync.
     */
    @Test
    public void createStoresTheVpc() {
        DataCenterVO dc = dataCenter(REGION);
        EcsVpcVO vpc = vpc(dc, "vpc-a", "10.10.0.0/16");
        assertEquals("10.10.0.0/16", vpc.getCidrBlock());
        assertEquals(dc.getUuid(), vpc.getDataCenterUuid());
        // Status is Aliyun's "Available", and the row keeps the id of the router Aliyun made with
        // the VPC; VirtualRouterTest matches this id against the router's vrId.
        assertEquals("Available", vpc.getStatus());
        assertNotNull(vpc.getvRouterId());
    }

    @Test
    public void createRefusesABlockOutsideThePrivateRanges() {
        MessageReply reply = behind(createVpcMsg(dataCenter(REGION), "vpc-a", "172.32.0.0/16"));
        assertEquals("INVALID_ARGUMENT_ERROR", code(reply));
        assertEquals(0L, Q.New(EcsVpcVO.class).count().longValue());
    }

    /**
     * A local delete leaves the VPC at Aliyun: a sync named by its id brings back that VPC only, a
     * full sync the others too.
     */
    @Test
    public void syncBringsBackVpcsDeletedLocally() {
        DataCenterVO dc = dataCenter(REGION);
        EcsVpcVO a = vpc(dc, "vpc-a", "10.11.0.0/16");
        EcsVpcVO b = vpc(dc, "vpc-b", "10.12.0.0/16");
        for (EcsVpcVO vpc : new EcsVpcVO[] {a, b}) {
            APIDeleteEcsVpcInLocalMsg msg = new APIDeleteEcsVpcInLocalMsg();
            msg.setUuid(vpc.getUuid());
            ok(behind(msg));
        }
        // The sync names VPC a by its Aliyun id, so only a returns: one row, still named vpc-a as
        // Aliyun holds it.
        APISyncEcsVpcFromRemoteMsg msg = new APISyncEcsVpcFromRemoteMsg();
        msg.setDataCenterUuid(dc.getUuid());
        msg.setEcsVpcId(a.getEcsVpcId());
        ok(behind(msg));
        assertEquals(1L, Q.New(EcsVpcVO.class).count().longValue());
        assertEquals("vpc-a", Q.New(EcsVpcVO.class).eq(EcsVpcVO_.ecsVpcId, a.getEcsVpcId()).find().getName());
        // Clearing the id makes the same message sync the whole data center, which brings b back
        // as well.
        msg.setEcsVpcId(null);
        ok(behind(msg));
        assertNotNull(Q.New(EcsVpcVO.class).eq(EcsVpcVO_.ecsVpcId, b.getEcsVpcId()).find());
    }

    /**
     * A local delete takes the VPC's vSwitches, security groups and router with it.
     */
    @Test
    public void deleteLocalTakesWhatTheVpcHolds() {
        DataCenterVO dc = dataCenter(REGION);
        EcsVpcVO vpc = vpc(dc, "vpc-a", "10.13.0.0/16");
        EcsVSwitchVO vsw = vSwitch(vpc, addZone(dc.getUuid(), "cn-qingdao-b"), "10.13.1.0/24", "vsw-a");
        EcsSecurityGroupVO group = group(vpc, "sg-a");
        // The router is synced in first so a router row exists for the delete to take; the count
        // of 1 shows that the later 0 comes from the delete.
        APISyncAliyunVirtualRouterFromRemoteMsg sync = new APISyncAliyunVirtualRouterFromRemoteMsg();
        sync.setVpcUuid(vpc.getUuid());
        ok(behind(sync));
        assertEquals(1L, Q.New(VpcVirtualRouterVO.class).count().longValue());
        APIDeleteEcsVpcInLocalMsg msg = new APIDeleteEcsVpcInLocalMsg();
        msg.setUuid(vpc.getUuid());
        ok(behind(msg));
        assertNull(row(vsw.getUuid(), EcsVSwitchVO.class));
        assertNull(row(group.getUuid(), EcsSecurityGroupVO.class));
        assertEquals(0L, Q.New(VpcVirtualRouterVO.class).count().longValue());
    }

    @Test
    public void deleteRemoteRemovesItAtAliyunToo() {
        DataCenterVO dc = dataCenter(REGION);
        EcsVpcVO vpc = vpc(dc, "vpc-a", "10.14.0.0/16");
        APIDeleteEcsVpcRemoteMsg msg = new APIDeleteEcsVpcRemoteMsg();
        msg.setUuid(vpc.getUuid());
        ok(behind(msg));
        assertNull(row(vpc.getUuid(), EcsVpcVO.class));
        // A full sync afterwards finds nothing under the VPC's Aliyun id, so the VPC was removed
        // at Aliyun and not only locally.
        APISyncEcsVpcFromRemoteMsg sync = new APISyncEcsVpcFromRemoteMsg();
        sync.setDataCenterUuid(dc.getUuid());
        ok(behind(sync));
        assertNull(Q.New(EcsVpcVO.class).eq(EcsVpcVO_.ecsVpcId, vpc.getEcsVpcId()).find());
    }

    /**
     * Aliyun refuses to delete a VPC that still has a vSwitch; the local VPC stays.
     */
    @Test
    public void deleteRemoteOfAVpcWithAVSwitchFailsAndKeepsIt() {
        DataCenterVO dc = dataCenter(REGION);
        EcsVpcVO vpc = vpc(dc, "vpc-a", "10.15.0.0/16");
        // The vSwitch is made through the create job, and its reply must succeed, so the VPC still
        // holds it when the remote delete is tried. Aliyun's refusal comes back as code
        // ALIYUN.1000.
        ok(createVSwitch(vpc, addZone(dc.getUuid(), "cn-qingdao-c"), "10.15.1.0/24", "vsw-a"));
        APIDeleteEcsVpcRemoteMsg msg = new APIDeleteEcsVpcRemoteMsg();
        msg.setUuid(vpc.getUuid());
        assertEquals("ALIYUN.1000", code(behind(msg)));
        assertNotNull(row(vpc.getUuid(), EcsVpcVO.class));
    }

    @Test
    public void queryFindsAVpcByName() {
        DataCenterVO dc = dataCenter(REGION);
        vpc(dc, "vpc-a", "10.16.0.0/16");
        EcsVpcVO b = vpc(dc, "vpc-b", "10.17.0.0/16");
        APIQueryEcsVpcFromLocalMsg msg = new APIQueryEcsVpcFromLocalMsg();
        msg.getConditions().add(condition("name", "vpc-b"));
        APIQueryEcsVpcFromLocalReply reply = call(msg);
        assertEquals(1, reply.getInventories().size());
        assertEquals(b.getUuid(), reply.getInventories().get(0).getUuid());

        // Adding a condition on a field EcsVpcVO lacks makes the same query fail with
        // INVALID_ARGUMENT_ERROR, and the details name both the class and the field.
        msg.getConditions().add(condition("nope", "x"));
        reply = call(msg);
        assertEquals("INVALID_ARGUMENT_ERROR", code(reply));
        assertTrue(reply.getError().getDetails().contains("EcsVpcVO has no field nope"));
    }

    /**
     * On the API path the licence check refuses the gated network jobs.
     */
    @Test
    public void licenceCheckRefusesOnTheApiPath() {
        APISyncEcsVpcFromRemoteMsg msg = new APISyncEcsVpcFromRemoteMsg();
        msg.setDataCenterUuid(dataCenter(REGION).getUuid());
        // Sent with call rather than behind, the sync meets the licence check and is answered
        // LICENSE_NOT_PERMITTED.
        assertEquals("LICENSE_NOT_PERMITTED", code(call(msg)));
    }
}
