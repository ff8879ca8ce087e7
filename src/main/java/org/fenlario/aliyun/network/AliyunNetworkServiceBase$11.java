/*
 * Flow step named "sync-eip-from-remote" that asks the Aliyun SDK service for the EIPs of one
 * region and account. run derives the region from the data-center uuid and routes the message to
 * "aliyun.sdk" keyed by that uuid. It then sends the message with an AliyunNetworkServiceBase$11$1
 * callback, which decides whether the trigger advances or fails. As a NoRollbackFlow, the step has
 * nothing to undo if a later step fails.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.header.aliyun.network.eip.SyncEipFromRemoteInnerMsg;
import org.fenlario.header.aliyun.network.eip.SyncEipFromRemoteInnerReply;
import org.fenlario.header.aliyun.network.eip.SyncEipFromRemoteMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;

class AliyunNetworkServiceBase$11 extends NoRollbackFlow {
	
	String __name__ = "sync-eip-from-remote";
	final AliyunNetworkServiceBase base;
	private final SyncEipFromRemoteInnerMsg msg;
	private final SyncEipFromRemoteInnerReply rly;
	
	AliyunNetworkServiceBase$11(AliyunNetworkServiceBase paramAnonymousAliyunNetworkServiceBase, SyncEipFromRemoteInnerMsg paramSyncEipFromRemoteInnerMsg, SyncEipFromRemoteInnerReply paramSyncEipFromRemoteInnerReply) {
		super();
		this.base = paramAnonymousAliyunNetworkServiceBase;
		this.msg = paramSyncEipFromRemoteInnerMsg;
		this.rly = paramSyncEipFromRemoteInnerReply;
	}
	
	public void run(FlowTrigger trigger, Map data) {
		SyncEipFromRemoteMsg semsg = new SyncEipFromRemoteMsg();
		// The region id is looked up in the database through base.dbf from the message's
		// data-center uuid.
		semsg.setRegionId(HybridUtilsForAliyun.getRegionIdFromDcUuid(base.dbf, msg.getDcUuid()));
		semsg.setAccountUuid(msg.getSession().getAccountUuid());
		// Must run before send, because it sets the target service id that send routes by.
		base.bus.makeTargetServiceIdByResourceUuid(semsg, "aliyun.sdk", msg.getDcUuid());
		// The trigger is passed both as the nest AsyncBackup and as the trigger the callback
		// completes.
		base.bus.send(semsg, new AliyunNetworkServiceBase$11$1(this, trigger, new AsyncBackup[0], msg, rly, trigger));
	}
}
