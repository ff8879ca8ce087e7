/*
 * Completes ModifyVrouterNameFlow: once the remote rename succeeds it copies the requested name
 * onto the local router record, saves it and advances the chain. A failed reply fails the chain
 * and leaves the local name unchanged.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.network.vpc.APICreateEcsVpcRemoteMsg;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouterVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class ModifyVrouterNameCallback extends CloudBusCallBack {
    final ModifyVrouterNameFlow flow;

    private final VpcVirtualRouterVO vo;
    private final APICreateEcsVpcRemoteMsg msg;
    private final FlowTrigger trigger;

    ModifyVrouterNameCallback(ModifyVrouterNameFlow flow, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, VpcVirtualRouterVO vo, APICreateEcsVpcRemoteMsg msg, FlowTrigger trigger) {
        super(asyncBackup, asyncBackups);
        this.flow = flow;
        this.vo = vo;
        this.msg = msg;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            // The local name changes only after the remote side confirms the rename, keeping both
            // in step.
            vo.setName(msg.getvRouterName());
            flow.service.dbf.updateAndRefresh(vo);
            trigger.next();
        } else {
            trigger.fail(reply.getError());
        }
    }
}
