/*
 * Supplies, through the AddtionalResourceTypeExtensionPoint interface, the fully qualified class
 * names of twenty-one value-object types, from data centers and identity zones to networking,
 * compute, images, buckets, accounts and VPN settings. Its one method builds the list fresh on
 * every call, so no state is kept between calls or shared among callers.
 */
package org.fenlario.aliyun.account;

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

        // A new ArrayList is made per call, so a caller that adds to or removes from the result
        // does not change what later calls return.
        List<String> resourceType = new ArrayList<>();
        // Class.getName gives the binary name, so a nested type would appear with a dollar sign
        // rather than a dot; entries keep this insertion order and contain no duplicates.
        resourceType.add(DataCenterVO.class.getName());
        resourceType.add(IdentityZoneVO.class.getName());
        resourceType.add(EcsVpcVO.class.getName());
        resourceType.add(EcsVSwitchVO.class.getName());
        resourceType.add(EcsInstanceVO.class.getName());
        resourceType.add(EcsImageVO.class.getName());
        resourceType.add(EcsSecurityGroupVO.class.getName());
        resourceType.add(HybridEipAddressVO.class.getName());
        resourceType.add(OssBucketVO.class.getName());
        // Unlike the other entries, this type comes from the hybrid account package rather than a
        // header package.
        resourceType.add(HybridAccountVO.class.getName());
        resourceType.add(ConnectionAccessPointVO.class.getName());
        resourceType.add(VirtualBorderRouterVO.class.getName());
        resourceType.add(VirtualRouterInterfaceVO.class.getName());
        resourceType.add(VpcVirtualRouteEntryVO.class.getName());
        resourceType.add(VpcVirtualRouterVO.class.getName());
        resourceType.add(EcsSecurityGroupRuleVO.class.getName());
        resourceType.add(VpcVpnGatewayVO.class.getName());
        resourceType.add(VpcUserVpnGatewayVO.class.getName());
        resourceType.add(VpcVpnConnectionVO.class.getName());
        resourceType.add(VpcVpnIkeConfigVO.class.getName());
        resourceType.add(VpcVpnIpSecConfigVO.class.getName());
        // The returned list holds exactly twenty-one names, one for each add call above.
        return resourceType;
    }
}
