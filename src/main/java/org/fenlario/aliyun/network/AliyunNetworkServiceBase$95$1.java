/*
 * Handles the reply to the connect-router-interface message sent by the flow in
 * AliyunNetworkServiceBase$95. On success it persists both interface records and places them in
 * the flow data before moving the flow on. On failure it fails the flow. The constructor registers
 * the callback with the thread-context aspect, and run routes the reply through the async-backup
 * around advice, which ends in run_aroundBody0.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.VirtualRouterInterfaceVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class AliyunNetworkServiceBase$95$1 extends CloudBusCallBack {
    final AliyunNetworkServiceBase$95 flow;
    private final VirtualRouterInterfaceVO vo1;
    private final VirtualRouterInterfaceVO vo2;
    /**
     * Shared flow data map; the vo1 and vo2 entries written here are what the workflow's done
     * handler reads to build the event.
     */
    private final Map data;
    private final FlowTrigger trigger;

    AliyunNetworkServiceBase$95$1(AliyunNetworkServiceBase$95 flow, AsyncBackup backup, AsyncBackup[] backups, VirtualRouterInterfaceVO vo1, VirtualRouterInterfaceVO vo2, Map data, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.vo1 = vo1;
        this.vo2 = vo2;
        this.data = data;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect asynAspect = AsyncBackupAspect.aspectOf();
        Object[] objArray = new Object[]{this, reply};
        // The advice gets the receiver and the reply packed in one array; the closure unpacks them
        // and calls run_aroundBody0.
        asynAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new AliyunNetworkServiceBase$95$1$AjcClosure1(objArray));
    }

    static final void run_aroundBody0(AliyunNetworkServiceBase$95$1 self, MessageReply reply) {
        if (reply.isSuccess()) {
            // Both records are persisted before trigger.next(), so later steps see stored rows;
            // vo1 now carries vo2's uuid as its opposite interface.
            self.flow.base.dbf.persistAndRefresh(self.vo1);
            self.flow.base.dbf.persistAndRefresh(self.vo2);
            self.data.put("vo1", self.vo1);
            self.data.put("vo2", self.vo2);
            self.trigger.next();
        } else {
            // An unsuccessful reply stops the flow with the reply's error, and nothing is
            // persisted or written to data.
            self.trigger.fail(reply.getError());
        }
    }
}
