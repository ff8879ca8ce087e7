/*
 * Extension hooks for VPN syncs, grouped in three pairs: a sync method and an after-sync method
 * each for user gateways, connections and gateways. Every method takes a raw Map and a Completion.
 */
package org.fenlario.header.aliyun.network.vpn;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.Completion;
import org.fenlario.header.datacenter.DataCenterInventory;
import org.fenlario.header.hybrid.network.vpn.VpcUserVpnGatewayInventory;
import org.fenlario.header.hybrid.network.vpn.VpcVpnConnectionInventory;
import org.fenlario.header.hybrid.network.vpn.VpcVpnGatewayInventory;

public interface VpcVpnExtensionPoint {
    /**
     * Only the user gateway sync is scoped by data center; the other two sync methods take a list
     * of UUID strings.
     */
    void syncVpcUserVpnGateway(DataCenterInventory dataCenter, Map data, Completion completion);

    void afterSyncVpcUserVpnGateway(List<VpcUserVpnGatewayInventory> gateways, Map data, Completion completion);

    void syncVpcVpnConnection(List<String> uuids, Map data, Completion completion);

    void afterSyncVpcVpnConnection(List<VpcVpnConnectionInventory> connections, Map data, Completion completion);

    void syncVpcVpnGateway(List<String> uuids, Map data, Completion completion);

    void afterSyncVpcVpnGateway(List<VpcVpnGatewayInventory> gateways, Map data, Completion completion);
}
