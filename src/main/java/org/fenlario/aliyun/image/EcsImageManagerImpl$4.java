/*
 * Error handler for the ECS image create flow. handle sets the thread context and runs
 * handle_aroundBody0 through the async backup aspect, passing the error code and the flow data.
 * The body still calls the after-create extension hook with the captured image inventory and the
 * data center UUID. It then puts the error on the captured reply and sends that reply back for the
 * original request.
 */
package org.fenlario.aliyun.image;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.image.CreateEcsImageInnerMsg;
import org.fenlario.header.aliyun.image.CreateEcsImageInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.image.ImageInventory;

class EcsImageManagerImpl$4 extends FlowErrorHandler {
    final EcsImageManagerImpl this$0;
    private final ImageInventory val$inv;
    private final CreateEcsImageInnerMsg val$msg;
    private final CreateEcsImageInnerReply val$reply;

    EcsImageManagerImpl$4(EcsImageManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, ImageInventory inv, CreateEcsImageInnerMsg msg, CreateEcsImageInnerReply reply) {
        super(backup, backups);
        this.this$0 = manager;
        this.val$inv = inv;
        this.val$msg = msg;
        this.val$reply = reply;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    public void handle(ErrorCode errCode, Map data) {
        // woven advice: set the thread context, then run the body inside the async backup aspect
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this, new EcsImageManagerImpl$4$AjcClosure1(new Object[]{this, errCode, data}));
    }

    static final void handle_aroundBody0(EcsImageManagerImpl$4 ajc$this, ErrorCode errCode, Map data) {
        // The hook runs before the reply is sent, the same as on the success path, so extensions
        // see every create attempt whatever its outcome.
        ajc$this.this$0.extEmitter.afterCreateEcsImage(ajc$this.val$inv, ajc$this.val$msg.getDataCenterUuid());
        // No inventory is set on this reply, so the caller receives only the error code.
        ajc$this.val$reply.setError(errCode);
        ajc$this.this$0.bus.reply(ajc$this.val$msg, ajc$this.val$reply);
    }
}
