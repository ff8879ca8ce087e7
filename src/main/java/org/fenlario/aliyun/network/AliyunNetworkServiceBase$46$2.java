/*
 * Handles a delete-vSwitch reply. The local EcsVSwitchVO is removed through the parent's database
 * facade only when the delete succeeded, and the rollback trigger is called afterwards whatever
 * the outcome.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.network.vpc.EcsVSwitchVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.message.MessageReply;

class AliyunNetworkServiceBase$46$2 extends CloudBusCallBack
{
    final EcsVSwitchVO svo;
    final FlowRollback trigger;
    final AliyunNetworkServiceBase$46 parent;

    AliyunNetworkServiceBase$46$2(AliyunNetworkServiceBase$46 parent, AsyncBackup backup, AsyncBackup[] backups, EcsVSwitchVO svo,
            FlowRollback trigger) {
        super(backup, backups);
        this.parent = parent;
        this.svo = svo;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            parent.base.dbf.remove(svo);
        }
        // Runs after a failed delete too, so the rollback keeps moving.
        trigger.rollback();
    }
}
