// Part of the Aliyun stand-in: a replacement of Aliyun's cloud API used by the start and the tests; not the
// real service.
package stubs.aliyun;

import java.util.List;
import java.util.Map;

/**
 * Express connect: the catalogue's access points and virtual border routers (found, modified, terminated
 * and recovered; never created through the API) and router interfaces on VRouters and VBRs. A router
 * interface is Idle until its initiating side connects it to its opposite, then Active; it can be
 * deactivated (Inactive) and activated again, and deleted only while Idle or Inactive.
 */
final class ExpressConnect {
    static final String[] SPECS = {"Mini.2", "Mini.5", "Small.1", "Small.2", "Small.5", "Middle.1", "Middle.2",
            "Middle.5", "Large.1", "Large.2", "Large.5", "Xlarge.1", "Negative"};

    private ExpressConnect() {
    }

    static void register(Map<String, AliyunStandIn.Action> a) {
        a.put("DescribeAccessPoints", c -> {
            String region = c.region();
            return c.page("AccessPointSet", c.st.accessPoints, p -> p.s("_RegionId").equals(region)
                    && c.eq(p, "Type", "Type") && filtered(c, p));
        });
        a.put("DescribeVirtualBorderRouters", c -> {
            String region = c.region();
            return c.page("VirtualBorderRouterSet", c.st.vbrs, v -> v.s("_RegionId").equals(region) && filtered(c, v));
        });
        a.put("ModifyVirtualBorderRouterAttribute", ExpressConnect::modifyVbr);
        a.put("TerminateVirtualBorderRouter", c -> {
            Res v = vbr(c);
            vbrStatus(v, "active");
            // In this stub the router goes straight to terminated, and recovery takes it straight
            // back to active. Aliyun passes through terminating and recovering first.
            v.with("Status", "terminated").with("TerminationTime", CloudState.now());
            return new Res();
        });
        a.put("RecoverVirtualBorderRouter", c -> {
            Res v = vbr(c);
            vbrStatus(v, "terminated");
            v.with("Status", "active").with("RecoveryTime", CloudState.now());
            return new Res();
        });
        a.put("CreateRouterInterface", ExpressConnect::createInterface);
        a.put("ModifyRouterInterfaceAttribute", ExpressConnect::modifyInterface);
        a.put("ConnectRouterInterface", ExpressConnect::connect);
        a.put("ActivateRouterInterface", c -> {
            Res ri = routerInterface(c);
            riStatus(ri, "Inactive");
            // Activation takes effect at once here, while Aliyun shows Activating first.
            // Deactivation below does the same, skipping Aliyun's Deactivating.
            ri.put("Status", "Active");
            return new Res();
        });
        a.put("DeactivateRouterInterface", c -> {
            Res ri = routerInterface(c);
            riStatus(ri, "Active");
            ri.put("Status", "Inactive");
            return new Res();
        });
        a.put("DeleteRouterInterface", c -> {
            Res ri = routerInterface(c);
            riStatus(ri, "Idle", "Inactive");
            boolean routed = c.st.routeTables.stream().flatMap(t -> t.<Res>list("RouteEntrys").stream())
                    .anyMatch(e -> ri.s("RouterInterfaceId").equals(e.s("InstanceId")));
            if (routed) {
                throw RpcError.bad("DependencyViolation.RouteEntry", "A route entry still goes to the router interface.");
            }
            c.st.routerInterfaces.remove(ri);
            return new Res();
        });
        a.put("DescribeRouterInterfaces", c -> {
            String region = c.region();
            return c.page("RouterInterfaceSet", c.st.routerInterfaces, r -> r.s("_RegionId").equals(region) && filtered(c, r));
        });
    }

    /** Filter.N.Key names a field of the resource; its values are the ones the field may hold. */
    private static boolean filtered(Call c, Res r) {
        return c.filters().entrySet().stream().allMatch(f -> f.getValue().isEmpty() || f.getValue().contains(r.s(f.getKey())));
    }

    private static Res vbr(Call c) {
        return CloudState.get(c.st.vbrs, c.region(), "VbrId", c.req("VbrId"), "InvalidVbrId.NotFound");
    }

    private static void vbrStatus(Res v, String allowed) {
        if (!allowed.equals(v.s("Status"))) {
            throw RpcError.denied("IncorrectVbrStatus", "The virtual border router is " + v.s("Status") + ".");
        }
    }

    private static Res modifyVbr(Call c) {
        Res v = vbr(c);
        vbrStatus(v, "active");
        for (String f : new String[] {"LocalGatewayIp", "PeerGatewayIp", "PeeringSubnetMask"}) {
            if (c.str(f) != null && EcsNetwork.ip(c.str(f)) < 0) {
                throw RpcError.bad("Invalid" + f + ".Malformed", "The address " + c.str(f) + " is not valid.");
            }
        }
        for (String f : new String[] {"Name", "Description", "CircuitCode", "LocalGatewayIp", "PeerGatewayIp", "PeeringSubnetMask"}) {
            if (c.str(f) != null) {
                v.put(f, c.str(f));
            }
        }
        v.put("VlanId", c.integer("VlanId", (Integer) v.get("VlanId"), 1, 2999));
        return new Res();
    }

    private static Res routerInterface(Call c) {
        return CloudState.get(c.st.routerInterfaces, c.region(), "RouterInterfaceId", c.req("RouterInterfaceId"),
                "InvalidRouterInterfaceId.NotFound");
    }

    private static void riStatus(Res ri, String... allowed) {
        if (!List.of(allowed).contains(ri.s("Status"))) {
            throw RpcError.denied("IncorrectStatus", "The router interface is " + ri.s("Status") + ".");
        }
    }

    private static Res createInterface(Call c) {
        CloudState st = c.st;
        String region = c.region();
        String role = c.oneOf("Role", null, "InitiatingSide", "AcceptingSide");
        String type = c.oneOf("RouterType", null, "VRouter", "VBR");
        String spec = c.oneOf("Spec", null, SPECS);
        if (role == null || type == null || spec == null) {
            c.req(role == null ? "Role" : type == null ? "RouterType" : "Spec");
        }
        if (role.equals("AcceptingSide") != spec.equals("Negative")) {
            throw RpcError.bad("InvalidSpec.Mismatch", "The accepting side takes Spec Negative, the initiating side any other.");
        }
        String router = c.req("RouterId");
        String accessPoint = c.str("AccessPointId");
        if (type.equals("VRouter")) {
            CloudState.get(st.vrouters, region, "VRouterId", router, "InvalidRouterId.NotFound");
        } else {
            CloudState.get(st.vbrs, region, "VbrId", router, "InvalidRouterId.NotFound");
            CloudState.get(st.accessPoints, region, "AccessPointId", c.req("AccessPointId"), "InvalidAccessPointId.NotFound");
        }
        String opposite = c.req("OppositeRegionId");
        if (st.regions.stream().noneMatch(r -> r.s("RegionId").equals(opposite))) {
            throw RpcError.noSuch("InvalidOppositeRegionId.NotFound", "OppositeRegionId", opposite);
        }
        String id = st.newId("ri");
        st.routerInterfaces.add(new Res().with("RouterInterfaceId", id).with("RouterId", router).with("RouterType", type)
                .with("Role", role).with("Spec", spec).with("OppositeRegionId", opposite)
                .with("AccessPointId", accessPoint)
                .with("OppositeAccessPointId", c.str("OppositeAccessPointId", ""))
                .with("OppositeInterfaceId", c.str("OppositeInterfaceId", "")).with("OppositeRouterId", c.str("OppositeRouterId", ""))
                .with("OppositeRouterType", c.oneOf("OppositeRouterType", "VRouter", "VRouter", "VBR"))
                .with("OppositeInterfaceOwnerId", c.str("OppositeInterfaceOwnerId", ""))
                .with("Name", c.str("Name", "")).with("Description", c.str("Description", ""))
                .with("CreationTime", CloudState.now()).with("ChargeType", "AfterPay").with("Status", "Idle")
                .with("BusinessStatus", "Normal").with("ConnectedTime", "").with("_RegionId", region));
        return new Res().with("RouterInterfaceId", id);
    }

    private static Res modifyInterface(Call c) {
        Res ri = routerInterface(c);
        for (String f : new String[] {"Name", "Description", "HealthCheckSourceIp", "HealthCheckTargetIp"}) {
            if (c.str(f) != null) {
                ri.put(f, c.str(f));
            }
        }
        String oppositeId = c.str("OppositeInterfaceId");
        if (oppositeId != null || c.str("OppositeRouterId") != null) {
            riStatus(ri, "Idle");
            Res opposite = CloudState.find(c.st.routerInterfaces, null, "RouterInterfaceId", oppositeId);
            if (opposite != null) {
                ri.with("OppositeRouterId", opposite.s("RouterId")).with("OppositeRouterType", opposite.s("RouterType"))
                        .with("OppositeRegionId", opposite.s("_RegionId"));
            }
            ri.put("OppositeInterfaceId", oppositeId == null ? ri.s("OppositeInterfaceId") : oppositeId);
            ri.put("OppositeRouterId", c.str("OppositeRouterId", ri.s("OppositeRouterId")));
            ri.put("OppositeRouterType", c.oneOf("OppositeRouterType", ri.s("OppositeRouterType"), "VRouter", "VBR"));
        }
        ri.put("OppositeInterfaceOwnerId", c.str("OppositeInterfaceOwnerId", ri.s("OppositeInterfaceOwnerId")));
        return new Res();
    }

    /** The initiating side connects; an opposite interface the stand-in holds must be an Idle accepting side. */
    private static Res connect(Call c) {
        Res ri = routerInterface(c);
        if (!ri.s("Role").equals("InitiatingSide")) {
            throw RpcError.denied("OperationDenied", "Only the initiating side connects.");
        }
        riStatus(ri, "Idle");
        if (ri.s("OppositeInterfaceId").isEmpty()) {
            throw RpcError.bad("InvalidOppositeInterfaceId.NotSet", "Name the opposite interface (ModifyRouterInterfaceAttribute) first.");
        }
        Res opposite = CloudState.find(c.st.routerInterfaces, null, "RouterInterfaceId", ri.s("OppositeInterfaceId"));
        String now = CloudState.now();
        if (opposite != null) {
            if (!opposite.s("Role").equals("AcceptingSide")) {
                throw RpcError.denied("OperationDenied", "The opposite interface is not an accepting side.");
            }
            riStatus(opposite, "Idle");
            opposite.with("Status", "Active").with("ConnectedTime", now).with("OppositeInterfaceId", ri.s("RouterInterfaceId"))
                    .with("OppositeRouterId", ri.s("RouterId")).with("OppositeRouterType", ri.s("RouterType"))
                    .with("OppositeRegionId", ri.s("_RegionId"));
        }
        // In this stub both sides become Active at once, while in Aliyun the interfaces go through
        // Connecting first.
        ri.with("Status", "Active").with("ConnectedTime", now);
        return new Res();
    }
}
