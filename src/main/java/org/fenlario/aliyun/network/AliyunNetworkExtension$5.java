/*
 * Flow step that syncs VPN gateways for one data center. run passes the vpnEmitter the data
 * center's uuid, the map, and a callback that advances or fails the given trigger. The captured
 * completion is not called here; it serves only as that callback's async backup. As a no-rollback
 * flow, it has no undo step.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.datacenter.DataCenterInventory;
import org.fenlario.utils.CollectionDSL;

class AliyunNetworkExtension$5 extends NoRollbackFlow {
    String __name__ = "sync-vpn-gateway-after-sync-ecs-vswitch";
    final AliyunNetworkExtension extension;
    private final DataCenterInventory inv;
    private final Map map;
    private final Completion completion;

    AliyunNetworkExtension$5(AliyunNetworkExtension extension, DataCenterInventory dataCenterInventory, Map map, Completion completion) {
        this.extension = extension;
        this.inv = dataCenterInventory;
        this.map = map;
        this.completion = completion;
    }

    public void run(FlowTrigger flowTrigger, Map data) {
        // syncVpnGateway takes a list of data center uuids, so the single uuid is wrapped in a
        // one-element list.
        List<String> dcUuids = CollectionDSL.list(this.inv.getUuid());
        // The empty array adds no further backups beyond the outer completion.
        this.extension.vpnEmitter.syncVpnGateway(dcUuids, this.map, new AliyunNetworkExtension$5$1(this, this.completion, new AsyncBackup[0], flowTrigger));
    }
}
