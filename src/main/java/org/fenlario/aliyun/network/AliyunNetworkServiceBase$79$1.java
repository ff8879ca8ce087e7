package org.fenlario.aliyun.network;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$79$1 extends Completion {
	final FlowTrigger trigger;
	final AliyunNetworkServiceBase$79 outer;

	/**
	 * A completion that turns an asynchronous result into a flow decision: success moves the
	 * trigger on with next(), and failure passes the error code to fail().
	 */
	AliyunNetworkServiceBase$79$1(org.fenlario.aliyun.network.AliyunNetworkServiceBase$79 outer, org.fenlario.header.core.AsyncBackup backup, org.fenlario.header.core.AsyncBackup[] backups, org.fenlario.header.core.workflow.FlowTrigger trigger) {
		super(backup, backups);
		this.outer = outer;
		this.trigger = trigger;
	}

	/**
	 * Calls the trigger directly, with no advice layers around either callback.
	 */
	@Override
	public void success() {
		trigger.next();
	}

	@Override
	public void fail(ErrorCode errorCode) {
		trigger.fail(errorCode);
	}
}
