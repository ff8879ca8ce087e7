/*
 * Tests the security group and rule messages in one region. Groups are made at Aliyun and stored
 * at once. Rules are made only at Aliyun and reach the database only through a group sync, which
 * is why most rule tests call syncGroups before reading rows. The rule sync answers Aliyun's view
 * of a single group as properties and writes no rows. Local deletes leave items at Aliyun, where a
 * sync can bring them back, while remote deletes remove them in both places.
 */
package org.fenlario.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.Test;
import org.fenlario.core.db.Q;
import org.fenlario.header.aliyun.network.group.APICreateEcsSecurityGroupRuleRemoteMsg;
import org.fenlario.header.aliyun.network.group.APIDeleteEcsSecurityGroupInLocalMsg;
import org.fenlario.header.aliyun.network.group.APIDeleteEcsSecurityGroupRemoteMsg;
import org.fenlario.header.aliyun.network.group.APIDeleteEcsSecurityGroupRuleRemoteMsg;
import org.fenlario.header.aliyun.network.group.APIQueryEcsSecurityGroupFromLocalMsg;
import org.fenlario.header.aliyun.network.group.APIQueryEcsSecurityGroupFromLocalReply;
import org.fenlario.header.aliyun.network.group.APISyncEcsSecurityGroupRuleFromRemoteEvent;
import org.fenlario.header.aliyun.network.group.APISyncEcsSecurityGroupRuleFromRemoteMsg;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupProperty;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupRuleVO;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupRuleVO_;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupVO;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupVO_;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.message.MessageReply;

public class SecurityGroupTest extends NetworkTestSupport {
    /**
     * All tests share this region's data center, so each picks its own 10.3x.0.0/16 VPC block.
     */
    private static final String REGION = "cn-beijing";

    private static EcsVpcVO vpc(String cidr) {
        // Every VPC here is named "vpc-a"; only the block differs from test to test.
        return vpc(dataCenter(REGION), "vpc-a", cidr);
    }

    private static MessageReply createRule(EcsSecurityGroupVO group, String direction, String protocol, String ports,
            String nictype, String cidr) {
        APICreateEcsSecurityGroupRuleRemoteMsg msg = new APICreateEcsSecurityGroupRuleRemoteMsg();
        msg.setGroupUuid(group.getUuid());
        msg.setDirection(direction);
        msg.setProtocol(protocol);
        msg.setPortRange(ports);
        msg.setNictype(nictype);
        msg.setCidr(cidr);
        // The description is built from the protocol and ports, for example "tcp 443/443", so
        // tests can check it comes back unchanged from Aliyun.
        msg.setDescription(protocol + " " + ports);
        return behind(msg);
    }

    private static List<EcsSecurityGroupRuleVO> rules(EcsSecurityGroupVO group) {
        // The local rule rows of the group, empty until a group sync stores them.
        return Q.New(EcsSecurityGroupRuleVO.class).eq(EcsSecurityGroupRuleVO_.ecsSecurityGroupUuid, group.getUuid()).list();
    }

    private static List<EcsSecurityGroupProperty> syncRules(EcsSecurityGroupVO group) {
        APISyncEcsSecurityGroupRuleFromRemoteMsg msg = new APISyncEcsSecurityGroupRuleFromRemoteMsg();
        msg.setUuid(group.getUuid());
        APISyncEcsSecurityGroupRuleFromRemoteEvent evt = ok(behind(msg));
        // Returns Aliyun's answer in the event, without reading stored rows.
        return evt.getProperties();
    }

    /**
     * The group is made at Aliyun and stored; the event names it by its Aliyun id.
     */
    @Test
    public void createStoresTheGroup() {
        EcsVpcVO vpc = vpc("10.30.0.0/16");
        EcsSecurityGroupVO group = group(vpc, "sg-a");
        assertEquals("sg-a", group.getName());
        // The group is stored at once, tied to its VPC.
        assertEquals(vpc.getUuid(), group.getEcsVpcUuid());
    }

    /**
     * A rule is made at Aliyun only; the next group sync stores it as Aliyun answers it.
     */
    @Test
    public void ruleCreateIsStoredByTheNextGroupSync() {
        EcsVpcVO vpc = vpc("10.31.0.0/16");
        EcsSecurityGroupVO group = group(vpc, "sg-a");
        ok(createRule(group, "ingress", "tcp", "443/443", "intranet", "0.0.0.0/0"));
        // Nothing is stored by the create itself.
        assertEquals(0, rules(group).size());
        syncGroups(vpc, null);
        EcsSecurityGroupRuleVO rule = rules(group).get(0);
        // Aliyun answers the protocol in upper case and fills in the "Accept" policy, which the
        // message never set.
        assertEquals("TCP", rule.getProtocol());
        assertEquals("443/443", rule.getPortRange());
        assertEquals("Accept", rule.getPolicy());
        assertEquals("0.0.0.0/0", rule.getCidrIp());
        assertEquals("tcp 443/443", rule.getDescription());
    }

    @Test
    public void ruleCreateRefusesInternetRulesBadBlocksAndDuplicates() {
        EcsVpcVO vpc = vpc("10.32.0.0/16");
        EcsSecurityGroupVO group = group(vpc, "sg-a");
        // A rule with the "internet" nictype is refused.
        assertEquals("INVALID_ARGUMENT_ERROR", code(createRule(group, "ingress", "tcp", "22/22", "internet", "0.0.0.0/0")));
        // "10.0.0/8" has only three octets, so the block is refused.
        assertEquals("INVALID_ARGUMENT_ERROR", code(createRule(group, "ingress", "tcp", "22/22", "intranet", "10.0.0/8")));
        ok(createRule(group, "ingress", "tcp", "22/22", "intranet", "10.0.0.0/8"));
        syncGroups(vpc, null);
        // Once the first rule is synced, the same rule is refused as a duplicate.
        assertEquals("INVALID_ARGUMENT_ERROR", code(createRule(group, "ingress", "tcp", "22/22", "intranet", "10.0.0.0/8")));
    }

    /**
     * The rule sync asks Aliyun for that group alone and answers its rules.
     */
    @Test
    public void ruleSyncListsOnlyThatGroupsRules() {
        EcsVpcVO vpc = vpc("10.33.0.0/16");
        EcsSecurityGroupVO a = group(vpc, "sg-a");
        group(vpc, "sg-b");
        ok(createRule(a, "ingress", "udp", "53/53", "intranet", "10.0.0.0/8"));
        // Two groups exist, but the rule sync answers only group a's entry.
        List<EcsSecurityGroupProperty> groups = syncRules(a);
        assertEquals(1, groups.size());
        assertEquals(a.getSecurityGroupId(), groups.get(0).getSecurityGroupId());
        assertEquals("53/53", groups.get(0).getRules().get(0).getPortRange());
        assertEquals("udp 53/53", groups.get(0).getRules().get(0).getDescription());
    }

    /**
     * Deleting a rule, ingress or egress, revokes it at Aliyun and removes its row.
     */
    @Test
    public void ruleDeleteRevokesItAtAliyun() {
        EcsVpcVO vpc = vpc("10.34.0.0/16");
        EcsSecurityGroupVO group = group(vpc, "sg-a");
        ok(createRule(group, "ingress", "tcp", "80/80", "intranet", "0.0.0.0/0"));
        // An egress rule for all protocols, with the port range "-1/-1", which also covers the
        // egress delete path.
        ok(createRule(group, "egress", "all", "-1/-1", "intranet", "10.0.0.0/8"));
        syncGroups(vpc, null);
        // Deletes one rule at a time, as the message takes a single rule uuid.
        for (EcsSecurityGroupRuleVO rule : rules(group)) {
            APIDeleteEcsSecurityGroupRuleRemoteMsg msg = new APIDeleteEcsSecurityGroupRuleRemoteMsg();
            msg.setUuid(rule.getUuid());
            ok(behind(msg));
        }
        assertEquals(0, rules(group).size());
        // Aliyun's own answer shows no rules left, so both revokes reached it.
        assertEquals(0, syncRules(group).get(0).getRules().size());
    }

    @Test
    public void deleteRemoteRemovesTheGroupAndItsRules() {
        EcsVpcVO vpc = vpc("10.35.0.0/16");
        EcsSecurityGroupVO group = group(vpc, "sg-a");
        ok(createRule(group, "ingress", "tcp", "80/80", "intranet", "0.0.0.0/0"));
        syncGroups(vpc, null);
        APIDeleteEcsSecurityGroupRemoteMsg msg = new APIDeleteEcsSecurityGroupRemoteMsg();
        msg.setUuid(group.getUuid());
        ok(behind(msg));
        // The group's rules go with it at once.
        assertEquals(0, rules(group).size());
        syncGroups(vpc, null);
        // The count covers the whole table; after the sync no group comes back, so the group is
        // gone at Aliyun too.
        assertEquals(0L, Q.New(EcsSecurityGroupVO.class).count().longValue());
    }

    /**
     * A local delete takes the rules' rows and leaves the group at Aliyun: a sync named by its id
     * brings back that group only, with its rules.
     */
    @Test
    public void deleteLocalLeavesTheGroupAtAliyun() {
        EcsVpcVO vpc = vpc("10.36.0.0/16");
        EcsSecurityGroupVO a = group(vpc, "sg-a");
        EcsSecurityGroupVO b = group(vpc, "sg-b");
        ok(createRule(a, "ingress", "tcp", "80/80", "intranet", "0.0.0.0/0"));
        syncGroups(vpc, null);
        for (EcsSecurityGroupVO group : new EcsSecurityGroupVO[] {a, b}) {
            APIDeleteEcsSecurityGroupInLocalMsg msg = new APIDeleteEcsSecurityGroupInLocalMsg();
            msg.setUuid(group.getUuid());
            ok(behind(msg));
        }
        // Both local deletes took every stored rule row.
        assertEquals(0L, Q.New(EcsSecurityGroupRuleVO.class).count().longValue());
        // The sync is named by group a's Aliyun id, so b is not stored again.
        syncGroups(vpc, a.getSecurityGroupId());
        // Reads any group row; this works only because the named sync stored exactly one group.
        EcsSecurityGroupVO back = Q.New(EcsSecurityGroupVO.class).find();
        assertEquals(a.getSecurityGroupId(), back.getSecurityGroupId());
        // Group a's rule comes back with it.
        assertEquals(1, rules(back).size());
        assertNull(Q.New(EcsSecurityGroupVO.class).eq(EcsSecurityGroupVO_.securityGroupId, b.getSecurityGroupId()).find());
    }

    @Test
    public void queryFindsAGroupByName() {
        EcsVpcVO vpc = vpc("10.37.0.0/16");
        group(vpc, "sg-a");
        EcsSecurityGroupVO b = group(vpc, "sg-b");
        APIQueryEcsSecurityGroupFromLocalMsg msg = new APIQueryEcsSecurityGroupFromLocalMsg();
        // Matches on the name only, so the sg-a made above must not be answered.
        msg.getConditions().add(condition("name", "sg-b"));
        APIQueryEcsSecurityGroupFromLocalReply reply = call(msg);
        assertEquals(1, reply.getInventories().size());
        assertEquals(b.getUuid(), reply.getInventories().get(0).getUuid());
    }
}
