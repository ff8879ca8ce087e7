/*
 * Seventh and last step of the post-sync flow chain: run hands the inventory and map captured at
 * construction, not the run-time data map, to expressEmitter.syncVbr with a
 * DataCenterExtension$7$1 completion that reports to the trigger.
 */
package org.fenlario.aliyun.datacenter;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.datacenter.DataCenterInventory;

class DataCenterExtension$7 extends NoRollbackFlow {
    String __name__ = "sync-virtual-border-router-after-sync-datacenter";

    DataCenterExtension$7(DataCenterExtension extension, DataCenterInventory inv, Map map) {
        this.extension = extension;
        this.inv = inv;
        this.map = map;
    }

    final DataCenterExtension extension;
    private final DataCenterInventory inv;
    private final Map map;

    public void run(final FlowTrigger trigger, Map data) {
        // The trigger doubles as the completion's AsyncBackup parent.
        extension.expressEmitter.syncVbr(inv, map, new DataCenterExtension$7$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
