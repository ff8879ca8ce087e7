/*
 * Runs the second step of the after-sync-VBR flow chain. It collects the distinct data center
 * UUIDs of the synced virtual border routers and hands them to ExpressEmitter.syncRouterInterface
 * with the caller's map. ExpressExtension$3$1 advances or fails the chain.
 */
package org.fenlario.aliyun.network.connection;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterInventory;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class ExpressExtension$3 extends NoRollbackFlow {
    String __name__ = "sync-route-interface-after-sync-vbr";
    final ExpressExtension extension;
    private final List<VirtualBorderRouterInventory> invs;
    private final Map map;

    ExpressExtension$3(ExpressExtension expressExtension, List<VirtualBorderRouterInventory> list, Map map) {
        this.extension = expressExtension;
        this.invs = list;
        this.map = map;
    }

    public void run(FlowTrigger trigger, Map data) {
        // Routers in data centers [D1, D1, D2] give [D1, D2], so each data center is synced once.
        List<String> dcUuids = this.invs.stream().map(VirtualBorderRouterInventory::getDataCenterUuid).distinct().collect(Collectors.toList());
        this.extension.expressEmitter.syncRouterInterface(dcUuids, this.map, new ExpressExtension$3$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
