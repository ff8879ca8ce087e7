// Part of the Aliyun stand-in: a replacement of Aliyun's cloud API used by the start and the tests; not the
// real service.
package stubs.aliyun;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * ECS: regions, zones, instance types and families, instances (create, start, stop, reboot, delete, modify,
 * VNC) and AddTags. A new instance is Stopped, as on Aliyun after its creation; start, stop and reboot move
 * it at once, so the plug-in's wait for Running or Stopped ends on its first look.
 */
final class EcsCompute {
    private EcsCompute() {
    }

    static void register(Map<String, AliyunStandIn.Action> a) {
        a.put("DescribeRegions", c -> new Res().with("Regions", c.st.regions));
        a.put("DescribeZones", c -> {
            String region = c.region();
            return new Res().with("Zones", c.st.zones.stream().filter(z -> z.s("_RegionId").equals(region)).toList());
        });
        a.put("DescribeInstanceTypes", c -> new Res().with("InstanceTypes",
                c.st.instanceTypes.stream().filter(t -> c.eq(t, "InstanceTypeFamily", "InstanceTypeFamily")).toList()));
        a.put("DescribeInstanceTypeFamilies", c -> {
            c.region();
            return new Res().with("InstanceTypeFamilies",
                    c.st.typeFamilies.stream().filter(f -> c.eq(f, "Generation", "Generation")).toList());
        });
        a.put("DescribeInstances", EcsCompute::describeInstances);
        a.put("CreateInstance", EcsCompute::createInstance);
        a.put("StartInstance", c -> move(c, "Stopped", "Running"));
        a.put("StopInstance", c -> move(c, "Running", "Stopped"));
        a.put("RebootInstance", c -> move(c, "Running", "Running"));
        a.put("DeleteInstance", EcsCompute::deleteInstance);
        a.put("ModifyInstanceAttribute", EcsCompute::modifyInstance);
        a.put("ModifyInstanceVncPasswd", c -> {
            Res i = instance(c);
            String pw = c.req("VncPassword");
            if (!pw.matches("[A-Za-z0-9]{6}")) {
                throw RpcError.bad("InvalidVncPassword.Malformed", "The VNC password must be 6 letters or digits.");
            }
            i.put("_VncPassword", pw);
            return new Res();
        });
        a.put("DescribeInstanceVncUrl", c -> {
            Res i = instance(c);
            status(i, "Running");
            // The URL's host is under the reserved .invalid domain, so it never resolves and no
            // console can be opened through it, unlike the working VNC address that Aliyun
            // returns.
            return new Res().with("VncUrl", "wss://vnc.stand-in.invalid/webvnc/" + c.st.newId("vnc")
                    + "?instanceId=" + i.s("InstanceId"));
        });
        a.put("AddTags", EcsCompute::addTags);
    }

    /** The InstanceId parameter's instance in the call's region. */
    static Res instance(Call c) {
        return CloudState.get(c.st.instances, c.region(), "InstanceId", c.req("InstanceId"), "InvalidInstanceId.NotFound");
    }

    /** Refuses an action that the instance's status does not allow, as Aliyun does (403). */
    static void status(Res instance, String... allowed) {
        for (String s : allowed) {
            if (s.equals(instance.s("Status"))) {
                return;
            }
        }
        throw RpcError.denied("IncorrectInstanceStatus",
                "The current status of the resource does not support this operation: " + instance.s("Status"));
    }

    private static Res move(Call c, String from, String to) {
        Res i = instance(c);
        status(i, from);
        i.put("Status", to);
        if (to.equals("Running")) {
            i.put("StartTime", CloudState.now());
        }
        return new Res();
    }

    private static Res describeInstances(Call c) {
        String region = c.region();
        List<String> ids = c.jsonIds("InstanceIds");
        Map<String, String> tags = c.tags();
        return c.page("Instances", c.st.instances, i -> i.s("_RegionId").equals(region)
                && (ids == null || ids.contains(i.s("InstanceId")))
                && c.eq(i, "ZoneId", "ZoneId") && c.eq(i, "Status", "Status") && c.eq(i, "InstanceName", "InstanceName")
                && c.eq(i, "InstanceNetworkType", "InstanceNetworkType") && c.eq(i, "ImageId", "ImageId")
                && c.eq(i, "InstanceType", "InstanceType")
                && c.eq(i.res("VpcAttributes"), "VpcId", "VpcId") && c.eq(i.res("VpcAttributes"), "VSwitchId", "VSwitchId")
                && (c.str("SecurityGroupId") == null || i.list("SecurityGroupIds").contains(c.str("SecurityGroupId")))
                && CloudState.tagged(i, tags));
    }

    private static Res createInstance(Call c) {
        CloudState st = c.st;
        String region = c.region();
        Res image = CloudState.get(st.images, region, "ImageId", c.req("ImageId"), "InvalidImageId.NotFound");
        if (!"Available".equals(image.s("Status"))) {
            throw RpcError.denied("InvalidImageId.IncorrectStatus", "The specified image is not available.");
        }
        Res vsw = CloudState.get(st.vswitches, region, "VSwitchId", c.req("VSwitchId"), "InvalidVSwitchId.NotFound");
        String zoneId = c.str("ZoneId", vsw.s("ZoneId"));
        if (!zoneId.equals(vsw.s("ZoneId"))) {
            throw RpcError.bad("InvalidParameter.Mismatch", "The specified vSwitch is not in zone " + zoneId + ".");
        }
        Res zone = CloudState.get(st.zones, region, "ZoneId", zoneId, "InvalidZoneId.NotFound");
        Res resources = zone.<Res>list("AvailableResources").get(0);
        String typeId = c.req("InstanceType");
        Res type = CloudState.find(st.instanceTypes, null, "InstanceTypeId", typeId);
        if (type == null || !resources.list("InstanceTypes").contains(typeId)) {
            throw RpcError.bad("InvalidInstanceType.ValueNotSupported",
                    "The specified InstanceType " + typeId + " is not offered in zone " + zoneId + ".");
        }
        Res sg = CloudState.get(st.securityGroups, region, "SecurityGroupId", c.req("SecurityGroupId"),
                "InvalidSecurityGroupId.NotFound");
        if (!vsw.s("VpcId").equals(sg.s("VpcId"))) {
            throw RpcError.bad("InvalidSecurityGroupId.VPCMismatch", "The security group and the vSwitch are not in one VPC.");
        }
        String category = c.str("SystemDisk.Category", "cloud_efficiency");
        if (!resources.list("SystemDiskCategories").contains(category)) {
            throw RpcError.bad("InvalidSystemDiskCategory.ValueNotSupported",
                    "The system disk category " + category + " is not offered in zone " + zoneId + ".");
        }
        int imageSize = (Integer) image.get("Size");
        int size = c.integer("SystemDisk.Size", Math.max(40, imageSize), 20, 500);
        if (size < imageSize) {
            throw RpcError.bad("InvalidSystemDiskSize.LessThanImageSize", "The system disk is smaller than the image.");
        }
        String password = password(c);
        int in = c.integer("InternetMaxBandwidthIn", 200, 1, 200);
        int out = c.integer("InternetMaxBandwidthOut", 0, 0, 100);
        String ip = EcsNetwork.allocateIp(st, vsw, c.str("PrivateIpAddress"));
        String id = st.newId("i");
        Res vpc = new Res().with("VpcId", vsw.s("VpcId")).with("VSwitchId", vsw.s("VSwitchId")).with("NatIpAddress", "")
                .with("PrivateIpAddress", new ArrayList<>(List.of(ip)));
        Res i = new Res().with("InstanceId", id).with("InstanceName", c.str("InstanceName", id))
                .with("Description", c.str("Description", "")).with("ImageId", image.s("ImageId"))
                .with("OSType", image.s("OSType")).with("OSName", image.s("OSName")).with("RegionId", region)
                .with("ZoneId", zoneId).with("InstanceType", typeId).with("InstanceTypeFamily", type.s("InstanceTypeFamily"))
                .with("Cpu", type.get("CpuCoreCount")).with("Memory", (int) ((Float) type.get("MemorySize") * 1024))
                .with("HostName", c.str("HostName", "iZ" + id.substring(2) + "Z")).with("Status", "Stopped")
                .with("SerialNumber", UUID.randomUUID().toString())
                .with("InternetChargeType", c.str("InternetChargeType", "PayByTraffic"))
                .with("InternetMaxBandwidthIn", in).with("InternetMaxBandwidthOut", out)
                .with("CreationTime", CloudState.now()).with("InstanceNetworkType", "vpc")
                .with("InstanceChargeType", "PostPaid").with("ExpiredTime", "2099-12-31T15:59Z").with("IoOptimized", true)
                .with("SecurityGroupIds", new ArrayList<>(List.of(sg.s("SecurityGroupId"))))
                .with("PublicIpAddress", new ArrayList<>()).with("InnerIpAddress", new ArrayList<>())
                .with("VpcAttributes", vpc).with("EipAddress", EcsEip.noEip()).with("OperationLocks", new ArrayList<>())
                .with("Tags", new ArrayList<>()).with("_RegionId", region).with("_Password", password);
        CloudState.tag(i, c.tags());
        st.instances.add(i);
        Res disk = EcsStorage.newDisk(st, region, zoneId, "system", category, size, c.str("SystemDisk.DiskName", ""),
                c.str("SystemDisk.Description", ""));
        disk.with("ImageId", image.s("ImageId")).with("Portable", false).with("DeleteWithInstance", true);
        EcsStorage.attach(st, disk, i);
        return new Res().with("InstanceId", id);
    }

    /** The Password parameter: 8 to 30 characters, as Aliyun's shortest rule; null when absent. */
    private static String password(Call c) {
        String pw = c.str("Password");
        // Only the length is checked here. Aliyun also requires the password to mix at least three
        // of four kinds of character (upper case, lower case, digits, specials), so a password
        // Aliyun would refuse, such as "aaaaaaaa", passes this stub.
        if (pw != null && (pw.length() < 8 || pw.length() > 30)) {
            throw RpcError.bad("InvalidPassword.Malformed", "The specified parameter \"Password\" is not valid.");
        }
        return pw;
    }

    private static Res deleteInstance(Call c) {
        Res i = instance(c);
        if (!c.bool("Force", false)) {
            status(i, "Stopped");
        }
        EcsEip.unbind(c.st, i);
        for (Res d : new ArrayList<>(c.st.disks)) {
            if (i.s("InstanceId").equals(d.s("InstanceId"))) {
                if (Boolean.TRUE.equals(d.get("DeleteWithInstance"))) {
                    c.st.disks.remove(d);
                } else {
                    EcsStorage.detach(d);
                }
            }
        }
        c.st.instances.remove(i);
        return new Res();
    }

    private static Res modifyInstance(Call c) {
        Res i = instance(c);
        String password = password(c);
        if (password != null) {
            i.put("_Password", password);
        }
        for (String field : new String[] {"InstanceName", "Description", "HostName"}) {
            if (c.str(field) != null) {
                i.put(field, c.str(field));
            }
        }
        return new Res();
    }

    /** AddTags on an instance, disk, image, snapshot or security group of the region. */
    private static Res addTags(Call c) {
        String region = c.region();
        String type = c.oneOf("ResourceType", null, "instance", "disk", "image", "snapshot", "securitygroup");
        if (type == null) {
            c.req("ResourceType");
        }
        String id = c.req("ResourceId");
        Map<String, String> tags = c.tags();
        if (tags.isEmpty()) {
            c.req("Tag.1.Key");
        }
        List<Res> table = switch (type) {
            case "instance" -> c.st.instances;
            case "disk" -> c.st.disks;
            case "image" -> c.st.images;
            case "snapshot" -> c.st.snapshots;
            default -> c.st.securityGroups;
        };
        String idKey = switch (type) {
            case "instance" -> "InstanceId";
            case "disk" -> "DiskId";
            case "image" -> "ImageId";
            case "snapshot" -> "SnapshotId";
            default -> "SecurityGroupId";
        };
        Res r = CloudState.find(table, region, idKey, id);
        if (r == null || (type.equals("image") && "system".equals(r.s("ImageOwnerAlias")))) {
            throw RpcError.noSuch("InvalidResourceId.NotFound", "ResourceId", id);
        }
        CloudState.tag(r, tags);
        return new Res();
    }
}
