/*
 * Bus callback for the custom-image sync request sent by the first flow step. run wraps the reply
 * handling in the SetThreadContextAspect before advice and the AsyncBackupAspect around advice.
 * run_aroundBody0 then stores the reply's image list in the flow data and moves the chain on, or
 * fails the chain with the reply's error.
 */
package org.fenlario.aliyun.image;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.image.SyncEcsImageInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class EcsImageExtension$2$1 extends CloudBusCallBack {
    private final Map data;
    private final FlowTrigger trigger;
    final EcsImageExtension$2 outer;

    EcsImageExtension$2$1(EcsImageExtension$2 outer, AsyncBackup backup, AsyncBackup[] backups, Map map, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.outer = outer;
        this.data = map;
        this.trigger = flowTrigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] objArr = new Object[2];
        objArr[0] = this;
        objArr[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new EcsImageExtension$2$1$AjcClosure1(objArr));
    }

    static final void run_aroundBody0(EcsImageExtension$2$1 callback, MessageReply reply) {
        // On success, the list under key all replaces any inventories entry. This step therefore
        // starts the list that the system-image step later extends through this same data map.
        if (reply.isSuccess()) {
            SyncEcsImageInnerReply rly = reply.castReply();
            callback.data.put("inventories", rly.getImages().get("all"));
            callback.trigger.next();
        } else {
            // Failing the trigger sends the chain to its error handler, so the system-image step
            // does not run.
            callback.trigger.fail(reply.getError());
        }
    }
}
