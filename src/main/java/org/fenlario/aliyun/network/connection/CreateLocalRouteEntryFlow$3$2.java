/*
 * Reply handler for a route-entry deletion, done directly in run with no aspect calls. A failed
 * reply is logged as a warning and a successful one at debug level with the entry uuid. In both
 * cases the rollback continues, so a failed deletion does not block the remaining rollback steps.
 */
package org.fenlario.aliyun.network.connection;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.message.MessageReply;
import org.fenlario.vrouterRoute.VRouterRouteEntryDeletionMsg;

class CreateLocalRouteEntryFlow$3$2 extends CloudBusCallBack {
	final /* synthetic */ CreateLocalRouteEntryFlow$3 this$1;
	final /* synthetic */ VRouterRouteEntryDeletionMsg val$demsg;
	final /* synthetic */ FlowRollback val$trigger;

	CreateLocalRouteEntryFlow$3$2(CreateLocalRouteEntryFlow$3 outer,
			AsyncBackup asyncbackup, AsyncBackup[] refs, VRouterRouteEntryDeletionMsg demsg,
			FlowRollback rollback) {
		super(asyncbackup, refs);
		this.this$1 = outer;
		this.val$demsg = demsg;
		this.val$trigger = rollback;
	}

	public void run(MessageReply reply) {
		if (!reply.isSuccess()) {
			CreateLocalRouteEntryFlow.logger.warn(reply.getError().toString());
		} else {
			CreateLocalRouteEntryFlow.logger.debug(String.format("delete VRouterRouteEntry[uuid:%s] success",
					new Object[] { this.val$demsg.getUuid() }));
		}
		this.val$trigger.rollback();
	}
}
