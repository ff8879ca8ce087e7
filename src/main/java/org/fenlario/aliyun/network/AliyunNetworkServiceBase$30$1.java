/*
 * Adapts a completion callback to a workflow step: success advances the held trigger to the next
 * flow, and failure fails the flow with the same error code.
 */
package org.fenlario.aliyun.network;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$30$1 extends Completion {
	final FlowTrigger trigger;
	final AliyunNetworkServiceBase$30 outer;
	
	AliyunNetworkServiceBase$30$1(final AliyunNetworkServiceBase$30 outer, final AsyncBackup backup, final AsyncBackup[] others, final FlowTrigger trigger) {
		super(backup, others);
		this.outer = outer;
		this.trigger = trigger;
	}
	
	@Override
	public void success() {
		trigger.next();
	}
	
	@Override
	public void fail(ErrorCode errorCode) {
		trigger.fail(errorCode);
	}
}
