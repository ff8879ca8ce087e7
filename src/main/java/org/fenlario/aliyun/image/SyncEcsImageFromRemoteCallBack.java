/*
 * Handles the reply to an internal request that syncs ECS images from remote. run calls
 * SetThreadContextAspect's before advice, then passes AsyncBackupAspect a closure whose body is
 * run_aroundBody0. That body copies the "all" list from the reply onto the API event. It then
 * either passes the list, with the data map and the completion, to the manager's extension
 * emitter, or finishes the completion itself. A failed reply fails the completion. The event is
 * not published here; that is left to the completion.
 */
package org.fenlario.aliyun.image;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.image.APISyncEcsImageFromRemoteEvent;
import org.fenlario.header.aliyun.image.SyncEcsImageInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class SyncEcsImageFromRemoteCallBack extends CloudBusCallBack {
    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The reply must stay in slot 1: the closure reads it back from there.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new SyncEcsImageFromRemoteCallBack$AjcClosure1(args));
    }

    static final void run_aroundBody0(SyncEcsImageFromRemoteCallBack callBack, MessageReply reply) {
        if(reply.isSuccess()) {
            SyncEcsImageInnerReply rly = reply.castReply();
            // The inventories are set before the size check, so the event carries the list whether
            // or not the emitter is called.
            callBack.evt.setInventories(rly.getImages().get("all"));
            // With zero images the completion succeeds at once. With one or more, the emitter gets
            // the list, the data map and the completion, and the completion is not called here.
            if(rly.getImages().get("all").size()>0){
                callBack.manager.extEmitter.afterSyncEcsImage(rly.getImages().get("all"), callBack.data, callBack.completion);
            }else {
                callBack.completion.success();
            }
        } else {
            callBack.completion.fail(reply.getError());
        }

    }

    private final APISyncEcsImageFromRemoteEvent evt;
    private final Completion completion;
    final EcsImageManagerImpl manager;
    /**
     * Raw Map passed unchanged to afterSyncEcsImage; this class never reads it.
     */
    private final Map data;
    SyncEcsImageFromRemoteCallBack(EcsImageManagerImpl manager, AsyncBackup parent, AsyncBackup[] backups, APISyncEcsImageFromRemoteEvent evt, Map data, Completion completion) {
        super(parent, backups);
        this.manager = manager;
        this.evt = evt;
        this.data = data;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
