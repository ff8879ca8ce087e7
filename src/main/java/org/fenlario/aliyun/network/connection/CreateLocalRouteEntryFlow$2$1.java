/*
 * Handles the reply to the route-table sync message that CreateLocalRouteEntryFlow$2.run sends
 * after storing a new route entry row, and decides whether the inner chain moves on or fails. run
 * sets the thread context and then passes the real work to the async-backup around advice through
 * a closure, which calls run_aroundBody0 with the reply.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.vrouterRoute.VRouterRouteEntryVO;

class CreateLocalRouteEntryFlow$2$1 extends CloudBusCallBack {
	final /* synthetic */ CreateLocalRouteEntryFlow$2 this$1;
	private final /* synthetic */ Map val$data;
	private final /* synthetic */ VRouterRouteEntryVO val$vo;
	private final /* synthetic */ FlowTrigger val$trigger;

	CreateLocalRouteEntryFlow$2$1(CreateLocalRouteEntryFlow$2 outer, AsyncBackup asyncbackup,
			AsyncBackup[] refs, Map data, VRouterRouteEntryVO vo,
			FlowTrigger trigger) {
		super(asyncbackup, refs);
		this.this$1 = outer;
		this.val$data = data;
		this.val$vo = vo;
		this.val$trigger = trigger;
		// The thread-context aspect is applied to each new callback once it is constructed, before
		// the callback is handed to the bus.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	public void run(MessageReply reply) {
		Object[] args = new Object[] { this, reply };

		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		AsyncBackupAspect
				.aspectOf()
				.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(
						this,
						new CreateLocalRouteEntryFlow$2$1$AjcClosure1(args));
	}

	static final void run_aroundBody0(CreateLocalRouteEntryFlow$2$1 ajc$this, MessageReply reply) {
		if (reply.isSuccess()) {
			// The entry uuid goes into the outer flow's map captured at construction, which is
			// where CreateLocalRouteEntryFlow.rollback looks for it.
			ajc$this.val$data.put("vrouter-entry", ajc$this.val$vo.getUuid());
			ajc$this.val$trigger.next();
		} else {
			// On failure the row stored before the sync is deleted here, so the "vrouter-entry"
			// key stays unset and rollback sends no deletion for it.
			ajc$this.this$1.this$0.dbf.remove(ajc$this.val$vo);
			ajc$this.val$trigger.fail(reply.getError());
		}
	}
}
