// Part of the Aliyun stand-in: a replacement of Aliyun's cloud API used by the start and the tests; not the
// real service.
package stubs.aliyun;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * VPC networking (served under the ECS and the VPC product alike): VPCs with their VRouter and system route
 * table, vSwitches (each adds its system route entry; the first of a VPC gets the VPC a VPN gateway, as
 * if one had been bought), route tables of VRouters and VBRs with their custom entries, and the address
 * arithmetic the rest shares.
 */
final class EcsNetwork {
    private EcsNetwork() {
    }

    static void register(Map<String, AliyunStandIn.Action> a) {
        a.put("DescribeVpcs", c -> {
            String region = c.region();
            List<String> ids = c.str("VpcId") == null ? null : List.of(c.str("VpcId").split(","));
            for (Res v : c.st.vpcs) {
                v.put("VSwitchIds", c.st.vswitches.stream().filter(s -> s.s("VpcId").equals(v.s("VpcId")))
                        .map(s -> s.s("VSwitchId")).toList());
            }
            return c.page("Vpcs", c.st.vpcs, v -> v.s("_RegionId").equals(region) && (ids == null || ids.contains(v.s("VpcId")))
                    && c.eq(v, "VpcName", "VpcName") && c.eq(v, "IsDefault", "IsDefault"));
        });
        a.put("CreateVpc", EcsNetwork::createVpc);
        a.put("DeleteVpc", EcsNetwork::deleteVpc);
        a.put("DescribeVSwitches", c -> {
            String region = c.region();
            for (Res s : c.st.vswitches) {
                s.put("AvailableIpAddressCount", size(s.s("CidrBlock")) - 4 - c.st.instances.stream()
                        .filter(i -> s.s("VSwitchId").equals(i.res("VpcAttributes").s("VSwitchId"))).count());
            }
            return c.page("VSwitches", c.st.vswitches, s -> s.s("_RegionId").equals(region) && c.eq(s, "VSwitchId", "VSwitchId")
                    && c.eq(s, "VpcId", "VpcId") && c.eq(s, "ZoneId", "ZoneId") && c.eq(s, "IsDefault", "IsDefault"));
        });
        a.put("CreateVSwitch", EcsNetwork::createVSwitch);
        a.put("DeleteVSwitch", c -> {
            Res s = CloudState.get(c.st.vswitches, c.region(), "VSwitchId", c.req("VSwitchId"), "InvalidVSwitchId.NotFound");
            if (c.st.instances.stream().anyMatch(i -> s.s("VSwitchId").equals(i.res("VpcAttributes").s("VSwitchId")))) {
                throw RpcError.bad("DependencyViolation.Instance", "There are instances in the vSwitch.");
            }
            c.st.vswitches.remove(s);
            Res vpc = CloudState.find(c.st.vpcs, null, "VpcId", s.s("VpcId"));
            table(c.st, vpc.s("VRouterId")).<Res>list("RouteEntrys")
                    .removeIf(e -> e.s("Type").equals("System") && e.s("DestinationCidrBlock").equals(s.s("CidrBlock")));
            return new Res();
        });
        a.put("DescribeVRouters", c -> {
            String region = c.region();
            return c.page("VRouters", c.st.vrouters, r -> r.s("_RegionId").equals(region) && c.eq(r, "VRouterId", "VRouterId"));
        });
        a.put("ModifyVRouterAttribute", c -> {
            Res r = CloudState.get(c.st.vrouters, c.region(), "VRouterId", c.req("VRouterId"), "InvalidVRouterId.NotFound");
            r.put("VRouterName", c.str("VRouterName", r.s("VRouterName")));
            r.put("Description", c.str("Description", r.s("Description")));
            return new Res();
        });
        a.put("DescribeRouteTables", c -> {
            String region = c.region();
            String type = c.oneOf("RouterType", "VRouter", "VRouter", "VBR");
            return c.page("RouteTables", c.st.routeTables, t -> t.s("_RegionId").equals(region) && t.s("_RouterType").equals(type)
                    && c.eq(t, "VRouterId", "RouterId") && c.eq(t, "VRouterId", "VRouterId") && c.eq(t, "RouteTableId", "RouteTableId"));
        });
        a.put("CreateRouteEntry", EcsNetwork::createRouteEntry);
        a.put("DeleteRouteEntry", c -> {
            Res t = CloudState.get(c.st.routeTables, c.region(), "RouteTableId", c.req("RouteTableId"), "InvalidRouteTableId.NotFound");
            String cidr = c.req("DestinationCidrBlock");
            Res entry = t.<Res>list("RouteEntrys").stream().filter(e -> e.s("DestinationCidrBlock").equals(cidr)
                    && c.eq(e, "InstanceId", "NextHopId")).findFirst().orElse(null);
            if (entry == null) {
                throw RpcError.noSuch("InvalidRouteEntry.NotFound", "route entry", cidr);
            }
            if (entry.s("Type").equals("System")) {
                throw RpcError.denied("OperationDenied", "A system route entry cannot be deleted.");
            }
            t.list("RouteEntrys").remove(entry);
            return new Res();
        });
    }

    /** A route table of a VRouter or a VBR ({@code routerType} "VRouter" or "VBR"). */
    static Res routeTable(String id, String routerId, String routerType, String region, String time) {
        return new Res().with("RouteTableId", id).with("VRouterId", routerId).with("RouteTableType", "System")
                .with("CreationTime", time).with("RouteEntrys", new ArrayList<Res>()).with("_RouterType", routerType)
                .with("_RegionId", region);
    }

    /** The route table of a VRouter or VBR. */
    static Res table(CloudState st, String routerId) {
        return CloudState.find(st.routeTables, null, "VRouterId", routerId);
    }

    private static Res createVpc(Call c) {
        CloudState st = c.st;
        String region = c.region();
        String cidr = c.str("CidrBlock", "172.16.0.0/12");
        long[] net = cidr(cidr, "CidrBlock");
        if (!(within(net, cidr("10.0.0.0/8", "")) || within(net, cidr("172.16.0.0/12", ""))
                || within(net, cidr("192.168.0.0/16", ""))) || net[1] < 8 || net[1] > 24) {
            throw RpcError.bad("InvalidCidrBlock.Malformed", "A VPC takes a /8 to /24 block of 10.0.0.0/8, 172.16.0.0/12 or 192.168.0.0/16.");
        }
        String now = CloudState.now();
        String vpcId = st.newId("vpc");
        String routerId = st.newId("vrt");
        String tableId = st.newId("vtb");
        // The VPC is listed as Available as soon as it is created. On Aliyun a new VPC is Pending
        // for a short while first, so a caller that waits for Available ends its wait on its first
        // look here.
        st.vpcs.add(new Res().with("VpcId", vpcId).with("RegionId", region).with("Status", "Available")
                .with("VpcName", c.str("VpcName", "")).with("Description", c.str("Description", ""))
                .with("CidrBlock", cidr).with("VRouterId", routerId).with("CreationTime", now).with("IsDefault", false)
                .with("VSwitchIds", new ArrayList<>()).with("UserCidrs", new ArrayList<>()).with("_RegionId", region));
        st.vrouters.add(new Res().with("VRouterId", routerId).with("VpcId", vpcId).with("RegionId", region)
                .with("VRouterName", "").with("Description", "").with("CreationTime", now)
                .with("RouteTableIds", List.of(tableId)).with("_RegionId", region));
        st.routeTables.add(routeTable(tableId, routerId, "VRouter", region, now));
        return new Res().with("VpcId", vpcId).with("VRouterId", routerId).with("RouteTableId", tableId);
    }

    private static Res deleteVpc(Call c) {
        CloudState st = c.st;
        Res vpc = CloudState.get(st.vpcs, c.region(), "VpcId", c.req("VpcId"), "InvalidVpcId.NotFound");
        String id = vpc.s("VpcId");
        String router = vpc.s("VRouterId");
        Res gateway = CloudState.find(st.vpnGateways, null, "VpcId", id);
        if (st.vswitches.stream().anyMatch(s -> s.s("VpcId").equals(id))) {
            throw RpcError.bad("DependencyViolation.VSwitch", "The VPC still has vSwitches.");
        }
        if (st.securityGroups.stream().anyMatch(g -> id.equals(g.s("VpcId")))) {
            throw RpcError.bad("DependencyViolation.SecurityGroup", "The VPC still has security groups.");
        }
        if (st.routerInterfaces.stream().anyMatch(r -> router.equals(r.s("RouterId")))) {
            throw RpcError.bad("DependencyViolation.RouterInterface", "The VPC's VRouter still has router interfaces.");
        }
        if (table(st, router).<Res>list("RouteEntrys").stream().anyMatch(e -> e.s("Type").equals("Custom"))) {
            throw RpcError.bad("DependencyViolation.RouteEntry", "The VPC's route table still has custom entries.");
        }
        if (gateway != null && st.vpnConnections.stream().anyMatch(v -> v.s("VpnGatewayId").equals(gateway.s("VpnGatewayId")))) {
            throw RpcError.bad("DependencyViolation.VpnConnection", "The VPC's VPN gateway still has VPN connections.");
        }
        st.vpnGateways.remove(gateway);
        st.routeTables.removeIf(t -> t.s("VRouterId").equals(router));
        st.vrouters.removeIf(r -> r.s("VRouterId").equals(router));
        st.vpcs.remove(vpc);
        return new Res();
    }

    private static Res createVSwitch(Call c) {
        CloudState st = c.st;
        String region = c.region();
        Res vpc = CloudState.get(st.vpcs, region, "VpcId", c.req("VpcId"), "InvalidVpcId.NotFound");
        Res zone = CloudState.get(st.zones, region, "ZoneId", c.req("ZoneId"), "InvalidZoneId.NotFound");
        if (!zone.list("AvailableResourceCreation").contains("VSwitch")) {
            throw RpcError.bad("InvalidZoneId.NotSupported", "The zone does not offer vSwitches.");
        }
        String cidr = c.req("CidrBlock");
        long[] net = cidr(cidr, "CidrBlock");
        if (net[1] < 16 || net[1] > 29 || !within(net, cidr(vpc.s("CidrBlock"), ""))) {
            throw RpcError.bad("InvalidCidrBlock.Mismatch", "A vSwitch takes a /16 to /29 block inside its VPC's " + vpc.s("CidrBlock") + ".");
        }
        List<Res> siblings = st.vswitches.stream().filter(s -> s.s("VpcId").equals(vpc.s("VpcId"))).toList();
        if (siblings.stream().anyMatch(s -> overlaps(net, cidr(s.s("CidrBlock"), "")))) {
            throw RpcError.bad("InvalidCidrBlock.Overlapped", "The block overlaps another vSwitch of the VPC.");
        }
        String id = st.newId("vsw");
        // As with the VPC, the vSwitch is Available at once. Aliyun shows a new vSwitch as Pending
        // before it becomes Available.
        Res vsw = new Res().with("VSwitchId", id).with("VpcId", vpc.s("VpcId")).with("Status", "Available")
                .with("CidrBlock", cidr).with("ZoneId", zone.s("ZoneId")).with("AvailableIpAddressCount", size(cidr) - 4)
                .with("VSwitchName", c.str("VSwitchName", "")).with("Description", c.str("Description", ""))
                .with("CreationTime", CloudState.now()).with("IsDefault", false).with("_RegionId", region);
        st.vswitches.add(vsw);
        Res table = table(st, vpc.s("VRouterId"));
        table.list("RouteEntrys").add(new Res().with("RouteTableId", table.s("RouteTableId")).with("DestinationCidrBlock", cidr)
                .with("Type", "System").with("Status", "Available").with("InstanceId", "").with("NextHopType", "local"));
        if (siblings.isEmpty() && CloudState.find(st.vpnGateways, null, "VpcId", vpc.s("VpcId")) == null) {
            VpcVpn.provisionGateway(st, vpc, vsw);
        }
        return new Res().with("VSwitchId", id);
    }

    private static Res createRouteEntry(Call c) {
        CloudState st = c.st;
        String region = c.region();
        Res t = CloudState.get(st.routeTables, region, "RouteTableId", c.req("RouteTableId"), "InvalidRouteTableId.NotFound");
        String cidr = c.req("DestinationCidrBlock");
        cidr(cidr, "DestinationCidrBlock");
        List<Res> entries = t.list("RouteEntrys");
        if (entries.stream().anyMatch(e -> e.s("DestinationCidrBlock").equals(cidr))) {
            throw RpcError.bad("InvalidCIDRBlock.Duplicate", "The route table already has an entry for " + cidr + ".");
        }
        if (entries.size() >= 48) {
            throw RpcError.bad("QuotaExceeded.RouteEntryNum", "The route table holds 48 entries at most.");
        }
        String type = c.oneOf("NextHopType", "Instance", "Instance", "RouterInterface", "VpnGateway");
        String hop = c.req("NextHopId");
        if (t.s("_RouterType").equals("VBR") && !type.equals("RouterInterface")) {
            throw RpcError.bad("InvalidNextHopType.NotSupported", "A VBR route entry goes to a router interface.");
        }
        // the table's own VRouter as next hop: an entry of the router itself, kept as a system entry
        boolean own = type.equals("Instance") && hop.equals(t.s("VRouterId"));
        if (type.equals("Instance") && !own) {
            Res i = CloudState.get(st.instances, region, "InstanceId", hop, "InvalidInstanceId.NotFound");
            Res router = CloudState.find(st.vrouters, null, "VRouterId", t.s("VRouterId"));
            if (!router.s("VpcId").equals(i.res("VpcAttributes").s("VpcId"))) {
                throw RpcError.bad("InvalidInstanceId.MismatchVpc", "The instance is not in the route table's VPC.");
            }
        } else if (type.equals("RouterInterface")) {
            Res ri = CloudState.get(st.routerInterfaces, region, "RouterInterfaceId", hop, "InvalidRouterInterfaceId.NotFound");
            if (!ri.s("RouterId").equals(t.s("VRouterId"))) {
                throw RpcError.bad("InvalidRouterInterfaceId.MismatchRouter", "The router interface is not on the route table's router.");
            }
        } else if (type.equals("VpnGateway")) {
            Res g = CloudState.get(st.vpnGateways, region, "VpnGatewayId", hop, "InvalidVpnGatewayInstanceId.NotFound");
            if (!g.s("VpcId").equals(CloudState.find(st.vrouters, null, "VRouterId", t.s("VRouterId")).s("VpcId"))) {
                throw RpcError.bad("InvalidVpnGatewayInstanceId.MismatchVpc", "The VPN gateway is not in the route table's VPC.");
            }
        }
        entries.add(new Res().with("RouteTableId", t.s("RouteTableId")).with("DestinationCidrBlock", cidr)
                .with("Type", own ? "System" : "Custom").with("Status", "Available").with("InstanceId", hop).with("NextHopType", type));
        return new Res();
    }

    // ---- addresses

    /** An IPv4 address as a number, or -1 when the text is none. */
    static long ip(String text) {
        String[] p = text == null ? new String[0] : text.split("\\.", -1);
        if (p.length != 4) {
            return -1;
        }
        long v = 0;
        for (String x : p) {
            if (!x.matches("\\d{1,3}") || Integer.parseInt(x) > 255) {
                return -1;
            }
            v = v * 256 + Integer.parseInt(x);
        }
        return v;
    }

    static String ipText(long v) {
        return (v >> 24 & 255) + "." + (v >> 16 & 255) + "." + (v >> 8 & 255) + "." + (v & 255);
    }

    /** A CIDR block as {network, prefix length}; a malformed one answers InvalidParameter for {@code param}. */
    static long[] cidr(String text, String param) {
        String[] p = text.split("/");
        long base = ip(p[0]);
        if (p.length != 2 || base < 0 || !p[1].matches("\\d{1,2}") || Integer.parseInt(p[1]) > 32) {
            throw RpcError.bad("Invalid" + param + ".Malformed", "The CIDR block " + text + " is not valid.");
        }
        int len = Integer.parseInt(p[1]);
        long mask = len == 0 ? 0 : (0xFFFFFFFFL << (32 - len)) & 0xFFFFFFFFL;
        return new long[] {base & mask, len};
    }

    static long size(String cidr) {
        return 1L << (32 - cidr(cidr, "CidrBlock")[1]);
    }

    static boolean within(long[] inner, long[] outer) {
        return inner[1] >= outer[1] && cidr(ipText(inner[0]) + "/" + outer[1], "")[0] == outer[0];
    }

    static boolean overlaps(long[] a, long[] b) {
        return within(a, b) || within(b, a);
    }

    /**
     * The instance address in the vSwitch: the one asked for, or the first free. Aliyun keeps the block's
     * first address and its last three.
     */
    static String allocateIp(CloudState st, Res vsw, String wanted) {
        long[] net = cidr(vsw.s("CidrBlock"), "CidrBlock");
        long first = net[0] + 1;
        long last = net[0] + size(vsw.s("CidrBlock")) - 4;
        List<String> used = st.instances.stream().filter(i -> vsw.s("VSwitchId").equals(i.res("VpcAttributes").s("VSwitchId")))
                .flatMap(i -> i.res("VpcAttributes").<String>list("PrivateIpAddress").stream()).toList();
        if (wanted != null) {
            long v = ip(wanted);
            if (v < first || v > last) {
                throw RpcError.bad("InvalidPrivateIpAddress", "The address " + wanted + " is not usable in " + vsw.s("CidrBlock") + ".");
            }
            if (used.contains(wanted)) {
                throw RpcError.bad("InvalidPrivateIpAddress.Duplicated", "The address " + wanted + " is in use.");
            }
            return wanted;
        }
        for (long v = first; v <= last; v++) {
            if (!used.contains(ipText(v))) {
                return ipText(v);
            }
        }
        throw RpcError.denied("InvalidVSwitchId.IpNotEnough", "The vSwitch has no free address.");
    }
}
