/*
 * Handles a failed deletion workflow. handle sets thread context, packs this handler, the
 * ErrorCode and the flow data into a closure for AsyncBackupAspect's around advice, and
 * DeleteErrorHandlerClosure1 then calls handleBody. handleBody copies the ErrorCode onto the
 * stored delete event and publishes that event on the base's bus.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcIpSecConfigLocalEvent;

class DeleteErrorHandler extends FlowErrorHandler {
        final AliyunVpcVpnBase base;
        private final APIDeleteVpcIpSecConfigLocalEvent event;

        DeleteErrorHandler(AliyunVpcVpnBase m, AsyncBackup err, AsyncBackup[] backups, APIDeleteVpcIpSecConfigLocalEvent e) {
            super(err, backups);
            this.base = m;
            this.event = e;
            // Called after both fields are assigned, so the after advice sees a fully built
            // handler.
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }
    // the actual work runs in handleBody, wrapped by the async-backup aspect
    public void handle(ErrorCode errCode, Map data) {
    	SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
    	// Slot 1 carries the ErrorCode and slot 2 the data map.
    	Object[] args = new Object[]{this, errCode, data};
    	AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this, new DeleteErrorHandlerClosure1(args));
    }

    static final void handleBody(DeleteErrorHandler handler, ErrorCode errCode, Map data) {
    	handler.event.setError(errCode);
    	// setError must come first, since the same event object is published and must already
    	// carry the error code.
    	handler.base.bus.publish(handler.event);
    }
}
