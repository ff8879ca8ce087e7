/*
 * Bus callback for creating an ECS instance from an image: it fills the
 * APICreateEcsInstanceFromEcsImageEvent from the inner reply and publishes it. run sets the thread
 * context and hands a closure to AsyncBackupAspect's around advice, which calls run_aroundBody0.
 */
package org.fenlario.aliyun.ecs;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.ecs.APICreateEcsInstanceFromEcsImageEvent;
import org.fenlario.header.aliyun.ecs.CreateEcsInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;

class EcsInstanceManagerImpl$31 extends CloudBusCallBack {
    final EcsInstanceManagerImpl manager;
    private final APICreateEcsInstanceFromEcsImageEvent evt;
    
    EcsInstanceManagerImpl$31(final EcsInstanceManagerImpl manager, final AsyncBackup backup, final AsyncBackup[] backups, final APICreateEcsInstanceFromEcsImageEvent evt) {
        super(backup, backups);
        this.manager = manager;
        this.evt = evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    public void run(MessageReply reply) {
        final MessageReply messageReply = reply;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new EcsInstanceManagerImpl$31$AjcClosure1(new Object[] { this, messageReply }));
    }
    
    static final void run_aroundBody0(final EcsInstanceManagerImpl$31 callback, final MessageReply reply) {
        if (reply.isSuccess()) {
            // castReply is used only on success, where the reply is expected to be a
            // CreateEcsInnerReply. Any other type would throw ClassCastException here, and the
            // event would not be published.
            final CreateEcsInnerReply rly = (CreateEcsInnerReply)reply.castReply();
            callback.evt.setInventory(rly.getInventory());
        }
        else {
            callback.evt.setError(reply.getError());
        }
        // Publishing sits outside the if, so the event is sent on both paths, carrying either an
        // inventory or an error.
        callback.manager.bus.publish(callback.evt);
    }
}
