/*
 * Completes SyncEcsVrouterFlow by turning the first router in the sync reply into a local router
 * record tied to the VPC record. It links that record to the caller's account and stores it under
 * "vrouter" in the shared flow data for ModifyVrouterNameFlow and for rollback. A failed reply
 * fails the chain.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.network.vpc.APICreateEcsVpcRemoteMsg;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.aliyun.network.vrouter.AliyunVirtualRouterProperty;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVirtualRouterReply;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouterVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class SyncEcsVrouterCallback extends CloudBusCallBack {
    final SyncEcsVrouterFlow flow;

    private final EcsVpcVO evo;
    private final APICreateEcsVpcRemoteMsg msg;
    private final Map data;
    private final FlowTrigger trigger;

    SyncEcsVrouterCallback(SyncEcsVrouterFlow flow, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, EcsVpcVO vo, APICreateEcsVpcRemoteMsg msg, Map data, FlowTrigger trigger) {
        super(asyncBackup, asyncBackups);
        this.flow = flow;
        this.evo = vo;
        this.msg = msg;
        this.data = data;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            SyncAliyunVirtualRouterReply syncReply = reply.castReply();
            // Only the first router in the reply is used; the reply must list at least one.
            AliyunVirtualRouterProperty property = syncReply.getVrs().get(0);
            VpcVirtualRouterVO vrvo = new VpcVirtualRouterVO();
            vrvo.setUuid(Platform.getUuid());
            // Links the router to the local VPC record's uuid, not to the remote VPC id.
            vrvo.setVpcUuid(evo.getUuid());
            vrvo.setDescription(property.getDescription());
            vrvo.setVrId(property.getVrId());
            vrvo.setName(property.getvRouterName());
            // The instance returned by persistAndRefresh replaces the local one, so the uuid and
            // the data entry below come from it.
            vrvo = flow.service.dbf.persistAndRefresh(vrvo);

            flow.service.acmgr.createAccountResourceRef(msg.getSession().getAccountUuid(), vrvo.getUuid(), VpcVirtualRouterVO.class);

            data.put("vrouter", vrvo);
            trigger.next();
        } else {
            trigger.fail(reply.getError());
        }
    }


}
