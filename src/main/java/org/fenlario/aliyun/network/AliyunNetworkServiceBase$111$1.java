/*
 * Bus callback for the route-entry creation reply inside a flow step. On success it copies the
 * returned inventory onto the event of the enclosing error handler and advances the trigger. On
 * failure it fails the trigger with the reply's error. No thread-context or async-backup advice is
 * applied here.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.network.vpc.CreateAliyunVpcRouteEntryInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class AliyunNetworkServiceBase$111$1 extends CloudBusCallBack {
	final FlowTrigger trigger;
	final AliyunNetworkServiceBase$111 outer;
	AliyunNetworkServiceBase$111$1(AliyunNetworkServiceBase$111 paramAnonymous1, AsyncBackup paramNest, AsyncBackup[] paramArrayOfAsyncBackup, FlowTrigger paramFlowTrigger) {
		super(paramNest, paramArrayOfAsyncBackup);
		this.outer = paramAnonymous1;
		this.trigger = paramFlowTrigger;
	}
	
	public void run(MessageReply reply) {
		if (reply.isSuccess()) {
			CreateAliyunVpcRouteEntryInnerReply rly = (CreateAliyunVpcRouteEntryInnerReply) reply.castReply();
			// Reaches the event through outer.evt, which is why that field in
			// AliyunNetworkServiceBase$111 is not private.
			outer.evt.setInventory(rly.getInventory());
			// Called only after the inventory is stored, so later handlers see it on the event.
			trigger.next();
		} else {
			trigger.fail(reply.getError());
		}
	}
}
