/*
 * Runs when a deletion workflow finishes. handle sets thread context, then passes a closure
 * holding this handler and the flow data to AsyncBackupAspect's around advice, and
 * CleanupDoneHandlerClosure1 carries the call on to handleBody. handleBody starts the
 * "deletion.cleanup" cascade for the stored issuer and context list, then publishes the stored
 * delete event on the base's bus.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcIpSecConfigLocalEvent;

class CleanupDoneHandler extends FlowDoneHandler {
        final AliyunVpcVpnBase base;
        private final String issuer;
        private final List ctx;
        private final APIDeleteVpcIpSecConfigLocalEvent event;

        CleanupDoneHandler(AliyunVpcVpnBase m, AsyncBackup err, AsyncBackup[] backups, String issuer, List ctx, APIDeleteVpcIpSecConfigLocalEvent event) {
            super(err, backups);
            this.base = m;
            this.issuer = issuer;
            this.ctx = ctx;
            this.event = event;
            // The constructor ends by handing the instance to HasThreadContextAspect's after
            // advice, so every field is already set when that advice sees it.
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }
    // the actual work runs in handleBody, wrapped by the async-backup aspect
    public void handle(Map data) {
    	SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
    	// Slot 0 holds the handler and slot 1 the data map, which CleanupDoneHandlerClosure1 reads
    	// back from its state.
    	Object[] args = new Object[]{this, data};
    	AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, new CleanupDoneHandlerClosure1(args));
    }

    static final void handleBody(CleanupDoneHandler handler, Map data) {
    	handler.base.casf.asyncCascadeFull("deletion.cleanup", handler.issuer, handler.ctx, new NopeCompletion(new AsyncBackup[]{}));
    	// Publishing follows the cascade call directly and is not tied to the NopeCompletion, so
    	// the event does not wait for the cleanup result.
    	handler.base.bus.publish(handler.event);
    }
}
