/*
 * A no-rollback flow step that gathers the distinct UUIDs of the VPC inventories it was built
 * with. It passes them, with the shared map, to the outer extension's group emitter to sync ECS
 * security groups, and the flow resumes through a TriggerCompletion built around the trigger.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.fenlario.header.aliyun.network.vpc.EcsVpcInventory;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class AliyunNetworkExtension$12 extends NoRollbackFlow {
    String __name__ = "sync-ecs-security-group-after-sync-ecs-vpc";

    final AliyunNetworkExtension this$0;

    private final List<EcsVpcInventory> invs;

    private final Map map;

    AliyunNetworkExtension$12(AliyunNetworkExtension $outer, List list, Map map) {
        super();
        this$0 = $outer;
        invs = list;
        this.map = map;
    }
    @Override
    public void run(FlowTrigger trigger, Map data) {
        // distinct() drops repeated UUIDs, so a VPC listed twice, for example, is passed only
        // once.
        List<String> vpcUuids = (List<String>) invs.stream().map(EcsVpcInventory::getUuid).distinct().collect(Collectors.toList());
        this$0.groupEmitter.syncEcsSecurityGroup(vpcUuids, map, new TriggerCompletion(this, trigger, new AsyncBackup[0], trigger));
    }
}
