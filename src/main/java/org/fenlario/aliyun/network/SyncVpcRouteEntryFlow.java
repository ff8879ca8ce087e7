/*
 * Flow step that syncs route entries for the given virtual routers. It collects distinct router
 * uuids from the inventories and passes them, with the vrouter type name and the shared map, to
 * the extension's syncAliyunVirtualRouterEntry; the trigger advances or fails through
 * SyncVpcRouteEntryCompletion.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.fenlario.header.aliyun.network.vrouter.VRouterType;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouterInventory;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class SyncVpcRouteEntryFlow extends NoRollbackFlow {
    // name of this flow in its flow chain
    String __name__ = "sync-vpc-route-entry-after-sync-vpc-router";
    final AliyunNetworkExtension extension;
    private final List<VpcVirtualRouterInventory> invs;
    private final Map map;

    SyncVpcRouteEntryFlow(AliyunNetworkExtension extension, List<VpcVirtualRouterInventory> invs, Map map) {
        this.extension = extension;
        this.invs = invs;
        this.map = map;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Duplicates are dropped so each router is synced once: inventories with uuids r1, r1, r2
        // give [r1, r2].
        List<String> vrouterUuids = invs.stream()
                .map(v -> ((VpcVirtualRouterInventory) v).getUuid())
                .distinct()
                .collect(Collectors.toList());
        extension.syncAliyunVirtualRouterEntry(vrouterUuids, VRouterType.vrouter.toString(), map, new SyncVpcRouteEntryCompletion(this,trigger,new AsyncBackup[]{},trigger));
    }
}
