/*
 * Flow step that finds the data centers holding the synced routers' VPCs and asks the express
 * emitter to sync router interfaces there. Router inventories map to distinct VPC uuids, a
 * database query turns those into data-center uuids, and duplicates are removed again before the
 * call. The step's trigger advances or fails through SyncRouteInterfaceCompletion.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.fenlario.core.db.Q;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO_;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouterInventory;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vo.ResourceVO_;

class SyncRouteInterfaceFlow extends NoRollbackFlow {
    // name of this flow in its flow chain
    String __name__ = "sync-route-interface-after-sync-vpc-router";
    final AliyunNetworkExtension extension;
    private final List<VpcVirtualRouterInventory> invs;
    private final Map map;

    SyncRouteInterfaceFlow(AliyunNetworkExtension extension, List<VpcVirtualRouterInventory> invs, Map map) {
        this.extension = extension;
        this.invs = invs;
        this.map = map;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        List<String> vpcUuids = invs.stream()
                .map(v -> ((VpcVirtualRouterInventory) v).getVpcUuid())
                .distinct()
                .collect(Collectors.toList());

        List<String> tmp = Q.New(EcsVpcVO.class).in(ResourceVO_.uuid, vpcUuids).select(EcsVpcVO_.dataCenterUuid).listValues();
        // Dedup again because several VPCs can share one data center: VPCs a and b both in d give
        // [d, d], reduced to [d].
        List<String> dcUuids = tmp.stream().distinct().collect(Collectors.toList());

        extension.expressEmitter.syncRouterInterface(dcUuids, map, new SyncRouteInterfaceCompletion(this,trigger,new AsyncBackup[]{},trigger));
    }
}
