/*
 * Reply handler for a route-table sync, with the same logic as CreateLocalRouteEntryFlow$2$1 but
 * done directly in run with no aspect calls. On success it stores the route entry uuid under
 * "vrouter-entry" and moves the trigger on. On failure it removes the stored row and fails the
 * trigger with the reply's error.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.vrouterRoute.VRouterRouteEntryVO;

class CreateLocalRouteEntryFlow$3$1 extends CloudBusCallBack {
	final /* synthetic */ CreateLocalRouteEntryFlow$3 this$1;
	final /* synthetic */ VRouterRouteEntryVO val$vo;
	final /* synthetic */ FlowTrigger val$trigger;
	private Map val$data;

	CreateLocalRouteEntryFlow$3$1(CreateLocalRouteEntryFlow$3 outer, AsyncBackup asyncbackup,
			AsyncBackup[] refs, Map data, VRouterRouteEntryVO vo, FlowTrigger trigger) {
		super(asyncbackup, refs);
		this.this$1 = outer;
		this.val$data = data;
		this.val$vo = vo;
		this.val$trigger = trigger;
	}

	public void run(MessageReply reply) {
		if (reply.isSuccess()) {
			this.val$data.put("vrouter-entry", this.val$vo.getUuid());
			this.val$trigger.next();
		} else {
			this.this$1.this$0.dbf.remove(this.val$vo);
			this.val$trigger.fail(reply.getError());
		}
	}
}
