/*
 * Completes the rollback of VPC creation once the remote delete request returns. The local
 * EcsVpcVO is removed only if the remote side reports success, and the rollback chain continues in
 * both cases.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.message.MessageReply;

class AliyunNetworkServiceBase$52$2 extends CloudBusCallBack {
    final AliyunNetworkServiceBase$52 parent;
    final EcsVpcVO final$evo;
    final FlowRollback final$trigger;

    AliyunNetworkServiceBase$52$2(AliyunNetworkServiceBase$52 aliyunNetworkServiceBase$52, AsyncBackup backup, AsyncBackup[] backups, EcsVpcVO ecsVpcVO, FlowRollback flowRollback) {
        super(backup, backups);
        this.parent = aliyunNetworkServiceBase$52;
        this.final$evo = ecsVpcVO;
        this.final$trigger = flowRollback;
    }

    public void run(MessageReply reply) {
        // On failure the local row is kept, while rollback still proceeds.
        if (reply.isSuccess()) {
            this.parent.service.dbf.remove(this.final$evo);
        }
        this.final$trigger.rollback();
    }
}
