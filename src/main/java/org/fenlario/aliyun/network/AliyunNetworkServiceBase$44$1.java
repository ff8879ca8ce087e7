/*
 * Handles the reply to the create-vSwitch message that the flow's run step sends. A failed reply
 * fails the flow trigger. A successful one becomes a persisted EcsVSwitchVO, built from the
 * original API message plus the vSwitch id in the reply, and linked to the caller's account. The
 * VO is stored in the flow data under "vswitch" for the rollback step and set on the API event as
 * its inventory before the flow advances. The body is not run directly from run but passes through
 * the async backup aspect via a closure.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.vpc.APICreateEcsVSwitchRemoteEvent;
import org.fenlario.header.aliyun.network.vpc.APICreateEcsVSwitchRemoteMsg;
import org.fenlario.header.aliyun.network.vpc.CreateEcsVSwitchReply;
import org.fenlario.header.aliyun.network.vpc.EcsVSwitchInventory;
import org.fenlario.header.aliyun.network.vpc.EcsVSwitchVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.utils.network.NetworkUtils;

class AliyunNetworkServiceBase$44$1 extends CloudBusCallBack
{
    final AliyunNetworkServiceBase$44 parent;
    private final APICreateEcsVSwitchRemoteMsg msg;
    private final Map data;
    private final APICreateEcsVSwitchRemoteEvent event;
    private final FlowTrigger trigger;

    AliyunNetworkServiceBase$44$1(AliyunNetworkServiceBase$44 parent, AsyncBackup backup, AsyncBackup[] backups,
            APICreateEcsVSwitchRemoteMsg msg, Map data, APICreateEcsVSwitchRemoteEvent event, FlowTrigger trigger) {
        // The flow passes its own FlowTrigger as the backup handed to CloudBusCallBack.
        super(backup, backups);
        this.parent = parent;
        this.msg = msg;
        this.data = data;
        this.event = event;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(final MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the callback body runs inside the async backup aspect
        Object[] args = new Object[]{this, reply};
        // args holds this at index 0 and the reply at index 1, which is the order the closure
        // reads them in.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new AliyunNetworkServiceBase$44$1$AjcClosure1(args));
    }

    static final void run_aroundBody0(AliyunNetworkServiceBase$44$1 self, MessageReply reply) {
        // On failure nothing is persisted, so a later rollback of this flow finds no "vswitch"
        // entry and only calls trigger.rollback.
        if (!reply.isSuccess()) {
            self.trigger.fail(reply.getError());
            return;
        }

        CreateEcsVSwitchReply replyc = reply.castReply();

        EcsVSwitchVO svo = new EcsVSwitchVO();
        svo.setUuid(Platform.getUuid());
        svo.setEcsVpcUuid(self.msg.getVpcUuid());
        svo.setIdentityZoneUuid(self.msg.getIdentityZoneUuid());
        svo.setName(self.msg.getName());
        svo.setDescription(self.msg.getDescription());
        svo.setCidrBlock(self.msg.getCidrBlock());
        // The available count comes from NetworkUtils.getTotalIpInCidr applied to the requested
        // CIDR, not from a figure in the reply.
        svo.setAvailableIpAddressCount(NetworkUtils.getTotalIpInCidr(self.msg.getCidrBlock()));
        svo.setvSwitchId(replyc.getvSwitchId());
        svo.setStatus("Available");

        // The row is persisted before the data entry is made, so once "vswitch" is present there
        // is a stored VO for rollback to remove.
        self.parent.base.dbf.persistAndRefresh(svo);
        self.parent.base.acmgr.createAccountResourceRef(self.msg.getSession().getAccountUuid(), svo.getUuid(), EcsVSwitchVO.class);
        // "vswitch" is the key the flow's rollback reads.
        self.data.put("vswitch", svo);

        self.event.setInventory(EcsVSwitchInventory.valueOf(svo));
        // Advances only after the inventory is set, so later steps and the done handler see it on
        // the event.
        self.trigger.next();
    }
}
