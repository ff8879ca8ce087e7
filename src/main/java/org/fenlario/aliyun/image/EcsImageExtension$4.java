/*
 * Done handler of the image sync chain, run after both sync steps succeed. handle applies the
 * SetThreadContextAspect before advice and the AsyncBackupAspect around advice. handle_aroundBody0
 * then reads the combined image list from the flow data. A non-empty list goes to
 * afterSyncEcsImage with the caller's map and completion, and an empty list completes the caller
 * at once.
 */
package org.fenlario.aliyun.image;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class EcsImageExtension$4 extends FlowDoneHandler {
    private final Completion completion;
    /**
     * The caller's map, not the flow data; afterSyncEcsImage passes it on to the ECS emitter.
     */
    private final Map map;
    final EcsImageExtension extension;

    EcsImageExtension$4(EcsImageExtension extension, AsyncBackup backup, AsyncBackup[] backups, Map map, Completion completion) {
        super(backup, backups);
        this.extension = extension;
        this.map = map;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] objArr = new Object[2];
        objArr[0] = this;
        objArr[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, new EcsImageExtension$4$AjcClosure1(objArr));
    }

    static final void handle_aroundBody0(EcsImageExtension$4 handler, Map data) {
        List inventories = (List) data.get("inventories");
        // For example, 0 custom and 0 system images give size 0, so no data center lookup or ECS
        // sync takes place.
        if (inventories.size() > 0) {
            handler.extension.afterSyncEcsImage(inventories, handler.map, handler.completion);
        } else {
            handler.completion.success();
        }
    }
}
