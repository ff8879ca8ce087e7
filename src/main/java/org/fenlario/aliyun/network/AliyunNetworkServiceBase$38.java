/*
 * Publishes the APICreateEcsSecurityGroupRuleRemoteEvent it was built with once a flow signals
 * done. handle sets the thread context, then packs itself and the data map into an argument array
 * for the async-backup around advice, which reaches handle_aroundBody0. The data map is carried
 * along but never read.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.group.APICreateEcsSecurityGroupRuleRemoteEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class AliyunNetworkServiceBase$38 extends FlowDoneHandler {

    final AliyunNetworkServiceBase service;
    /**
     * The event to publish, fixed at construction so the done step needs nothing beyond this
     * object.
     */
    private final APICreateEcsSecurityGroupRuleRemoteEvent evt;

    AliyunNetworkServiceBase$38(AliyunNetworkServiceBase service, AsyncBackup backup, AsyncBackup[] backups,
            APICreateEcsSecurityGroupRuleRemoteEvent event) {
        super(backup, backups);
        this.service = service;
        this.evt = event;
        // Runs the thread-context aspect's after advice last, once the service and event fields
        // are already assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(Map data) {
        // The thread-context before advice has to run ahead of the around advice, so the context
        // is in place when the body publishes.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        // the actual body runs in handle_aroundBody0, invoked through the closure
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this,
                new AliyunNetworkServiceBase$38$AjcClosure1(args));
    }

    /**
     * Sends the event as it stands; unlike the error handler, it sets no error on it first.
     */
    static final void handle_aroundBody0(AliyunNetworkServiceBase$38 self, Map data) {
        self.service.bus.publish(self.evt);
    }
}
