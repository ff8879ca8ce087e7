/*
 * Rollback-side reply handler: on a successful reply it removes the given interface record through
 * the base service's accessor, then always continues the rollback.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.network.connection.VirtualRouterInterfaceVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.message.MessageReply;

class AliyunNetworkServiceBase$95$2
extends CloudBusCallBack {
    final VirtualRouterInterfaceVO vo;
    final FlowRollback trigger;
    final AliyunNetworkServiceBase$95 flow;

    AliyunNetworkServiceBase$95$2(AliyunNetworkServiceBase$95 flow, AsyncBackup backup, AsyncBackup[] backups, VirtualRouterInterfaceVO vo, FlowRollback trigger) {
        super(backup, backups);
        this.flow = flow;
        this.vo = vo;
        this.trigger = trigger;
    }

    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            AliyunNetworkServiceBase._access$500(this.flow.base).remove(this.vo);
        }
        // Rollback goes on whether or not the reply succeeded, so a failed removal does not block
        // the remaining rollback steps.
        this.trigger.rollback();
    }
}
