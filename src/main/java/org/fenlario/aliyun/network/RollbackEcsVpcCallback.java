/*
 * Handles the reply to the VPC delete sent while rolling back CreateEcsVpcFlow. The local VPC
 * record is removed only if the remote delete succeeded, and the rollback continues in every case.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.message.MessageReply;

class RollbackEcsVpcCallback extends CloudBusCallBack {
    final CreateEcsVpcFlow flow;

    private final EcsVpcVO evo;
    private final FlowRollback trigger;

    RollbackEcsVpcCallback(CreateEcsVpcFlow flow, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, EcsVpcVO vo, FlowRollback trigger) {
        super(asyncBackup, asyncBackups);
        this.flow = flow;
        this.evo = vo;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            flow.service.dbf.remove(evo);
        }

        // Called even on failure so the rest of the chain's rollback still runs.
        trigger.rollback();
    }
}
