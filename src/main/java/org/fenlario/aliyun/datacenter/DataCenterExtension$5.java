/*
 * Fifth step of the post-sync flow chain: run hands the inventory and map captured at
 * construction, not the run-time data map, to vpnEmitter.syncUserVpnGateway with a
 * DataCenterExtension$5$1 completion that reports to the trigger.
 */
package org.fenlario.aliyun.datacenter;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.datacenter.DataCenterInventory;

class DataCenterExtension$5 extends NoRollbackFlow {
    String __name__ = "sync-vpn-user-gateway-after-sync-datacenter";

    DataCenterExtension$5(DataCenterExtension extension, DataCenterInventory inv, Map map) {
        this.extension = extension;
        this.inv = inv;
        this.map = map;
    }

    final DataCenterExtension extension;
    private final DataCenterInventory inv;
    private final Map map;

    public void run(final FlowTrigger trigger, Map data) {
        // The trigger doubles as the completion's AsyncBackup parent.
        extension.vpnEmitter.syncUserVpnGateway(inv, map, new DataCenterExtension$5$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
