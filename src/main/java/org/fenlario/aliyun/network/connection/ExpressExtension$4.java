/*
 * Done handler that afterSyncVbr registers on its flow chain. It reports success to the completion
 * given to afterSyncVbr and ignores the flow data map. handle first applies
 * SetThreadContextAspect's before advice, then passes ExpressExtension$4$AjcClosure1 to
 * AsyncBackupAspect's around advice, which reaches handle_aroundBody0.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class ExpressExtension$4 extends FlowDoneHandler {
    final ExpressExtension extension;
    private final Completion completion;

    /**
     * afterSyncVbr passes the same completion as the backup and as the completion to finish.
     */
    ExpressExtension$4(ExpressExtension expressExtension, AsyncBackup backup, AsyncBackup[] others, Completion completion) {
        super(backup, others);
        this.extension = expressExtension;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, new ExpressExtension$4$AjcClosure1(new Object[]{this, data}));
    }

    static final void handle_aroundBody0(ExpressExtension$4 handler, Map data) {
        handler.completion.success();
    }
}
