// Part of the Aliyun stand-in: a replacement of Aliyun's cloud API used by the start and the tests; not the
// real service.
package stubs.aliyun;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in's own data, which on Aliyun nobody creates through the API: regions and zones, instance
 * types and families, public images, and per region the express-connect access points and the virtual
 * border routers of a leased line (each with its route table).
 *
 * <ul>
 * <li>Regions: cn-hangzhou, cn-beijing, cn-shanghai, cn-shenzhen, cn-qingdao, cn-zhangjiakou, us-west-1.
 * <li>Zones: two per region, e.g. cn-hangzhou-b (every type and disk category) and cn-hangzhou-g (no g6 type,
 * cloud_efficiency only); us-west-1a and us-west-1b.
 * <li>Instance types: ecs.t5-lc1m1.small (1 core, 1 GB), ecs.n4.small (1, 2), ecs.n4.large (2, 4),
 * ecs.g6.large (2, 8), ecs.g6.xlarge (4, 16); families ecs.t5, ecs.n4, ecs.g6.
 * <li>Public images in each region: {@link #IMAGES}.
 * <li>Access points ap-REGION-a and ap-REGION-b; virtual border routers vbr-REGION-1 (on ap-REGION-a) and
 * vbr-REGION-2 (on ap-REGION-b), both active, with route tables vtb-vbr-REGION-1 and vtb-vbr-REGION-2.
 * </ul>
 */
final class Catalogue {
    static final String[][] REGIONS = {
            {"cn-hangzhou", "China (Hangzhou)", "b", "g"},
            {"cn-beijing", "China (Beijing)", "a", "c"},
            {"cn-shanghai", "China (Shanghai)", "b", "e"},
            {"cn-shenzhen", "China (Shenzhen)", "a", "d"},
            {"cn-qingdao", "China (Qingdao)", "b", "c"},
            {"cn-zhangjiakou", "China (Zhangjiakou)", "a", "b"},
            {"us-west-1", "US (Silicon Valley)", "a", "b"},
    };
    /** Id, family, cores, memory in GB. */
    static final Object[][] TYPES = {
            {"ecs.t5-lc1m1.small", "ecs.t5", 1, 1.0f},
            {"ecs.n4.small", "ecs.n4", 1, 2.0f},
            {"ecs.n4.large", "ecs.n4", 2, 4.0f},
            {"ecs.g6.large", "ecs.g6", 2, 8.0f},
            {"ecs.g6.xlarge", "ecs.g6", 4, 16.0f},
    };
    static final String[][] FAMILIES = {{"ecs.t5", "ecs-3"}, {"ecs.n4", "ecs-2"}, {"ecs.g6", "ecs-4"}};
    /** Id, OS type, platform, OS name, size in GB. */
    static final Object[][] IMAGES = {
            {"centos_7_9_x64_20G_alibase_20240628.vhd", "linux", "CentOS", "CentOS 7.9 64 bit", 20},
            {"ubuntu_22_04_x64_20G_alibase_20240710.vhd", "linux", "Ubuntu", "Ubuntu 22.04 64 bit", 20},
            {"win2019_1809_x64_dtc_en-us_40G_alibase_20240711.vhd", "windows", "Windows Server 2019",
                    "Windows Server 2019 Datacenter 64 bit", 40},
    };
    static final String CATALOGUE_TIME = "2024-07-01T00:00:00Z";

    private Catalogue() {
    }

    static void fill(CloudState st) {
        for (Object[] t : TYPES) {
            st.instanceTypes.add(new Res().with("InstanceTypeId", t[0]).with("InstanceTypeFamily", t[1])
                    .with("CpuCoreCount", t[2]).with("MemorySize", t[3]).with("EniQuantity", 2));
        }
        for (String[] f : FAMILIES) {
            st.typeFamilies.add(new Res().with("InstanceTypeFamilyId", f[0]).with("Generation", f[1]));
        }
        for (String[] r : REGIONS) {
            String region = r[0];
            String city = r[1].substring(r[1].indexOf('(') + 1, r[1].indexOf(')'));
            st.regions.add(new Res().with("RegionId", region).with("LocalName", r[1])
                    .with("RegionEndpoint", "ecs." + region + ".aliyuncs.com").with("Status", "available"));
            String sep = region.startsWith("cn-") ? "-" : "";
            st.zones.add(zone(region, region + sep + r[2], r[1] + " Zone " + r[2].toUpperCase(), true));
            st.zones.add(zone(region, region + sep + r[3], r[1] + " Zone " + r[3].toUpperCase(), false));
            for (Object[] i : IMAGES) {
                st.images.add(new Res().with("ImageId", i[0]).with("ImageName", i[0]).with("Description", i[3])
                        .with("OSType", i[1]).with("Platform", i[2]).with("OSName", i[3]).with("Size", i[4])
                        .with("Architecture", "x86_64").with("ImageOwnerAlias", "system").with("Status", "Available")
                        .with("Progress", "100%").with("IsSupportIoOptimized", true).with("Usage", "instance")
                        .with("CreationTime", CATALOGUE_TIME).with("_RegionId", region));
            }
            for (int n = 1; n <= 2; n++) {
                String letter = n == 1 ? "a" : "b";
                String ap = "ap-" + region + "-" + letter;
                st.accessPoints.add(new Res().with("AccessPointId", ap).with("Name", city + "-" + letter.toUpperCase())
                        .with("Description", "express connect access point " + letter.toUpperCase() + " of " + city)
                        .with("Location", city + " data center " + letter.toUpperCase()).with("HostOperator", "Alibaba")
                        .with("Type", "VPC").with("Status", n == 1 ? "recommended" : "hot").with("AttachedRegionNo", region)
                        .with("_RegionId", region));
                String vbr = "vbr-" + region + "-" + n;
                st.vbrs.add(new Res().with("VbrId", vbr).with("Name", city + " line " + n)
                        .with("Description", "leased line " + n + " of " + city).with("AccessPointId", ap)
                        .with("Status", "active").with("VlanId", 100 + n).with("CircuitCode", "CC-" + region + "-" + n)
                        .with("LocalGatewayIp", "10.100." + n + ".1").with("PeerGatewayIp", "10.100." + n + ".2")
                        .with("PeeringSubnetMask", "255.255.255.252").with("PhysicalConnectionId", "pc-" + region + "-" + n)
                        .with("PhysicalConnectionStatus", "Enabled").with("PhysicalConnectionBusinessStatus", "Normal")
                        .with("PhysicalConnectionOwnerUid", CloudState.ACCOUNT_ID).with("VlanInterfaceId", "ri-" + vbr)
                        .with("RouteTableId", "vtb-" + vbr).with("CreationTime", CATALOGUE_TIME)
                        .with("ActivationTime", CATALOGUE_TIME).with("_RegionId", region));
                st.routeTables.add(EcsNetwork.routeTable("vtb-" + vbr, vbr, "VBR", region, CATALOGUE_TIME));
            }
        }
    }

    /** A zone: the first of a region offers every type and disk category, the second fewer. */
    private static Res zone(String region, String id, String name, boolean full) {
        List<String> types = new ArrayList<>();
        List<String> families = new ArrayList<>();
        for (Object[] t : TYPES) {
            if (full || !t[1].equals("ecs.g6")) {
                types.add((String) t[0]);
                if (!families.contains((String) t[1])) {
                    families.add((String) t[1]);
                }
            }
        }
        List<String> system = full ? List.of("cloud_efficiency", "cloud_ssd") : List.of("cloud_efficiency");
        List<String> data = full ? List.of("cloud", "cloud_efficiency", "cloud_ssd") : List.of("cloud", "cloud_efficiency");
        Res resources = new Res().with("IoOptimized", true).with("NetworkTypes", List.of("vpc"))
                .with("SystemDiskCategories", system).with("DataDiskCategories", data)
                .with("InstanceTypes", types).with("InstanceTypeFamilies", families);
        return new Res().with("ZoneId", id).with("LocalName", name)
                .with("AvailableResourceCreation", List.of("VSwitch", "IoOptimized", "Instance", "Disk"))
                .with("AvailableDiskCategories", data).with("AvailableInstanceTypes", types)
                .with("AvailableResources", List.of(resources)).with("_RegionId", region);
    }
}
