/*
 * Handles a failed flow for deleting a VPN gateway locally by writing the error code onto the
 * event held since construction and publishing that event on the owning base's bus. handle runs
 * the thread-context before advice first, then hands the body to the async-backup around advice
 * through a closure carrying the handler, the error code and the data map.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcVpnGatewayLocalEvent;

class AliyunVpcVpnBase$60 extends FlowErrorHandler {
    final AliyunVpcVpnBase base;
    private final APIDeleteVpcVpnGatewayLocalEvent evt;

    AliyunVpcVpnBase$60(AliyunVpcVpnBase base, AsyncBackup baseTarget, AsyncBackup[] targets, APIDeleteVpcVpnGatewayLocalEvent event) {
        super(baseTarget, targets);
        this.base = base;
        this.evt = event;
        // Runs the thread-context aspect's after advice on the new handler, so it is applied
        // before handle can be reached.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this, new AliyunVpcVpnBase$60$AjcClosure1(new Object[]{this, errCode, data}));
    }

    /**
     * This is the body the around advice proceeds into. The data map is not read, and the same
     * event instance is changed and published on every call.
     */
    static final void handle_aroundBody0(AliyunVpcVpnBase$60 handler, ErrorCode errCode, Map data) {
        handler.evt.setError(errCode);
        handler.base.bus.publish(handler.evt);
    }
}
