/*
 * A no-rollback flow step that gathers the distinct UUIDs of its VPC inventories and hands them,
 * with the shared map, to the outer extension's virtual-router sync. The flow resumes through an
 * AliyunNetworkExtension$13$1 completion, which calls trigger.next() on success and trigger.fail
 * on error.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.fenlario.header.aliyun.network.vpc.EcsVpcInventory;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class AliyunNetworkExtension$13 extends NoRollbackFlow {
    String __name__ = "sync-vrouter-after-sync-ecs-vpc";

    final AliyunNetworkExtension this$0;

    private final List<EcsVpcInventory> invs;

    private final Map map;

    AliyunNetworkExtension$13(AliyunNetworkExtension $outer, List list, Map map) {
        super();
        this$0 = $outer;
        invs = list;
        this.map = map;
    }
    @Override
    public void run(FlowTrigger trigger, Map data) {
        List<String> vpcUuids = (List<String>) invs.stream().map(EcsVpcInventory::getUuid).distinct().collect(Collectors.toList());
        this$0.syncAliyunVirtualRouter(vpcUuids, map, new AliyunNetworkExtension$13$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
