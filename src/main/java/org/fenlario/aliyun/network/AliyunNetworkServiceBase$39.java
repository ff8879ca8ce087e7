/*
 * Error handler for the security-group-rule creation event: it stamps the error onto the event and
 * publishes it on the service's bus. handle sets the thread context, packs itself, the error code
 * and the data map into a three-slot array, and runs the async-backup around advice with
 * AliyunNetworkServiceBase$39$AjcClosure1, which calls handle_aroundBody0.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.group.APICreateEcsSecurityGroupRuleRemoteEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$39 extends FlowErrorHandler {

    final AliyunNetworkServiceBase service;
    /**
     * Shared with the reply callback AliyunNetworkServiceBase$39$1, which sets the created rule's
     * inventory on this same event.
     */
    final APICreateEcsSecurityGroupRuleRemoteEvent evt;

    AliyunNetworkServiceBase$39(AliyunNetworkServiceBase service, AsyncBackup backup, AsyncBackup[] backups,
            APICreateEcsSecurityGroupRuleRemoteEvent event) {
        super(backup, backups);
        this.service = service;
        this.evt = event;
        // Runs last in the constructor, after both fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot order is 0 handler, 1 error code, 2 data, and the closure reads it in that order.
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = errCode;
        args[2] = data;
        // the actual body runs in handle_aroundBody0, invoked through the closure
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this,
                new AliyunNetworkServiceBase$39$AjcClosure1(args));
    }

    static final void handle_aroundBody0(AliyunNetworkServiceBase$39 self, ErrorCode errCode, Map data) {
        // The error must be set before publishing; otherwise subscribers would receive the event
        // without it.
        self.evt.setError(errCode);
        self.service.bus.publish(self.evt);
    }
}
