/*
 * Turns a create-vSwitch reply into a stored EcsVSwitchVO, reading the request fields, the event
 * and the database facade through its parent $46. On failure it fails the flow trigger. On success
 * it persists the VO, links it to the session's account, stores it under "vswitch" in the flow
 * data and sets it as the event inventory before calling trigger.next. The body runs directly in
 * run, with no aspect wrapping.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.network.vpc.CreateEcsVSwitchReply;
import org.fenlario.header.aliyun.network.vpc.EcsVSwitchInventory;
import org.fenlario.header.aliyun.network.vpc.EcsVSwitchVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.utils.network.NetworkUtils;

class AliyunNetworkServiceBase$46$1 extends CloudBusCallBack
{
    final Map data;
    final FlowTrigger trigger;
    final AliyunNetworkServiceBase$46 parent;

    AliyunNetworkServiceBase$46$1(AliyunNetworkServiceBase$46 parent, AsyncBackup backup, AsyncBackup[] backups, Map data,
            FlowTrigger trigger) {
        super(backup, backups);
        this.parent = parent;
        this.data = data;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            trigger.fail(reply.getError());
            return;
        }

        CreateEcsVSwitchReply replyc = reply.castReply();

        EcsVSwitchVO svo = new EcsVSwitchVO();
        svo.setUuid(Platform.getUuid());
        svo.setEcsVpcUuid(parent.msg.getVpcUuid());
        svo.setIdentityZoneUuid(parent.msg.getIdentityZoneUuid());
        svo.setName(parent.msg.getName());
        svo.setDescription(parent.msg.getDescription());
        svo.setCidrBlock(parent.msg.getCidrBlock());
        // The count is computed locally from the CIDR size rather than taken from the reply.
        svo.setAvailableIpAddressCount(NetworkUtils.getTotalIpInCidr(parent.msg.getCidrBlock()));
        svo.setvSwitchId(replyc.getvSwitchId());
        svo.setStatus("Available");

        parent.base.dbf.persistAndRefresh(svo);
        parent.base.acmgr.createAccountResourceRef(parent.msg.getSession().getAccountUuid(), svo.getUuid(), EcsVSwitchVO.class);
        // Same "vswitch" key that the rollback step looks up.
        data.put("vswitch", svo);

        parent.event.setInventory(EcsVSwitchInventory.valueOf(svo));
        trigger.next();
    }
}
