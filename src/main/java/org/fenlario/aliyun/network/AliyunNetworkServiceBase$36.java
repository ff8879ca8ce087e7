/*
 * Error handler for the security-group rule sync flow: it puts the flow's error code on the API
 * event and publishes that event. handle sets the thread context and packs the handler, error and
 * data into an array. It then gives an AliyunNetworkServiceBase$36$AjcClosure1 to the async-backup
 * aspect, which runs handle_aroundBody0.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.group.APISyncEcsSecurityGroupRuleFromRemoteEvent;
import org.fenlario.header.aliyun.network.group.APISyncEcsSecurityGroupRuleFromRemoteMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$36 extends FlowErrorHandler {
    final AliyunNetworkServiceBase base;
    /**
     * Read by AliyunNetworkServiceBase$36$1 for the group uuid and the caller's session.
     */
    APISyncEcsSecurityGroupRuleFromRemoteMsg msg;
    final APISyncEcsSecurityGroupRuleFromRemoteEvent evt;

    AliyunNetworkServiceBase$36(AliyunNetworkServiceBase base, AsyncBackup backup,
            AsyncBackup[] backups, APISyncEcsSecurityGroupRuleFromRemoteEvent event) {
        super(backup, backups);
        this.base = base;
        evt = event;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        // the body runs through the thread-context and async-backup aspects
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 is the handler, slot 1 the error code and slot 2 the data map, matching the
        // indexes the closure reads.
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = errCode;
        args[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this,
                new AliyunNetworkServiceBase$36$AjcClosure1(args));
    }

    static final void handle_aroundBody0(AliyunNetworkServiceBase$36 handler, ErrorCode errCode, Map data) {
        // The error is set before publishing, so subscribers receive an event already marked as
        // failed.
        handler.evt.setError(errCode);
        handler.base.bus.publish(handler.evt);
    }

}
