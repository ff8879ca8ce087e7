/*
 * Success handler for the router-interface-pair workflow. It turns the vo1 and vo2 records from
 * the flow data into inventories on the event, publishes the event on the bus, and reports success
 * to the caller's completion. The constructor registers the handler with the thread-context
 * aspect, and handle passes through the thread-context and async-backup aspects before reaching
 * handle_aroundBody0.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.APICreateRouterInterfacePairRemoteEvent;
import org.fenlario.header.aliyun.network.connection.VirtualRouterInterfaceInventory;
import org.fenlario.header.aliyun.network.connection.VirtualRouterInterfaceVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class AliyunNetworkServiceBase$96
extends FlowDoneHandler {
    final AliyunNetworkServiceBase base;
    private final APICreateRouterInterfacePairRemoteEvent evt;
    private final Completion completion;

    AliyunNetworkServiceBase$96(AliyunNetworkServiceBase base, AsyncBackup backup, AsyncBackup[] backups, APICreateRouterInterfacePairRemoteEvent event, Completion completion) {
        super(backup, backups);
        this.base = base;
        this.evt = event;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect asynAspect = AsyncBackupAspect.aspectOf();
        Object[] objArray = new Object[]{this, data};
        asynAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, new AliyunNetworkServiceBase$96$AjcClosure1(objArray));
    }

    static final void handle_aroundBody0(AliyunNetworkServiceBase$96 self, Map data) {
        // Both inventories are set before publishing, so subscribers see the full pair.
        // completion.success() runs only after publish returns.
        self.evt.setInventory1(VirtualRouterInterfaceInventory.valueOf((VirtualRouterInterfaceVO)data.get("vo1")));
        self.evt.setInventory2(VirtualRouterInterfaceInventory.valueOf((VirtualRouterInterfaceVO)data.get("vo2")));
        self.base.bus.publish(self.evt);
        self.completion.success();
    }
}
