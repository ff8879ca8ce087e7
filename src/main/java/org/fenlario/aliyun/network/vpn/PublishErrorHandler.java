/*
 * Error handler that, when the flow fails, records the error code on the stored event and
 * publishes that event on the bus. handle runs the thread-context before advice, and then the
 * AsyncBackupAspect around advice with a PublishErrorHandleClosure holding this handler, the error
 * code and the data map. That closure calls handleInner. The constructor runs the
 * HasThreadContextAspect after advice on the new handler.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcIkeConfigLocalEvent;

class PublishErrorHandler extends FlowErrorHandler {
    final AliyunVpcVpnBase base;
    private final APIDeleteVpcIkeConfigLocalEvent evt;

    PublishErrorHandler(AliyunVpcVpnBase base,AsyncBackup backup,AsyncBackup[] backups,APIDeleteVpcIkeConfigLocalEvent event) {
        super(backup, backups);
        this.base = base;
        evt = event;
        org.fenlario.header.HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(final ErrorCode errCode,final Map data) { org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this); org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this,new org.fenlario.aliyun.network.vpn.PublishErrorHandleClosure(new Object[]{this,errCode,data})); }

    static final void handleInner(PublishErrorHandler flow,ErrorCode errCode,Map data) {
        // The error has to be set before publish so that the published event carries the failure.
        flow.evt.setError(errCode);
        flow.base.bus.publish(flow.evt);
    }
}
