/*
 * Handles the bus reply to the remote image-deletion request. On success it deletes the local
 * EcsImageVO row keyed by the API message's uuid and advances the flow; otherwise it fails the
 * flow with the reply's error. run() calls SetThreadContextAspect's before advice, then reaches
 * run_aroundBody0 through AsyncBackupAspect's around advice and AjcClosure1.
 */
package org.fenlario.aliyun.image;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.image.APIDeleteEcsImageRemoteMsg;
import org.fenlario.header.aliyun.image.EcsImageVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class EcsImageManagerImpl$10$1 extends CloudBusCallBack {
	final EcsImageManagerImpl$10 flow;
	
	private final APIDeleteEcsImageRemoteMsg msg;
	private final FlowTrigger trigger;

	EcsImageManagerImpl$10$1(EcsImageManagerImpl$10 flow, AsyncBackup backup, AsyncBackup[] tail, APIDeleteEcsImageRemoteMsg msg, FlowTrigger trigger) {
		super(backup, tail);
		this.flow = flow;
		this.msg = msg;
		this.trigger = trigger;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void run(MessageReply reply) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		// Slot 1 carries the reply, which AjcClosure1 reads back from its captured state.
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = reply;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
				new EcsImageManagerImpl$10$1$AjcClosure1(args));
	}

	// body of run(): drop the local record once the remote image is deleted
	static final void run_aroundBody0(EcsImageManagerImpl$10$1 callback, MessageReply reply) {
		if (reply.isSuccess()) {
            // The row is removed only after the remote side confirms, so a failed remote delete
            // leaves the local record in place.
            callback.flow.manager.dbf.removeByPrimaryKey(callback.msg.getUuid(), EcsImageVO.class);
            callback.trigger.next();
        } else {
            callback.trigger.fail(reply.getError());
        }
	}

}
