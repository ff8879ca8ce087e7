/*
 * Runs the first step of the after-sync-VBR flow chain. It collects the distinct UUIDs of the
 * synced virtual border routers and asks AliyunNetworkEmitter to sync their route entries with the
 * type string of VRouterType.vbr. ExpressExtension$2$1 then moves the chain on or fails it.
 */
package org.fenlario.aliyun.network.connection;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterInventory;
import org.fenlario.header.aliyun.network.vrouter.VRouterType;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class ExpressExtension$2 extends NoRollbackFlow {
    String __name__ = "sync-vbr-route-entry-after-sync-vbr";
    final ExpressExtension extension;
    private final List<VirtualBorderRouterInventory> invs;
    private final Map map;

    ExpressExtension$2(ExpressExtension expressExtension, List<VirtualBorderRouterInventory> list, Map map) {
        this.extension = expressExtension;
        this.invs = list;
        this.map = map;
    }

    public void run(FlowTrigger trigger, Map data) {
        // distinct keeps each router once, for example inventories with UUIDs [A, A, B] give [A,
        // B].
        List<String> vrUuids = this.invs.stream().map(VirtualBorderRouterInventory::getUuid).distinct().collect(Collectors.toList());
        this.extension.networkEmitter.syncAliyunVirtualRouterEntry(vrUuids, VRouterType.vbr.toString(), this.map, new ExpressExtension$2$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
