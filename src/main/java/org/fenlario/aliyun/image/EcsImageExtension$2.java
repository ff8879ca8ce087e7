/*
 * First flow step of the image sync chain: it asks the ecs.image service for a data center's
 * custom images. run builds a SyncEcsImageInnerMsg with the data center UUID, the session taken
 * from the caller's map and the custom type. It routes the message by the data center UUID and
 * sends it with an EcsImageExtension$2$1 callback, which advances or fails the trigger.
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

class EcsImageExtension$2 extends NoRollbackFlow {
    private final Completion completion;
    private final DataCenterInventory inv;
    private final Map map;
    /**
     * Step name held by the flow object.
     */
    String __name__ = "sync custom ecs images";
    final EcsImageExtension extension;

    EcsImageExtension$2(EcsImageExtension extension, DataCenterInventory inventory, Map map, Completion completion) {
        this.extension = extension;
        this.inv = inventory;
        this.map = map;
        this.completion = completion;
    }

    public void run(FlowTrigger trigger, Map data) {
        SyncEcsImageInnerMsg seimsg = new SyncEcsImageInnerMsg();
        seimsg.setDataCenterUuid(this.inv.getUuid());
        // The caller's map must hold the session under key session.
        seimsg.setSession((SessionInventory) this.map.get("session"));
        seimsg.setType(EcsImageType.custom.toString());
        this.extension.bus.makeTargetServiceIdByResourceUuid(seimsg, "ecs.image", this.inv.getUuid());
        // The caller's completion goes in as the callback's backup, with an empty backups array.
        this.extension.bus.send(seimsg, new EcsImageExtension$2$1(this, this.completion, new AsyncBackup[0], data, trigger));
    }
}
