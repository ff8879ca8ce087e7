/*
 * Done handler that only calls done on a NoErrorCompletion when a disk flow chain finishes. It
 * registers with HasThreadContextAspect when built. handle applies SetThreadContextAspect's before
 * advice, then packs itself and the data map into an array. It runs the body through
 * AsyncBackupAspect's around advice using an $9$AjcClosure1, whose target handle_aroundBody0
 * ignores the map.
 */
package org.fenlario.aliyun.storage.disk;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class AliyunDiskCascadeExtension$9
extends FlowDoneHandler {
    final AliyunDiskCascadeExtension extension;
    private final NoErrorCompletion completion;

    AliyunDiskCascadeExtension$9(AliyunDiskCascadeExtension extension, AsyncBackup backup, AsyncBackup[] asyncBackupArray, NoErrorCompletion completion) {
        super(backup, asyncBackupArray);
        this.extension = extension;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Index 0 is the handler and index 1 the map, matching the closure's casts.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new AliyunDiskCascadeExtension$9$AjcClosure1(args));
    }

    static final void handle_aroundBody0(AliyunDiskCascadeExtension$9 handler, Map data) {
        // Finishing the chain only signals the completion; the flow data is not passed on.
        handler.completion.done();
    }
}
