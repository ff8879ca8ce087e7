/*
 * Success handler of the delete chain, reached after both the check cascade and the delete cascade
 * have succeeded. It starts the "deletion.cleanup" cascade for the same issuer and context, then
 * publishes the shared delete event with no error set. Its handle() follows the same path as the
 * completions: a thread-context before-advice, then an async-backup around-advice that runs
 * handle_aroundBody0 through DeleteCleanupDoneHandlerAjcClosure1.
 */
package org.fenlario.hybrid.datacenter;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.datacenter.APIDeleteDataCenterInLocalEvent;

class DeleteCleanupDoneHandler extends FlowDoneHandler {
    private final String issuer;
    private final List ctx;
    private final APIDeleteDataCenterInLocalEvent evt;
    final DataCenterManagerImpl manager;
    
    DeleteCleanupDoneHandler(DataCenterManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, String issuer, List ctx, APIDeleteDataCenterInLocalEvent evt) {
        super(backup, backups);
        this.manager = manager;
        this.issuer = issuer;
        this.ctx = ctx;
        this.evt = evt;
        // Runs the HasThreadContextAspect after-advice once all fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}	
    
    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect
                .aspectOf()
                .ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this,
                        new DeleteCleanupDoneHandlerAjcClosure1(new Object[]{this, data}));
    }

    static final void handle_aroundBody0(DeleteCleanupDoneHandler self, Map data) {
        DeleteCleanupDoneHandler handler = self;
        // The cleanup's completion is a NopeCompletion, and the event is published right after
        // this call returns, so the reply is not tied to how the cleanup ends.
        handler.manager.casf.asyncCascadeFull("deletion.cleanup", handler.issuer, handler.ctx, new NopeCompletion(new AsyncBackup[0]));
        handler.manager.bus.publish(handler.evt);
    }
}
