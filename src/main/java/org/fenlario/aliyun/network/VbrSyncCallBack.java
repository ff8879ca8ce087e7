/*
 * Handles the reply to the border-router sync message sent by DescribeVirtualBorderRouterFlow and
 * then advances or fails that flow's trigger. It is built with the flow, data center, data map and
 * trigger. On success the routers are converted into the flow's list, tagged with the data center
 * uuid and published in the data map.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.network.connection.SyncVirtualBorderRouterReply;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.message.MessageReply;

class VbrSyncCallBack extends CloudBusCallBack {
    private final DataCenterVO vo;
    private final Map data;
    private final FlowTrigger trigger;

    private static void handleReply(VbrSyncCallBack self, MessageReply reply) {
        if(reply.isSuccess()){
            self.flow.addVBR((SyncVirtualBorderRouterReply) reply, self.vo.getUuid());
            // The data map holds the flow's own list, so it includes every router added so far,
            // not a copy.
            self.data.put("aliyun.virtual.border_router", self.flow.vbrvos);
            self.trigger.next();
        } else {
            self.trigger.fail(reply.getError());
        }
    }

    @Override
    public void run(MessageReply reply) {
        handleReply(this, reply);
    }

    VbrSyncCallBack(DescribeVirtualBorderRouterFlow flow, DataCenterVO vo, Map data, FlowTrigger trigger){
        super(trigger);
        this.flow = flow;
        this.vo = vo;
        this.data = data;
        this.trigger = trigger;
    }

    final DescribeVirtualBorderRouterFlow flow;
}
