/*
 * Finishes a remote ECS image delete flow once the flow completes. handle sets the thread context
 * and passes a closure to the async backup aspect, and that closure calls handle_aroundBody0 with
 * this handler and the flow data. The body looks up the image row by the UUID in the captured
 * message. If the row exists, it starts a cleanup cascade with that row's inventory and a
 * follow-up callback that carries the message and the event; if not, it publishes the event at
 * once.
 */
package org.fenlario.aliyun.image;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.image.APIDeleteEcsImageRemoteEvent;
import org.fenlario.header.aliyun.image.APIDeleteEcsImageRemoteMsg;
import org.fenlario.header.aliyun.image.EcsImageInventory;
import org.fenlario.header.aliyun.image.EcsImageVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.utils.CollectionDSL;

class EcsImageManagerImpl$12 extends FlowDoneHandler {
    final EcsImageManagerImpl this$0;
    private final APIDeleteEcsImageRemoteMsg val$msg;
    private final APIDeleteEcsImageRemoteEvent val$evt;

	EcsImageManagerImpl$12(EcsImageManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, APIDeleteEcsImageRemoteMsg msg, APIDeleteEcsImageRemoteEvent evt) {
        super(backup, backups);
        this.this$0 = manager;
        this.val$msg = msg;
        this.val$evt = evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        // woven advice: set the thread context, then run the body inside the async backup aspect
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, new EcsImageManagerImpl$12$AjcClosure1(new Object[]{this, data}));
    }

    static final void handle_aroundBody0(EcsImageManagerImpl$12 ajc$this, Map data) {
        EcsImageVO vo = (EcsImageVO)ajc$this.this$0.dbf.findByUuid(ajc$this.val$msg.getUuid(), EcsImageVO.class);
        if (vo != null) {
            // The cascade gets a one-element list, and this branch never publishes the event
            // itself, so publishing is left to the follow-up callback.
            ajc$this.this$0.casf.asyncCascade("deletion.cleanup", EcsImageVO.class.getSimpleName(), CollectionDSL.list(EcsImageInventory.valueOf(vo)), new EcsImageManagerImpl$12$1(ajc$this, ajc$this.val$msg, new AsyncBackup[0], ajc$this.val$evt));
        } else {
            // If the row is already gone, there is nothing to cascade, so the event goes out
            // straight away and this handler sets no error on it.
            ajc$this.this$0.bus.publish(ajc$this.val$evt);
        }

    }
}
