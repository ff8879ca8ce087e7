/*
 * Flow-done handler for the security-group rule sync flow; it publishes the API event, which by
 * then holds the inventories added by the sync callback. handle first sets the thread context. It
 * then hands an AliyunNetworkServiceBase$35$AjcClosure1 to the async-backup aspect, and that
 * closure runs handle_aroundBody0.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.group.APISyncEcsSecurityGroupRuleFromRemoteEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class AliyunNetworkServiceBase$35 extends FlowDoneHandler {
    final AliyunNetworkServiceBase base;
    private final APISyncEcsSecurityGroupRuleFromRemoteEvent evt;

    AliyunNetworkServiceBase$35(AliyunNetworkServiceBase base, AsyncBackup backup,
            AsyncBackup[] backups, APISyncEcsSecurityGroupRuleFromRemoteEvent event) {
        super(backup, backups);
        this.base = base;
        evt = event;
        // Runs after the fields are assigned, so the thread-context aspect sees the finished
        // handler.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        // the body runs through the thread-context and async-backup aspects
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 is the handler and slot 1 the data map; the closure reads the map back from state
        // index 1.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this,
                new AliyunNetworkServiceBase$35$AjcClosure1(args));
    }

    static final void handle_aroundBody0(AliyunNetworkServiceBase$35 handler, Map data) {
        // Publishing is the only action, and the data map is not read.
        handler.base.bus.publish(handler.evt);
    }

}
