/*
 * Declares callbacks for syncing Aliyun VSwitches, VPCs, virtual routers and virtual router
 * entries, each kind as a pair: a sync method that takes identifiers and an after-sync method that
 * takes the resulting inventory list. No method returns a value; each reports its outcome through
 * the Completion argument and also receives an untyped Map of extra data.
 */
package org.fenlario.header.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.header.aliyun.network.vpc.EcsVSwitchInventory;
import org.fenlario.header.aliyun.network.vpc.EcsVpcInventory;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouteEntryInventory;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouterInventory;
import org.fenlario.header.core.Completion;
import org.fenlario.header.datacenter.DataCenterInventory;

public interface AliyunNetworkExtensionPoint {
    void syncEcsVSwitch(List<String> vswUuids, Map data, Completion completion);

    void afterSyncEcsVSwitch(List<EcsVSwitchInventory> tvsws, Map data, Completion completion);

    /**
     * Unlike the other sync methods, VPC sync is keyed by a data center rather than a uuid list.
     */
    void syncEcsVpc(DataCenterInventory dc, Map data, Completion completion);

    void afterSyncEcsVpc(List<EcsVpcInventory> tvpcs, Map data, Completion completion);

    void syncAliyunVirtualRouter(List<String> vRouterUuids, Map data, Completion completion);

    void afterSyncAliyunVirtualRouter(List<VpcVirtualRouterInventory> inventories, Map data, Completion completion);

    void syncAliyunVirtualRouterEntry(List<String> vRouterEntryUuids, String routerUuid, Map data, Completion completion);

    void afterSyncAliyunVirtualRouterEntry(List<VpcVirtualRouteEntryInventory> inventories, String routerUuid, Map data, Completion completion);

}
