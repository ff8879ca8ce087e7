/*
 * Bus callback that stores a reply's image list under inventories in the flow data, replacing any
 * earlier entry, and advances the trigger. On a failed reply it fails the trigger with the reply's
 * error. It runs no aspect advice, although its logic matches the custom-image callback.
 */
package org.fenlario.aliyun.image;

import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.image.SyncEcsImageInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class EcsImageExtension$5$1 extends CloudBusCallBack {
    final Map data;
    final FlowTrigger trigger;
    final EcsImageExtension$5 outer;

    EcsImageExtension$5$1(EcsImageExtension$5 outer, AsyncBackup backup, AsyncBackup[] backups, Map map, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.outer = outer;
        this.data = map;
        this.trigger = flowTrigger;
    }

    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            SyncEcsImageInnerReply rly = reply.castReply();
            this.data.put("inventories", rly.getImages().get("all"));
            this.trigger.next();
            return;
        }
        this.trigger.fail(reply.getError());
    }
}
