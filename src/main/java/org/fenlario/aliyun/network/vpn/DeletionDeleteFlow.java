/*
 * A workflow step without rollback that starts the "deletion.delete" cascade for its issuer and
 * context list. The step ends when DeletionDeleteCompletion calls next or fail on the trigger.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class DeletionDeleteFlow extends NoRollbackFlow {
        final AliyunVpcVpnBase base;
        private final String issuer;
        private final List ctx;

        DeletionDeleteFlow(AliyunVpcVpnBase base, String issuer, List ctx) {
            this.base = base;
            this.issuer = issuer;
            this.ctx = ctx;
        }
	public void run(FlowTrigger trigger, Map data) {
		// The trigger serves both as the completion's AsyncBackup and as the trigger it advances.
		base.casf.asyncCascadeFull("deletion.delete", issuer, ctx, new DeletionDeleteCompletion(this, trigger, new AsyncBackup[]{}, trigger));
	}
}
