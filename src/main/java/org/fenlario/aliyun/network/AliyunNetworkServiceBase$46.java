/*
 * Handles failure of the vSwitch-creation flow chain: it stores the error code on the shared API
 * event and publishes the event. handle sets the thread context, packs this, the error code and
 * data into a closure, and lets the async backup aspect run handle_aroundBody0. base is also read
 * by the $46$1 and $46$2 callbacks, while event and msg are read by $46$1.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.vpc.APICreateEcsVSwitchRemoteEvent;
import org.fenlario.header.aliyun.network.vpc.APICreateEcsVSwitchRemoteMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$46 extends FlowErrorHandler
{
    final AliyunNetworkServiceBase base;
    final APICreateEcsVSwitchRemoteEvent event;
    // read by AliyunNetworkServiceBase$46$1
    APICreateEcsVSwitchRemoteMsg msg;

    AliyunNetworkServiceBase$46(AliyunNetworkServiceBase base, AsyncBackup backup, AsyncBackup[] backups,
            APICreateEcsVSwitchRemoteEvent event) {
        super(backup, backups);
        this.base = base;
        this.event = event;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

	@Override
	public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        // the handler body runs inside the async backup aspect
        Object[] args = new Object[]{this, errCode, data};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this,
                new AliyunNetworkServiceBase$46$AjcClosure1(args));
    }

    static final void handle_aroundBody0(AliyunNetworkServiceBase$46 self, ErrorCode errCode, Map data) {
        // The error is set before publishing, so the published event carries the failure instead
        // of an inventory.
        self.event.setError(errCode);
        self.base.bus.publish(self.event);
    }
}
