/*
 * Second flow step of the image sync chain: it asks the ecs.image service for a data center's
 * system images. run builds a SyncEcsImageInnerMsg with the data center UUID, the session from the
 * caller's map and the system type. It routes the message by the data center UUID and sends it
 * with an EcsImageExtension$3$1 callback, which appends the results and advances or fails the
 * trigger.
 */
package org.fenlario.aliyun.image;

import java.util.Map;

import org.fenlario.header.aliyun.image.EcsImageType;
import org.fenlario.header.aliyun.image.SyncEcsImageInnerMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.datacenter.DataCenterInventory;
import org.fenlario.header.identity.SessionInventory;

class EcsImageExtension$3 extends NoRollbackFlow {
    private final Completion completion;
    private final DataCenterInventory inv;
    private final Map map;
    /**
     * Step name held by the flow object.
     */
    String __name__ = "sync system ecs images";
    final EcsImageExtension extension;

    EcsImageExtension$3(EcsImageExtension extension, DataCenterInventory inventory, Map map, Completion completion) {
        this.extension = extension;
        this.inv = inventory;
        this.map = map;
        this.completion = completion;
    }

    public void run(FlowTrigger trigger, Map data) {
        SyncEcsImageInnerMsg seimsg = new SyncEcsImageInnerMsg();
        seimsg.setDataCenterUuid(this.inv.getUuid());
        seimsg.setSession((SessionInventory) this.map.get("session"));
        // This step sends the system type where the first step sends custom; both go to the same
        // service, and both reply handlers read key all.
        seimsg.setType(EcsImageType.system.toString());
        this.extension.bus.makeTargetServiceIdByResourceUuid(seimsg, "ecs.image", this.inv.getUuid());
        // The caller's completion goes in as the callback's backup, with an empty backups array.
        this.extension.bus.send(seimsg, new EcsImageExtension$3$1(this, this.completion, new AsyncBackup[0], data, trigger));
    }
}
