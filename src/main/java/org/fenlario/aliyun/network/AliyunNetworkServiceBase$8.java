/*
 * Handles the reply to an EIP detach request and answers the original inner message. run() applies
 * thread-context advice and sends the body through async-backup around advice to run_aroundBody0.
 * That body either marks the EIP record free and saves it, or copies the failure into the prepared
 * reply. In both cases it then answers detachMsg.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.eip.DetachEcsEipInnerMsg;
import org.fenlario.header.aliyun.network.eip.DetachEcsEipInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.hybrid.network.eip.HybridEipAddressVO;
import org.fenlario.header.hybrid.network.eip.HybridEipStatus;
import org.fenlario.header.message.MessageReply;

class AliyunNetworkServiceBase$8 extends CloudBusCallBack {
	final AliyunNetworkServiceBase service;
	private final HybridEipAddressVO eipVo;
	private final DetachEcsEipInnerReply detachReply;
	private final DetachEcsEipInnerMsg detachMsg;

	AliyunNetworkServiceBase$8(org.fenlario.aliyun.network.AliyunNetworkServiceBase service, org.fenlario.header.core.AsyncBackup backup, org.fenlario.header.core.AsyncBackup[] backups, org.fenlario.header.hybrid.network.eip.HybridEipAddressVO eipVo, DetachEcsEipInnerReply detachReply, DetachEcsEipInnerMsg detachMsg) {
		super(backup, backups);
		this.service = service;
		this.eipVo = eipVo;
		this.detachReply = detachReply;
		this.detachMsg = detachMsg;
		// The thread-context advice runs after all captured values are stored, at the end of
		// construction.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	
	@Override
	public void run(MessageReply reply) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a((Object)this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980((Object)this, new AliyunNetworkServiceBase$8$AjcClosure1(new Object[]{this, reply}));
		
	}

	// Body invoked through the around-advice closure: frees the EIP on success
	static final void run_aroundBody0(AliyunNetworkServiceBase$8 callback, MessageReply reply) {
		// On success the EIP is released: the allocated resource UUID and type are cleared, the
		// status becomes Available, and the row is written through dbf.update. This happens before
		// the reply, so the stored state is already updated when the sender is answered.
		if (reply.isSuccess()) {
			callback.eipVo.setAllocateResourceUuid(null);
			callback.eipVo.setAllocateResourceType(null);
			callback.eipVo.setStatus(HybridEipStatus.Available);
			callback.service.dbf.update(callback.eipVo);
		} else {
			// On failure the EIP record is left unchanged, and only the error travels back inside
			// detachReply.
			callback.detachReply.setError(reply.getError());
		}
		// This line is reached on both branches, so each reply received here produces one answer
		// to the waiting detach request.
		callback.service.bus.reply(callback.detachMsg, callback.detachReply);
	}
}
