/*
 * Error handler for a workflow: when the flow fails, it stores the ErrorCode on an
 * APIDeleteEcsSecurityGroupRuleRemoteEvent and publishes that event on the base service's bus.
 * handle first runs the SetThreadContextAspect before-advice. It then packs itself, the error and
 * the flow data into an array and gives AsyncBackupAspect's around-advice a closure over that
 * array. handle_aroundBody0 holds the body that does the real work.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.group.APIDeleteEcsSecurityGroupRuleRemoteEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$56 extends FlowErrorHandler {
    AliyunNetworkServiceBase$56(AliyunNetworkServiceBase base, AsyncBackup backup, AsyncBackup[] backups, APIDeleteEcsSecurityGroupRuleRemoteEvent evt) {
        super(backup, backups);
        this.base = base;
        this.evt = evt;
        // Called last, after base and evt are assigned, so the advice runs on a handler whose
        // fields are all set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode ex, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot order is fixed: index 0 is this handler, 1 the error code and 2 the flow data.
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = ex;
        args[2] = data;
        // the actual handling runs inside the AsyncBackup aspect via the closure
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this,
                new AliyunNetworkServiceBase$56$AjcClosure1(args));
    }

    /**
     * The error is set before publishing, so subscribers receive the event already carrying ex.
     * The data map is not read here.
     */
    static final void handle_aroundBody0(AliyunNetworkServiceBase$56 handler, ErrorCode ex, Map data) {
        handler.evt.setError(ex);
        handler.base.bus.publish(handler.evt);
    }

    final AliyunNetworkServiceBase base;
    private final APIDeleteEcsSecurityGroupRuleRemoteEvent evt;
}
