/*
 * Done handler registered on the post-sync chain with done(): handle reports success to the
 * caller's Completion and ignores the data map. The call first passes the SetThreadContextAspect
 * before-advice, then the AsyncBackupAspect around-advice, whose closure
 * DataCenterExtension$8$AjcClosure1 reaches handle_aroundBody0, where completion.success() runs.
 */
package org.fenlario.aliyun.datacenter;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class DataCenterExtension$8 extends FlowDoneHandler {

    /**
     * The caller's completion serves both as the AsyncBackup parent and as the object handle
     * reports to.
     */
    DataCenterExtension$8(DataCenterExtension extension, AsyncBackup parent, AsyncBackup[] args, Completion completion) {
        super(parent, args);
        this.extension = extension;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final DataCenterExtension extension;
    private final Completion completion;

    // thread context and async backup advice wrap the handler
    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        Object[] args = new Object[] { this, data };
        AsyncBackupAspect.aspectOf ().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a (this, new DataCenterExtension$8$AjcClosure1 (args));
    }

    static final void handle_aroundBody0 (DataCenterExtension$8 self, Map data) {
        self.completion.success();
    }
}
