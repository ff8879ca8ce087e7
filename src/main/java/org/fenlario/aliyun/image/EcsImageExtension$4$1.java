/*
 * Bus callback that appends a reply's image list to the list under inventories in the flow data
 * and advances the trigger, or fails the trigger with the reply's error. Unlike the system-image
 * callback, it runs this logic directly in run, without aspect advice.
 */
package org.fenlario.aliyun.image;

import java.util.List;
import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.image.EcsImageInventory;
import org.fenlario.header.aliyun.image.SyncEcsImageInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class EcsImageExtension$4$1 extends CloudBusCallBack {
    final Map data;
    final FlowTrigger trigger;
    final EcsImageExtension$4 outer;

    EcsImageExtension$4$1(EcsImageExtension$4 outer, AsyncBackup backup, AsyncBackup[] backups, Map map, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.outer = outer;
        this.data = map;
        this.trigger = flowTrigger;
    }

    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            SyncEcsImageInnerReply rly = reply.castReply();
            // Precondition: an earlier step stored a list under inventories; otherwise addAll is
            // called on null.
            List<EcsImageInventory> inventories = (List<EcsImageInventory>) this.data.get("inventories");
            inventories.addAll(rly.getImages().get("all"));
            this.data.put("inventories", inventories);
            this.trigger.next();
            return;
        }
        this.trigger.fail(reply.getError());
    }
}
