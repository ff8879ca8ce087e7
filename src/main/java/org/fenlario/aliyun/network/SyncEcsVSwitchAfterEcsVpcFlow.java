/*
 * Workflow step without rollback that syncs ECS vswitches for the data centers named by the VPC
 * inventories. It continues or fails the flow through SyncEcsVSwitchAfterEcsVpcCompletion.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.fenlario.header.aliyun.network.vpc.EcsVpcInventory;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class SyncEcsVSwitchAfterEcsVpcFlow extends NoRollbackFlow {

    String __name__ = "sync-ecs-vswitch-after-sync-ecs-vpc";

    final AliyunNetworkExtension extension;
    private final List<EcsVpcInventory> invs;
    private final Map map;

    SyncEcsVSwitchAfterEcsVpcFlow(AliyunNetworkExtension extension, List invs, Map map) {
        this.extension = extension;
        this.invs = invs;
        this.map = map;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        // Duplicates are removed in encounter order, so inventories in data centers A, A, B give
        // [A, B], and each data center is passed once.
        List<String> dcUuids = invs.stream().map(EcsVpcInventory::getDataCenterUuid).distinct().collect(Collectors.toList());
        // map is handed on unchanged; the flow's own data argument is not used.
        extension.syncEcsVSwitch(dcUuids, map, new SyncEcsVSwitchAfterEcsVpcCompletion(this, trigger, new AsyncBackup[]{}, trigger));
    }
}
