/*
 * Handles the reply to the rule-create request sent by AliyunNetworkServiceBase$37. On success it
 * builds a local rule row from the API message, persists it, records the caller's account as
 * owner, and sets its inventory on the event before advancing the trigger. On failure it fails the
 * trigger with the reply's error. run goes through the thread-context and async-backup aspects via
 * AliyunNetworkServiceBase$37$1$AjcClosure1, which ends in run_aroundBody0.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.group.APICreateEcsSecurityGroupRuleRemoteEvent;
import org.fenlario.header.aliyun.network.group.APICreateEcsSecurityGroupRuleRemoteMsg;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupRuleInventory;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupRuleVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class AliyunNetworkServiceBase$37$1 extends CloudBusCallBack {
    final AliyunNetworkServiceBase$37 flow;
    private final APICreateEcsSecurityGroupRuleRemoteMsg msg;
    private final APICreateEcsSecurityGroupRuleRemoteEvent evt;
    private final FlowTrigger trigger;

    public void run(MessageReply reply) {
        // the body runs through the thread-context and async-backup aspects
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new AliyunNetworkServiceBase$37$1$AjcClosure1(args));
    }

    static final void run_aroundBody0(AliyunNetworkServiceBase$37$1 callback, MessageReply reply) {
        if (reply.isSuccess()) {
            // The row is filled from the request, not the reply; the reply is checked only for
            // success.
            EcsSecurityGroupRuleVO rvo = new EcsSecurityGroupRuleVO();
            // The local row gets a freshly generated uuid of its own.
            rvo.setUuid(Platform.getUuid());
            rvo.setEcsSecurityGroupUuid(callback.msg.getGroupUuid());
            rvo.setCidrIp(callback.msg.getCidr());
            rvo.setDescription(callback.msg.getDescription());
            rvo.setDirection(callback.msg.getDirection());
            // The protocol is upper-cased as in the request property, so tcp is stored as TCP,
            // matching what was sent.
            rvo.setProtocol(callback.msg.getProtocol().toUpperCase());
            rvo.setPolicy(callback.msg.getPolicy());
            rvo.setPortRange(callback.msg.getPortRange());
            rvo.setNicType(callback.msg.getNictype());
            // Priority is converted with toString, so a priority of 1 is stored as the string "1",
            // matching the property sent.
            rvo.setPriority(callback.msg.getPriority().toString());
            
            callback.flow.base.dbf.persistAndRefresh(rvo);
            callback.flow.base.acmgr.createAccountResourceRef(callback.msg.getSession().getAccountUuid(), rvo.getUuid(),
                    EcsSecurityGroupRuleVO.class);
            // A single inventory is set here, whereas the sync callbacks append to a list.
            callback.evt.setInventory(EcsSecurityGroupRuleInventory.valueOf(rvo));
            callback.trigger.next();
        } else {
            callback.trigger.fail(reply.getError());
        }
    }

	AliyunNetworkServiceBase$37$1(AliyunNetworkServiceBase$37 flow, AsyncBackup backup, AsyncBackup[] backup2, APICreateEcsSecurityGroupRuleRemoteMsg msg, APICreateEcsSecurityGroupRuleRemoteEvent event, FlowTrigger trigger)
	{
		super(backup, backup2);
		this.flow = flow;
		this.msg = msg;
		this.evt = event;
		this.trigger = trigger;
		// Registered with the thread-context aspect only once every field is set.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

}
