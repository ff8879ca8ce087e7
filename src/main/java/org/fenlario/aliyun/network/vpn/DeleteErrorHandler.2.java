/*
 * Error handler for the deletion flow. It stores the failing ErrorCode on the prepared local event
 * and publishes that event on the bus, so listeners receive the failure as the event's error.
 * handle sets thread context and passes through AsyncBackupAspect before reaching the body.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcVpnConnectionLocalEvent;

class DeleteErrorHandler extends FlowErrorHandler {

    final AliyunVpcVpnBase base;

    /**
     * Event prepared by the caller; this handler only adds the error code before publishing it.
     */
    private final APIDeleteVpcVpnConnectionLocalEvent evt;

    DeleteErrorHandler(AliyunVpcVpnBase base, AsyncBackup thiz, AsyncBackup[] backups, APIDeleteVpcVpnConnectionLocalEvent evt) {
        super(thiz, backups);
        this.base = base;
        this.evt = evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // Woven dispatch: the aspect wraps the actual body in handle_aroundBody0.
    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        // The closure fixes the layout: handler at 0, error code at 1, data map at 2.
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = errCode;
        args[2] = data;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this,
                new DeleteErrorHandler$AjcClosure1(args));
    }

    static final void handle_aroundBody0(DeleteErrorHandler handler, ErrorCode errCode, Map data) {
        // The error is set before publishing; otherwise the published event would not carry it.
        handler.evt.setError(errCode);
        handler.base.bus.publish(handler.evt);
    }
}
