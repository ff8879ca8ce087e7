/*
 * A workflow step without rollback that runs the "deletion.check" cascade for the issuer and
 * context list.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class AliyunNetworkServiceBase$80 extends NoRollbackFlow {
	final AliyunNetworkServiceBase service;
	private final String issuer;
	private final List ctx;

	AliyunNetworkServiceBase$80(AliyunNetworkServiceBase service, String issuer, List ctx) {
		this.service = service;
		this.issuer = issuer;
		this.ctx = ctx;
	}

	@Override
	public void run(final FlowTrigger trigger, Map data) {

		// Does not call the trigger itself; the flow advances or stops only when the completion
		// fires.
		service.casf.asyncCascadeFull("deletion.check", issuer, ctx,
				new AliyunNetworkServiceBase$80$1(this, trigger, new AsyncBackup[0], trigger));

	}
}
