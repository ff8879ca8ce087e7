/*
 * Supplies, through AddtionalResourceTypeExtensionPoint, the fully qualified class names of
 * hybrid-cloud resource VO types: data centers, identity zones, Aliyun ECS, VPC, connection,
 * security group, OSS, disk and snapshot records, hybrid EIPs, VPN records and hybrid accounts.
 * The list is rebuilt from class literals on each call, so calls share no state.
 */
package org.fenlario.hybrid.core;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.aliyun.ecs.EcsInstanceVO;
import org.fenlario.header.aliyun.image.EcsImageVO;
import org.fenlario.header.aliyun.network.connection.ConnectionAccessPointVO;
import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterVO;
import org.fenlario.header.aliyun.network.connection.VirtualRouterInterfaceVO;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupRuleVO;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupVO;
import org.fenlario.header.aliyun.network.vpc.EcsVSwitchVO;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouteEntryVO;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouterVO;
import org.fenlario.header.aliyun.oss.OssBucketVO;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskVO;
import org.fenlario.header.aliyun.storage.snapshot.AliyunSnapshotVO;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.hybrid.network.eip.HybridEipAddressVO;
import org.fenlario.header.hybrid.network.vpn.VpcUserVpnGatewayVO;
import org.fenlario.header.hybrid.network.vpn.VpcVpnConnectionVO;
import org.fenlario.header.hybrid.network.vpn.VpcVpnGatewayVO;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIkeConfigVO;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIpSecConfigVO;
import org.fenlario.header.identity.AddtionalResourceTypeExtensionPoint;
import org.fenlario.header.identityzone.IdentityZoneVO;
import org.fenlario.hybrid.account.HybridAccountVO;

public class HybridAddtionalResourceTypeExtensionPoint implements AddtionalResourceTypeExtensionPoint {
    @Override
    public List<String> getAddtionalResourceType() {
        // A new ArrayList is made on every call, so a caller that adds to or removes from the
        // result does not change what later calls return.
        List<String> resourceType = new ArrayList<>();
        // Entries are fully qualified names from getName(), e.g.
        // "org.fenlario.header.datacenter.DataCenterVO"; moving or renaming a VO class changes the
        // string it contributes.
        resourceType.add(DataCenterVO.class.getName());
        resourceType.add(IdentityZoneVO.class.getName());
        resourceType.add(EcsVpcVO.class.getName());
        resourceType.add(EcsVSwitchVO.class.getName());
        resourceType.add(EcsInstanceVO.class.getName());
        resourceType.add(EcsImageVO.class.getName());
        resourceType.add(EcsSecurityGroupVO.class.getName());
        resourceType.add(HybridEipAddressVO.class.getName());
        resourceType.add(OssBucketVO.class.getName());
        // Unlike the other entries, HybridAccountVO is imported from org.fenlario.hybrid.account
        // rather than a header package.
        resourceType.add(HybridAccountVO.class.getName());
        resourceType.add(ConnectionAccessPointVO.class.getName());
        resourceType.add(VirtualBorderRouterVO.class.getName());
        resourceType.add(VirtualRouterInterfaceVO.class.getName());
        resourceType.add(VpcVirtualRouteEntryVO.class.getName());
        resourceType.add(VpcVirtualRouterVO.class.getName());
        resourceType.add(EcsSecurityGroupRuleVO.class.getName());
        // The five VPN-related types are added together, covering gateways, user gateways,
        // connections and IKE and IPsec configuration.
        resourceType.add(VpcVpnGatewayVO.class.getName());
        resourceType.add(VpcUserVpnGatewayVO.class.getName());
        resourceType.add(VpcVpnConnectionVO.class.getName());
        resourceType.add(VpcVpnIkeConfigVO.class.getName());
        resourceType.add(VpcVpnIpSecConfigVO.class.getName());
        resourceType.add(AliyunDiskVO.class.getName());
        resourceType.add(AliyunSnapshotVO.class.getName());

        // Returns 23 names in insertion order. A new resource type needs both an import and an add
        // line here, and because ArrayList accepts duplicates, adding the same class twice gives
        // two equal entries.
        return resourceType;
    }
}
