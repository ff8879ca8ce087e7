/*
 * Creates the local record for a VPC once the remote create request from CreateEcsVpcFlow replies.
 * On success it saves the record, links it to the caller's account and fills the API event's
 * inventory. It then puts the record under "vpc" in the shared flow data and advances the chain.
 * On failure it fails the chain with the reply's error.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.network.vpc.APICreateEcsVpcRemoteEvent;
import org.fenlario.header.aliyun.network.vpc.APICreateEcsVpcRemoteMsg;
import org.fenlario.header.aliyun.network.vpc.CreateEcsVpcReply;
import org.fenlario.header.aliyun.network.vpc.EcsVpcInventory;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class CreateEcsVpcCallback extends CloudBusCallBack {
    final CreateEcsVpcFlow flow;

    private final APICreateEcsVpcRemoteMsg msg;
    private final APICreateEcsVpcRemoteEvent evt;
    /**
     * Shared flow data; the "vpc" entry written here is read by SyncEcsVrouterFlow and by
     * CreateEcsVpcFlow's rollback.
     */
    private final Map data;
    private final FlowTrigger trigger;

    CreateEcsVpcCallback(CreateEcsVpcFlow flow, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, APICreateEcsVpcRemoteMsg msg, APICreateEcsVpcRemoteEvent event, Map data, FlowTrigger trigger) {
        super(asyncBackup, asyncBackups);
        this.flow = flow;
        this.msg = msg;
        this.evt = event;
        this.data = data;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            CreateEcsVpcReply createReply = reply.castReply();

            EcsVpcVO evo = new EcsVpcVO();
            evo.setUuid(Platform.getUuid());
            evo.setEcsVpcId(createReply.getVpcId());
            evo.setName(msg.getName());
            evo.setDescription(msg.getDescription());
            evo.setCidrBlock(msg.getCidrBlock());
            evo.setStatus("Available");
            evo.setDataCenterUuid(msg.getDataCenterUuid());
            // The router id from the create reply is kept on the record so SyncEcsVrouterFlow can
            // ask for that router.
            evo.setvRouterId(createReply.getVrouterId());

            flow.service.dbf.persistAndRefresh(evo);

            flow.service.acmgr.createAccountResourceRef(msg.getSession().getAccountUuid(), evo.getUuid(), EcsVpcVO.class);

            evt.setInventory(EcsVpcInventory.valueOf(evo));
            // Stored only after the record is persisted, so rollback sends a remote delete only
            // when a local record exists.
            data.put("vpc", evo);
            trigger.next();
        } else {
            trigger.fail(reply.getError());
        }
    }


}
