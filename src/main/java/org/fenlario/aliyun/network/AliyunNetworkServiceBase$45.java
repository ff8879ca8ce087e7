/*
 * Handles completion of the vSwitch-creation flow chain by publishing the API event, the same
 * event object whose inventory the create callback sets. handle only sets the thread context and
 * hands a closure holding this and data to the async backup aspect, which runs handle_aroundBody0.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.vpc.APICreateEcsVSwitchRemoteEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class AliyunNetworkServiceBase$45 extends FlowDoneHandler
{
    final AliyunNetworkServiceBase base;
    private final APICreateEcsVSwitchRemoteEvent event;

    AliyunNetworkServiceBase$45(AliyunNetworkServiceBase base, AsyncBackup backup, AsyncBackup[] backups,
            APICreateEcsVSwitchRemoteEvent event) {
        super(backup, backups);
        this.base = base;
        this.event = event;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

	@Override
	public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        // the handler body runs inside the async backup aspect
        Object[] args = new Object[]{this, data};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this,
                new AliyunNetworkServiceBase$45$AjcClosure1(args));
    }

    static final void handle_aroundBody0(AliyunNetworkServiceBase$45 self, Map data) {
        // The event is published with no error set, so it reports the created vSwitch inventory.
        self.base.bus.publish(self.event);
    }
}
