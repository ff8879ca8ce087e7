/*
 * Handles the reply to the remote EIP sync request sent by AliyunNetworkServiceBase$11.run. run
 * first applies a thread-context before-advice, then passes a closure to an async-backup around
 * advice, which leads to run_aroundBody0. On success that body merges the remote EIPs through
 * base.syncEip and stores the full list on the inner reply. If some entries came back stale, it
 * starts a cascaded "deletion.delete" whose completion advances or fails the same trigger;
 * otherwise it calls next directly. On failure it fails the trigger with the reply's error.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.eip.SyncEipFromRemoteInnerMsg;
import org.fenlario.header.aliyun.network.eip.SyncEipFromRemoteInnerReply;
import org.fenlario.header.aliyun.network.eip.SyncEipFromRemoteReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.hybrid.network.eip.HybridEipAddressVO;
import org.fenlario.header.message.MessageReply;

class AliyunNetworkServiceBase$11$1 extends CloudBusCallBack {
	final AliyunNetworkServiceBase$11 outer;
	/**
	 * Supplies the data-center uuid, session account and allocated flag that syncEip needs.
	 */
	private final SyncEipFromRemoteInnerMsg msg;
	/**
	 * Receives the synced inventories that the flow's caller later reads.
	 */
	private final SyncEipFromRemoteInnerReply rly;
	private final FlowTrigger trigger;
	AliyunNetworkServiceBase$11$1(AliyunNetworkServiceBase$11 paramAnonymous1, AsyncBackup paramNest, AsyncBackup[] paramArrayOfAsyncBackup, SyncEipFromRemoteInnerMsg paramSyncEipFromRemoteInnerMsg, SyncEipFromRemoteInnerReply paramSyncEipFromRemoteInnerReply, FlowTrigger paramFlowTrigger) {
		super(paramNest, paramArrayOfAsyncBackup);
		this.outer = paramAnonymous1;
		this.msg = paramSyncEipFromRemoteInnerMsg;
		this.rly = paramSyncEipFromRemoteInnerReply;
		this.trigger = paramFlowTrigger;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	
	public void run(MessageReply reply) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new AliyunNetworkServiceBase$11$1$AjcClosure1(new Object[]{this, reply}));
	}
	// original run body: syncs the remote EIPs and cascades deletion of the stale ones
	static final void run_aroundBody0(AliyunNetworkServiceBase$11$1 ajc$this, MessageReply reply) {
		if (reply.isSuccess()) {
			SyncEipFromRemoteReply rly0 = (SyncEipFromRemoteReply) reply.castReply();
			// syncEip must return a map holding both "del" and "all" lists, since both are read
			// below and delList.size() is called.
			Map ret = ajc$this.outer.base.syncEip(rly0, ajc$this.msg.getDcUuid(), ajc$this.msg.getSession().getAccountUuid(), ajc$this.msg.isAllocated());
			List delList;
			List hatList;
			delList = (List) ret.get("del");
			hatList = (List) ret.get("all");
			// Set before any deletion starts, so the reply lists every synced entry whether or not
			// the cascade later fails.
			ajc$this.rly.setInventories(hatList);
			// The simple class name of HybridEipAddressVO serves as the issuer, telling the
			// cascade which resource type the listed entries are.
			String issuer = HybridEipAddressVO.class.getSimpleName();
			List ctx = delList;
			// With three stale entries the cascade runs and its completion moves the flow on; with
			// zero entries no cascade starts and the flow advances at once.
			if(delList.size() > 0) {
				// The trigger goes in twice, as the nest AsyncBackup and as the trigger the
				// completion drives.
				ajc$this.outer.base.casf.asyncCascadeFull("deletion.delete", issuer, ctx,
						new AliyunNetworkServiceBase$11$1$1(ajc$this, ajc$this.trigger, new AsyncBackup[0], ajc$this.trigger));
			}
			else {
				ajc$this.trigger.next();
			}
		} else {
			// The remote query failed, so nothing is merged and the flow fails with the bus error.
			ajc$this.trigger.fail(reply.getError());
		}
	}
}
