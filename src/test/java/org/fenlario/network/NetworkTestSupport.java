/*
 * Helpers that build network items through the API messages and read back their rows, shared by
 * the network tests. Items are made at Aliyun with create messages and stored locally only by the
 * sync messages. So vSwitch(...) creates and then syncs, while vpc(...) and group(...) look up the
 * row by the Aliyun id in their event. Helpers that return a raw MessageReply leave the success
 * check to the caller, so that tests can assert refusal codes. Helpers that return nothing or a
 * row check success with ok().
 */
package org.fenlario.network;

import static org.junit.Assert.assertTrue;

import java.util.List;

import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.datacenter.DataCenterTestSupport;
import org.fenlario.header.aliyun.network.group.APICreateEcsSecurityGroupRemoteEvent;
import org.fenlario.header.aliyun.network.group.APICreateEcsSecurityGroupRemoteMsg;
import org.fenlario.header.aliyun.network.group.APISyncEcsSecurityGroupFromRemoteMsg;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupVO;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupVO_;
import org.fenlario.header.aliyun.network.vpc.APICreateEcsVSwitchRemoteMsg;
import org.fenlario.header.aliyun.network.vpc.APICreateEcsVpcRemoteEvent;
import org.fenlario.header.aliyun.network.vpc.APICreateEcsVpcRemoteMsg;
import org.fenlario.header.aliyun.network.vpc.APISyncEcsVSwitchFromRemoteMsg;
import org.fenlario.header.aliyun.network.vpc.EcsVSwitchVO;
import org.fenlario.header.aliyun.network.vpc.EcsVSwitchVO_;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO_;
import org.fenlario.header.aliyun.network.vrouter.APICreateAliyunVpcVirtualRouterEntryRemoteMsg;
import org.fenlario.header.aliyun.network.vrouter.APISyncAliyunRouteEntryFromRemoteMsg;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouteEntryVO;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouteEntryVO_;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.identityzone.IdentityZoneVO;
import org.fenlario.header.message.MessageReply;

/**
 * The network jobs the tests build their items with, each checked to succeed. The Aliyun stand-in
 * keeps what earlier tests made in the same region, so rows are found by the ids a test made.
 */
public abstract class NetworkTestSupport extends DataCenterTestSupport {
    /**
     * Asserts success with the error text as the failure message, and returns the reply so it can
     * be chained.
     */
    protected static <T extends MessageReply> T ok(T reply) {
        assertTrue(String.valueOf(reply.getError()), reply.isSuccess());
        return reply;
    }

    protected static String code(MessageReply reply) {
        // Null on success, so asserting an error code against a successful reply fails by
        // comparing with null.
        return reply.getError() == null ? null : reply.getError().getCode();
    }

    protected static <T> T row(String uuid, Class<T> type) {
        // Null when no row has that uuid, which the delete tests use to show a row is gone.
        return host.getBean(DatabaseFacade.class).findByUuid(uuid, type);
    }

    protected static APICreateEcsVpcRemoteMsg createVpcMsg(DataCenterVO dc, String name, String cidr) {
        APICreateEcsVpcRemoteMsg msg = new APICreateEcsVpcRemoteMsg();
        msg.setDataCenterUuid(dc.getUuid());
        msg.setName(name);
        msg.setCidrBlock(cidr);
        // The router name is built from the VPC name: "vpc-a" gives "vrt-vpc-a".
        msg.setvRouterName("vrt-" + name);
        return msg;
    }

    protected static EcsVpcVO vpc(DataCenterVO dc, String name, String cidr) {
        APICreateEcsVpcRemoteEvent evt = ok(behind(createVpcMsg(dc, name, cidr)));
        // The row is found by the Aliyun VPC id that the event answers.
        return Q.New(EcsVpcVO.class).eq(EcsVpcVO_.ecsVpcId, evt.getVpcId()).find();
    }

    protected static MessageReply createVSwitch(EcsVpcVO vpc, IdentityZoneVO zone, String cidr, String name) {
        APICreateEcsVSwitchRemoteMsg msg = new APICreateEcsVSwitchRemoteMsg();
        msg.setVpcUuid(vpc.getUuid());
        msg.setIdentityZoneUuid(zone.getUuid());
        msg.setCidrBlock(cidr);
        msg.setName(name);
        // Returns the unchecked reply so tests can assert INVALID_ARGUMENT_ERROR codes.
        return behind(msg);
    }

    protected static void syncVSwitches(String dcUuid) {
        APISyncEcsVSwitchFromRemoteMsg msg = new APISyncEcsVSwitchFromRemoteMsg();
        msg.setDataCenterUuid(dcUuid);
        // Syncs the vSwitches of the whole data center; without a vSwitch id every vSwitch under
        // it is stored.
        ok(behind(msg));
    }

    protected static EcsVSwitchVO vSwitchRow(EcsVpcVO vpc, String name) {
        // Matches on both the VPC and the name, since other tests make vSwitches with the same
        // names in other VPCs. Null until a sync has stored it.
        return Q.New(EcsVSwitchVO.class).eq(EcsVSwitchVO_.ecsVpcUuid, vpc.getUuid()).eq(EcsVSwitchVO_.name, name).find();
    }

    /**
     * Creates the vSwitch at Aliyun, then syncs its data center, which stores it.
     */
    protected static EcsVSwitchVO vSwitch(EcsVpcVO vpc, IdentityZoneVO zone, String cidr, String name) {
        // The create must succeed first; the sync then stores the new vSwitch, and the name lookup
        // returns its row.
        ok(createVSwitch(vpc, zone, cidr, name));
        syncVSwitches(vpc.getDataCenterUuid());
        return vSwitchRow(vpc, name);
    }

    protected static EcsSecurityGroupVO group(EcsVpcVO vpc, String name) {
        APICreateEcsSecurityGroupRemoteMsg msg = new APICreateEcsSecurityGroupRemoteMsg();
        msg.setVpcUuid(vpc.getUuid());
        msg.setName(name);
        APICreateEcsSecurityGroupRemoteEvent evt = ok(behind(msg));
        // The event's getGroupUuid value is matched against securityGroupId, so it carries the
        // Aliyun group id rather than a local uuid.
        return Q.New(EcsSecurityGroupVO.class).eq(EcsSecurityGroupVO_.securityGroupId, evt.getGroupUuid()).find();
    }

    protected static void syncGroups(EcsVpcVO vpc, String securityGroupId) {
        APISyncEcsSecurityGroupFromRemoteMsg msg = new APISyncEcsSecurityGroupFromRemoteMsg();
        msg.setEcsVpcUuid(vpc.getUuid());
        // A null id syncs every group of the VPC; a given id syncs only that group, as
        // deleteLocalLeavesTheGroupAtAliyun relies on.
        msg.setSecurityGroupId(securityGroupId);
        ok(behind(msg));
    }

    protected static MessageReply createEntry(String routerUuid, String routerType, String cidr, String hopType, String hopUuid) {
        APICreateAliyunVpcVirtualRouterEntryRemoteMsg msg = new APICreateAliyunVpcVirtualRouterEntryRemoteMsg();
        msg.setvRouterUuid(routerUuid);
        msg.setvRouterType(routerType);
        msg.setDstCidrBlock(cidr);
        msg.setNextHopType(hopType);
        msg.setNextHopUuid(hopUuid);
        // Returns the unchecked reply so callers can check refusals.
        return behind(msg);
    }

    /**
     * Syncs the route entries of the router (type "vrouter" or "vbr") from Aliyun; returns its rows.
     */
    protected static List<VpcVirtualRouteEntryVO> entries(String routerUuid, String routerType) {
        APISyncAliyunRouteEntryFromRemoteMsg msg = new APISyncAliyunRouteEntryFromRemoteMsg();
        msg.setvRouterUuid(routerUuid);
        msg.setvRouterType(routerType);
        ok(behind(msg));
        // The rows are read after the sync, so they reflect what Aliyun answers for that router.
        return Q.New(VpcVirtualRouteEntryVO.class).eq(VpcVirtualRouteEntryVO_.virtualRouterUuid, routerUuid).list();
    }

    /** The entry of the rows to the destination, or null. */
    protected static VpcVirtualRouteEntryVO entry(List<VpcVirtualRouteEntryVO> entries, String cidr) {
        // Exact string match on the destination CIDR; when several entries match, the first in
        // list order wins.
        return entries.stream().filter(e -> e.getDestinationCidrBlock().equals(cidr)).findFirst().orElse(null);
    }
}
