/*
 * Done handler for the ECS image create flow. handle sets the thread context and runs
 * handle_aroundBody0 through the async backup aspect. The body reads the new image's inventory
 * from the flow data. It then calls the extension hook with the captured image inventory and the
 * request's data center UUID, logs the new image, and replies to the request with that inventory.
 */
package org.fenlario.aliyun.image;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.image.CreateEcsImageInnerMsg;
import org.fenlario.header.aliyun.image.CreateEcsImageInnerReply;
import org.fenlario.header.aliyun.image.EcsImageInventory;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.image.ImageInventory;

class EcsImageManagerImpl$3 extends FlowDoneHandler {
    final EcsImageManagerImpl this$0;
    private final ImageInventory val$inv;
    private final CreateEcsImageInnerMsg val$msg;
    private final CreateEcsImageInnerReply val$reply;

    EcsImageManagerImpl$3(EcsImageManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, ImageInventory inv, CreateEcsImageInnerMsg msg, CreateEcsImageInnerReply reply) {
        super(backup, backups);
        this.this$0 = manager;
        this.val$inv = inv;
        this.val$msg = msg;
        this.val$reply = reply;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    public void handle(Map data) {
        // woven advice: set the thread context, then run the body inside the async backup aspect
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, new EcsImageManagerImpl$3$AjcClosure1(new Object[]{this, data}));
    }

    static final void handle_aroundBody0(EcsImageManagerImpl$3 ajc$this, Map data) {
        // The flow must have stored an EcsImageInventory under "ecs.image.spec"; if that entry is
        // missing, the log line below throws before any reply is sent.
        EcsImageInventory inventory = (EcsImageInventory)data.get("ecs.image.spec");
        // The error handler in EcsImageManagerImpl$4 makes the same hook call with the same
        // arguments, so the hook runs whether creation succeeded or failed.
        ajc$this.this$0.extEmitter.afterCreateEcsImage(ajc$this.val$inv, ajc$this.val$msg.getDataCenterUuid());
        EcsImageManagerImpl.logger.debug(String.format("Create ecs image: %s succeed!", inventory.getUuid()));
        ajc$this.val$reply.setInventory(inventory);
        ajc$this.this$0.bus.reply(ajc$this.val$msg, ajc$this.val$reply);
    }
}
