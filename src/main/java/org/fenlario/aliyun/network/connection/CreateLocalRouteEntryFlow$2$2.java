/*
 * Callback for the reply to the route-entry deletion message that
 * CreateLocalRouteEntryFlow$2.rollback sends. It logs the outcome and then lets the rollback
 * continue. Its work passes through the thread-context and async-backup aspects in the same way as
 * the creation callback.
 */
package org.fenlario.aliyun.network.connection;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.message.MessageReply;
import org.fenlario.vrouterRoute.VRouterRouteEntryDeletionMsg;

class CreateLocalRouteEntryFlow$2$2 extends CloudBusCallBack {
	final /* synthetic */ CreateLocalRouteEntryFlow$2 this$1;
	private final /* synthetic */ VRouterRouteEntryDeletionMsg val$demsg;
	private final /* synthetic */ FlowRollback val$trigger;

	CreateLocalRouteEntryFlow$2$2(CreateLocalRouteEntryFlow$2 outer,
			AsyncBackup asyncbackup, AsyncBackup[] refs, VRouterRouteEntryDeletionMsg demsg,
			FlowRollback rollback) {
		super(asyncbackup, refs);
		this.this$1 = outer;
		this.val$demsg = demsg;
		this.val$trigger = rollback;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	public void run(MessageReply reply) {
		Object[] args = new Object[] { this, reply };

		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		AsyncBackupAspect
				.aspectOf()
				.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(
						this,
						new CreateLocalRouteEntryFlow$2$2$AjcClosure1(args));
	}

	static final void run_aroundBody0(CreateLocalRouteEntryFlow$2$2 ajc$this, MessageReply reply) {
		// A failed deletion is only logged as a warning and does not stop the rollback.
		if (!reply.isSuccess()) {
			CreateLocalRouteEntryFlow.logger.warn(reply.getError().toString());
		} else {
			CreateLocalRouteEntryFlow.logger.debug(String.format("delete VRouterRouteEntry[uuid:%s] success",
					new Object[] { ajc$this.val$demsg.getUuid() }));
		}
		// rollback is reached on both branches, so the rollback proceeds whatever the deletion
		// reply was, even if the entry may still exist.
		ajc$this.val$trigger.rollback();
	}
}
