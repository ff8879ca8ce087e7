/*
 * Done handler that only signals a NoErrorCompletion when a disk flow chain finishes. The instance
 * registers with HasThreadContextAspect when it is built. handle first applies
 * SetThreadContextAspect's before advice. It then packs itself and the data map into an array and
 * runs the body through AsyncBackupAspect's around advice, using an $5$AjcClosure1 that calls
 * handle_aroundBody0.
 */
package org.fenlario.aliyun.storage.disk;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class AliyunDiskCascadeExtension$5
extends FlowDoneHandler {
    final AliyunDiskCascadeExtension extension;
    private final NoErrorCompletion completion;

    AliyunDiskCascadeExtension$5(AliyunDiskCascadeExtension extension, AsyncBackup backup, AsyncBackup[] asyncBackupArray, NoErrorCompletion completion) {
        super(backup, asyncBackupArray);
        this.extension = extension;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Index 0 holds the handler and index 1 the map, the positions the closure reads back.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new AliyunDiskCascadeExtension$5$AjcClosure1(args));
    }

    static final void handle_aroundBody0(AliyunDiskCascadeExtension$5 handler, Map data) {
        // The data map is not read; finishing the chain only calls done on the completion.
        handler.completion.done();
    }
}
