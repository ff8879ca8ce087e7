// Part of the Aliyun stand-in: a replacement of Aliyun's cloud API used by the start and the tests; not the
// real service.
package stubs.aliyun;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * ECS security groups and their rules. A rule is answered as Aliyun answers it: IpProtocol in capitals,
 * Direction "ingress"/"egress", Policy "Accept"/"Drop". Authorizing a rule that is there already changes
 * nothing, and so does revoking one that is not.
 */
final class EcsSecurityGroups {
    private EcsSecurityGroups() {
    }

    static void register(Map<String, AliyunStandIn.Action> a) {
        a.put("CreateSecurityGroup", c -> {
            String region = c.region();
            String vpc = c.str("VpcId");
            if (vpc != null) {
                CloudState.get(c.st.vpcs, region, "VpcId", vpc, "InvalidVpcId.NotFound");
            }
            String id = c.st.newId("sg");
            Res g = new Res().with("SecurityGroupId", id).with("SecurityGroupName", c.str("SecurityGroupName", ""))
                    .with("Description", c.str("Description", "")).with("VpcId", vpc == null ? "" : vpc)
                    .with("CreationTime", CloudState.now()).with("Tags", new ArrayList<>())
                    .with("_Permissions", new ArrayList<Res>()).with("_RegionId", region);
            CloudState.tag(g, c.tags());
            c.st.securityGroups.add(g);
            return new Res().with("SecurityGroupId", id);
        });
        a.put("DeleteSecurityGroup", c -> {
            Res g = group(c);
            if (c.st.instances.stream().anyMatch(i -> i.list("SecurityGroupIds").contains(g.s("SecurityGroupId")))) {
                throw RpcError.denied("DependencyViolation", "There is still instance(s) in the specified security group.");
            }
            c.st.securityGroups.remove(g);
            return new Res();
        });
        a.put("DescribeSecurityGroups", c -> {
            String region = c.region();
            List<String> ids = c.jsonIds("SecurityGroupIds");
            Map<String, String> tags = c.tags();
            return c.page("SecurityGroups", c.st.securityGroups, g -> g.s("_RegionId").equals(region)
                    && (ids == null || ids.contains(g.s("SecurityGroupId"))) && c.eq(g, "SecurityGroupId", "SecurityGroupId")
                    && c.eq(g, "VpcId", "VpcId") && c.eq(g, "SecurityGroupName", "SecurityGroupName")
                    && CloudState.tagged(g, tags)).with("RegionId", region);
        });
        a.put("DescribeSecurityGroupAttribute", c -> {
            Res g = group(c);
            String direction = c.oneOf("Direction", "all", "all", "ingress", "egress");
            List<Res> rules = g.<Res>list("_Permissions").stream()
                    .filter(p -> (direction.equals("all") || direction.equals(p.s("Direction"))) && c.eq(p, "NicType", "NicType"))
                    .toList();
            // InnerAccessPolicy is always Accept in this stub. Aliyun reports the group's own
            // setting, which ModifySecurityGroupPolicy can change to Drop.
            return new Res().with("RegionId", g.s("_RegionId")).with("SecurityGroupId", g.s("SecurityGroupId"))
                    .with("SecurityGroupName", g.s("SecurityGroupName")).with("Description", g.s("Description"))
                    .with("VpcId", g.s("VpcId")).with("InnerAccessPolicy", "Accept").with("Permissions", rules);
        });
        a.put("AuthorizeSecurityGroup", c -> authorize(c, "ingress"));
        a.put("AuthorizeSecurityGroupEgress", c -> authorize(c, "egress"));
        a.put("RevokeSecurityGroup", c -> revoke(c, "ingress"));
        a.put("RevokeSecurityGroupEgress", c -> revoke(c, "egress"));
    }

    private static Res group(Call c) {
        return CloudState.get(c.st.securityGroups, c.region(), "SecurityGroupId", c.req("SecurityGroupId"),
                "InvalidSecurityGroupId.NotFound");
    }

    /** The rule the call names, checked as Aliyun checks it. */
    private static Res rule(Call c, Res group, String direction) {
        String protocol = c.oneOf("IpProtocol", null, "TCP", "UDP", "ICMP", "GRE", "ALL");
        if (protocol == null) {
            c.req("IpProtocol");
        }
        String ports = c.req("PortRange");
        boolean portless = !protocol.equals("TCP") && !protocol.equals("UDP");
        String[] p = ports.split("/");
        boolean ok = portless ? ports.equals("-1/-1") : p.length == 2 && p[0].matches("\\d{1,5}") && p[1].matches("\\d{1,5}")
                && Integer.parseInt(p[0]) >= 1 && Integer.parseInt(p[0]) <= Integer.parseInt(p[1]) && Integer.parseInt(p[1]) <= 65535;
        if (!ok) {
            throw RpcError.bad("InvalidIpPortRange.Malformed", "The port range " + ports + " does not fit protocol " + protocol + ".");
        }
        // Only a CIDR peer is taken here: SourceGroupId and DestGroupId are ignored and always
        // answered empty. Aliyun accepts a peer security group in place of a CIDR.
        String peer = direction.equals("ingress") ? "SourceCidrIp" : "DestCidrIp";
        String cidr = c.req(peer);
        if (EcsNetwork.ip(cidr) < 0) {
            EcsNetwork.cidr(cidr, peer);
        }
        boolean vpc = !group.s("VpcId").isEmpty();
        String nic = c.oneOf("NicType", vpc ? "intranet" : "internet", "internet", "intranet");
        if (vpc && nic.equals("internet")) {
            throw RpcError.bad("InvalidNicType.ValueNotSupported", "A VPC security group takes intranet rules only.");
        }
        return new Res().with("Direction", direction).with("IpProtocol", protocol).with("PortRange", ports)
                .with("SourceCidrIp", direction.equals("ingress") ? cidr : "").with("DestCidrIp", direction.equals("egress") ? cidr : "")
                .with("Policy", c.oneOf("Policy", "Accept", "Accept", "Drop")).with("NicType", nic)
                .with("Priority", String.valueOf(c.integer("Priority", 1, 1, 100)))
                .with("Description", c.str("Description", "")).with("SourceGroupId", "").with("DestGroupId", "");
    }

    private static boolean same(Res a, Res b, boolean withPriority) {
        for (String k : new String[] {"Direction", "IpProtocol", "PortRange", "SourceCidrIp", "DestCidrIp", "Policy", "NicType"}) {
            if (!a.s(k).equals(b.s(k))) {
                return false;
            }
        }
        return !withPriority || a.s("Priority").equals(b.s("Priority"));
    }

    private static Res authorize(Call c, String direction) {
        Res g = group(c);
        Res rule = rule(c, g, direction);
        List<Res> rules = g.list("_Permissions");
        if (rules.stream().noneMatch(r -> same(r, rule, true))) {
            rules.add(rule.with("CreateTime", CloudState.now()));
        }
        return new Res();
    }

    private static Res revoke(Call c, String direction) {
        Res g = group(c);
        Res rule = rule(c, g, direction);
        g.<Res>list("_Permissions").removeIf(r -> same(r, rule, c.str("Priority") != null));
        return new Res();
    }
}
