/*
 * Handles one route-entry reply for one border router inside the While loop of
 * DescribeVirtualRouteEntryForVBRFlow. A failure is stored in the flow's err field; a success is
 * converted through addVRE using the router's uuid and the vbr type. In both cases the iteration
 * is completed, so the loop always reaches its final completion.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterVO;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVirtualRouteEntryReply;
import org.fenlario.header.aliyun.network.vrouter.VRouterType;
import org.fenlario.header.core.workflow.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class VrouteEntrySyncCallBack extends CloudBusCallBack {

    private final VirtualBorderRouterVO vbr;
    private final WhileCompletion completion;

    private static void handleReply(VrouteEntrySyncCallBack self, MessageReply reply){
        if(!reply.isSuccess()){
            self.flow.err = reply.getError();
        }else{
            self.flow.addVRE((SyncAliyunVirtualRouteEntryReply) reply, self.vbr.getUuid(),VRouterType.vbr.toString());
        }
        // Called on both paths; skipping it on failure would leave the While loop waiting and the
        // flow would never finish.
        self.completion.done();
    }

    @Override
    public void run(MessageReply reply) {
        handleReply(this, reply);
    }
    
    VrouteEntrySyncCallBack(DescribeVirtualRouteEntryForVBRFlow flow, VirtualBorderRouterVO vbr, WhileCompletion completion){
        super(completion);
        this.flow = flow;
        this.vbr = vbr;
        this.completion = completion;
    }

    final DescribeVirtualRouteEntryForVBRFlow flow;
}
