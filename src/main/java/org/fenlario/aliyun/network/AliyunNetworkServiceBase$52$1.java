/*
 * Handles the reply to the remote VPC creation request. On success it builds an EcsVpcVO from the
 * remote VPC and router ids, plus the name, description, CIDR block and data center from the API
 * message, and saves it with status "Available". It then links the VPC to the requesting account
 * and sets its inventory on the enclosing step's event. Last, it stores the VPC under "vpc" in the
 * flow data before continuing. On failure the flow fails with the reply's error.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.network.vpc.APICreateEcsVpcRemoteMsg;
import org.fenlario.header.aliyun.network.vpc.CreateEcsVpcReply;
import org.fenlario.header.aliyun.network.vpc.EcsVpcInventory;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class AliyunNetworkServiceBase$52$1 extends CloudBusCallBack {
    final AliyunNetworkServiceBase$52 parent;
    final APICreateEcsVpcRemoteMsg final$msg;
    final Map final$data;
    final FlowTrigger final$trigger;

    AliyunNetworkServiceBase$52$1(AliyunNetworkServiceBase$52 aliyunNetworkServiceBase$52, AsyncBackup backup, AsyncBackup[] backups, APICreateEcsVpcRemoteMsg msg, Map map, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.parent = aliyunNetworkServiceBase$52;
        this.final$msg = msg;
        this.final$data = map;
        this.final$trigger = flowTrigger;
    }

    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            CreateEcsVpcReply rly = (CreateEcsVpcReply) reply.castReply();
            EcsVpcVO evo = new EcsVpcVO();
            evo.setUuid(Platform.getUuid());
            evo.setEcsVpcId(rly.getVpcId());
            evo.setName(this.final$msg.getName());
            evo.setDescription(this.final$msg.getDescription());
            evo.setCidrBlock(this.final$msg.getCidrBlock());
            // The status is set directly to "Available" rather than read from the reply.
            evo.setStatus("Available");
            evo.setDataCenterUuid(this.final$msg.getDataCenterUuid());
            evo.setvRouterId(rly.getVrouterId());
            this.parent.service.dbf.persistAndRefresh(evo);
            this.parent.service.acmgr.createAccountResourceRef(this.final$msg.getSession().getAccountUuid(), evo.getUuid(), EcsVpcVO.class);
            // The event carries the inventory of the row just saved, including the uuid assigned
            // here.
            this.parent.evt.setInventory(EcsVpcInventory.valueOf(evo));
            // Stored for later steps of the same flow; it must be put before next().
            this.final$data.put("vpc", evo);
            this.final$trigger.next();
            return;
        }
        this.final$trigger.fail(reply.getError());
    }
}
