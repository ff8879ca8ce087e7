/*
 * Workflow done handler that reports a finished flow as success on a captured completion. handle
 * applies the thread-context before advice, then the async-backup around advice, whose closure
 * calls handle_aroundBody0.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class AliyunNetworkExtension$6 extends FlowDoneHandler {
    final AliyunNetworkExtension extension;
    private final Completion completion;

    AliyunNetworkExtension$6(AliyunNetworkExtension extension, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArray, Completion completion) {
        super(asyncBackup, asyncBackupArray);
        this.extension = extension;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        // The closure array order {this, data} must match the index the closure reads.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, new AliyunNetworkExtension$6$AjcClosure1(new Object[]{this, data}));
    }

    /**
     * The flow's data map is ignored; the completion gets a bare success with no result.
     */
    static final void handle_aroundBody0(AliyunNetworkExtension$6 self, Map data) {
        self.completion.success();
    }
}
