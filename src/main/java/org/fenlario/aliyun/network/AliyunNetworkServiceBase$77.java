/*
 * A workflow step without rollback that runs the "deletion.delete" cascade for the given issuer
 * and context list.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class AliyunNetworkServiceBase$77 extends NoRollbackFlow {
	final AliyunNetworkServiceBase service;
	private final String issuer;
	private final List ctx;
	
	AliyunNetworkServiceBase$77(org.fenlario.aliyun.network.AliyunNetworkServiceBase service, String issuer, List ctx) {
		this.service = service;
		this.issuer = issuer;
		this.ctx = ctx;
	}
	
	@Override
	public void run(final FlowTrigger trigger, Map data) {
		// Returns without touching the trigger; the flow waits until the completion calls next()
		// or fail().
		service.casf.asyncCascadeFull("deletion.delete", issuer, ctx,
				new AliyunNetworkServiceBase$77$1(this, trigger, new AsyncBackup[0], trigger));
	}
	
}
