/*
 * Flow step that syncs the data center's ECS state. run hands the inventory and map to the
 * extension's ecsEmitter, with a callback that advances or fails the given trigger. The captured
 * completion is not called here; it is only passed to that callback as its async backup. As a
 * no-rollback flow, it has no undo step.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.datacenter.DataCenterInventory;

class AliyunNetworkExtension$4 extends NoRollbackFlow {
    String __name__ = "sync-ecs-after-sync-ecs-vswitch";
    final AliyunNetworkExtension extension;
    private final DataCenterInventory inv;
    private final Map map;
    private final Completion completion;

    AliyunNetworkExtension$4(AliyunNetworkExtension extension, DataCenterInventory dataCenterInventory, Map map, Completion completion) {
        this.extension = extension;
        this.inv = dataCenterInventory;
        this.map = map;
        this.completion = completion;
    }

    public void run(FlowTrigger flowTrigger, Map data) {
        // The empty array adds no further backups beyond the outer completion.
        this.extension.ecsEmitter.syncEcs(this.inv, this.map, new AliyunNetworkExtension$4$1(this, this.completion, new AsyncBackup[0], flowTrigger));
    }
}
