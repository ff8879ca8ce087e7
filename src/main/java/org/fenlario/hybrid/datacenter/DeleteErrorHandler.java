/*
 * Failure handler of the delete chain, reached when either the check cascade or the delete cascade
 * fails. It sets an error on the shared delete event and publishes it, so the caller gets the same
 * reply object as on success, but carrying the error. handle() runs the thread-context
 * before-advice, then the async-backup around-advice, which reaches handle_aroundBody0 through
 * DeleteErrorHandlerAjcClosure1.
 */
package org.fenlario.hybrid.datacenter;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.datacenter.APIDeleteDataCenterInLocalEvent;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.SysErrors;

class DeleteErrorHandler extends FlowErrorHandler {
    private final APIDeleteDataCenterInLocalEvent evt;
    final DataCenterManagerImpl manager;
    
    DeleteErrorHandler(DataCenterManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, APIDeleteDataCenterInLocalEvent evt) {
        super(backup, backups);
        this.manager = manager;
        this.evt = evt;
        // Runs the HasThreadContextAspect after-advice once the event and manager are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}	
    
    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect
                .aspectOf()
                .ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this,
                        new DeleteErrorHandlerAjcClosure1(new Object[]{this, errCode, data}));
    }

    static final void handle_aroundBody0(DeleteErrorHandler self, ErrorCode errCode, Map data) {
        DeleteErrorHandler handler = self;
        // The cascade's error becomes the cause of a DELETE_RESOURCE_ERROR, so the caller sees a
        // delete failure with the original reason attached.
        handler.evt.setError(handler.manager.errf.instantiateErrorCode(SysErrors.DELETE_RESOURCE_ERROR, errCode));
        handler.manager.bus.publish(handler.evt);
    }
}
