// Part of the Aliyun stand-in: a replacement of Aliyun's cloud API used by the start and the tests; not the
// real service.
package stubs.aliyun;

import java.util.ArrayList;
import java.util.Map;

/**
 * Elastic IP addresses: allocated Available, InUse once associated with an ECS instance (which then shows it
 * in its EipAddress), Available again when unassociated; only an Available one can be released. Also an
 * instance's own public address (AllocatePublicIpAddress), shown in its PublicIpAddress; one per instance.
 */
final class EcsEip {
    private EcsEip() {
    }

    static void register(Map<String, AliyunStandIn.Action> a) {
        a.put("AllocateEipAddress", c -> {
            String region = c.region();
            int bandwidth = c.integer("Bandwidth", 5, 1, 200);
            String charge = c.oneOf("InternetChargeType", "PayByBandwidth", "PayByBandwidth", "PayByTraffic");
            Res eip = new Res().with("AllocationId", c.st.newId("eip")).with("IpAddress", c.st.publicIp())
                    .with("RegionId", region).with("Status", "Available").with("Bandwidth", String.valueOf(bandwidth))
                    .with("InternetChargeType", charge).with("ChargeType", "PostPaid").with("InstanceId", "")
                    .with("InstanceType", "").with("AllocationTime", CloudState.now()).with("ExpiredTime", "")
                    .with("OperationLocks", new ArrayList<>()).with("_RegionId", region);
            c.st.eips.add(eip);
            return new Res().with("AllocationId", eip.s("AllocationId")).with("EipAddress", eip.s("IpAddress"));
        });
        a.put("AssociateEipAddress", c -> {
            Res eip = eip(c);
            c.oneOf("InstanceType", "EcsInstance", "EcsInstance");
            Res i = EcsCompute.instance(c);
            status(eip, "Available");
            EcsCompute.status(i, "Running", "Stopped");
            // Only an earlier EIP is refused here, and the instance's own PublicIpAddress is never
            // looked at. Aliyun refuses an EIP for an instance that already holds a public address
            // of its own (from AllocatePublicIpAddress), so this stub lets through an association
            // that Aliyun would reject.
            if (!i.res("EipAddress").s("AllocationId").isEmpty()) {
                throw RpcError.bad("InvalidAssociation.Duplicated", "The instance has an EIP already.");
            }
            eip.with("Status", "InUse").with("InstanceId", i.s("InstanceId")).with("InstanceType", "EcsInstance");
            i.put("EipAddress", new Res().with("AllocationId", eip.s("AllocationId")).with("IpAddress", eip.s("IpAddress"))
                    .with("Bandwidth", Integer.parseInt(eip.s("Bandwidth"))).with("InternetChargeType", eip.s("InternetChargeType"))
                    .with("IsSupportUnassociate", true));
            return new Res();
        });
        a.put("UnassociateEipAddress", c -> {
            Res eip = eip(c);
            status(eip, "InUse");
            if (!eip.s("InstanceId").equals(c.req("InstanceId"))) {
                throw RpcError.bad("InvalidInstanceId.MismatchEip", "The EIP is not associated with " + c.str("InstanceId") + ".");
            }
            unbind(c.st, CloudState.find(c.st.instances, null, "InstanceId", eip.s("InstanceId")));
            return new Res();
        });
        a.put("ReleaseEipAddress", c -> {
            Res eip = eip(c);
            status(eip, "Available");
            c.st.eips.remove(eip);
            return new Res();
        });
        a.put("AllocatePublicIpAddress", c -> {
            Res i = EcsCompute.instance(c);
            EcsCompute.status(i, "Running", "Stopped");
            if (!i.list("PublicIpAddress").isEmpty()) {
                throw RpcError.denied("AllocatedAlready", "The specified instance has allocated public ip.");
            }
            String ip = c.st.publicIp();
            i.list("PublicIpAddress").add(ip);
            return new Res().with("IpAddress", ip);
        });
        a.put("DescribeEipAddresses", c -> {
            String region = c.region();
            return c.page("EipAddresses", c.st.eips, e -> e.s("_RegionId").equals(region)
                    && c.eq(e, "AllocationId", "AllocationId") && c.eq(e, "IpAddress", "EipAddress")
                    && c.eq(e, "Status", "Status") && c.eq(e, "InstanceType", "AssociatedInstanceType")
                    && c.eq(e, "InstanceId", "AssociatedInstanceId") && c.eq(e, "ChargeType", "ChargeType"));
        });
    }

    /** An instance's EipAddress when it has none. */
    static Res noEip() {
        return new Res().with("AllocationId", "").with("IpAddress", "").with("InternetChargeType", "");
    }

    /** Frees the instance's EIP, if it has one. */
    static void unbind(CloudState st, Res instance) {
        Res eip = CloudState.find(st.eips, null, "AllocationId", instance.res("EipAddress").s("AllocationId"));
        if (eip != null) {
            eip.with("Status", "Available").with("InstanceId", "").with("InstanceType", "");
        }
        instance.put("EipAddress", noEip());
    }

    private static Res eip(Call c) {
        return CloudState.get(c.st.eips, c.region(), "AllocationId", c.req("AllocationId"), "InvalidAllocationId.NotFound");
    }

    private static void status(Res eip, String allowed) {
        if (!allowed.equals(eip.s("Status"))) {
            throw RpcError.denied("IncorrectEipStatus", "The current status of the EIP does not support this operation: "
                    + eip.s("Status"));
        }
    }
}
