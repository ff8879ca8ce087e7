/*
 * Done handler of the VPC creation flow that publishes the prepared APICreateEcsVpcRemoteEvent on
 * the bus. handle sets the thread context and hands a closure over this handler and the flow data
 * to the async-backup aspect. handle_aroundBody0 then does the publish and does not read the data
 * map.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.vpc.APICreateEcsVpcRemoteEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class AliyunNetworkServiceBase$51 extends FlowDoneHandler {
    final AliyunNetworkServiceBase base;
    /**
     * Event published as given; this handler does not change it.
     */
    private final APICreateEcsVpcRemoteEvent final$evt;

    AliyunNetworkServiceBase$51(AliyunNetworkServiceBase aliyunNetworkServiceBase, AsyncBackup backup, AsyncBackup[] backups, APICreateEcsVpcRemoteEvent aPICreateEcsVpcRemoteEvent) {
        super(backup, backups);
        this.base = aliyunNetworkServiceBase;
        this.final$evt = aPICreateEcsVpcRemoteEvent;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, new AliyunNetworkServiceBase$51$AjcClosure1(new Object[]{this, data}));
    }

    static final void handle_aroundBody0(AliyunNetworkServiceBase$51 handler, Map data) {
        handler.base.bus.publish(handler.final$evt);
    }
}
