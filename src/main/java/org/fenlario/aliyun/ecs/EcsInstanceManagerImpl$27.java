/*
 * Flow step with no rollback. It runs a "deletion.check" cascade for the captured issuer and
 * context, and the flow moves on only if the check succeeds.
 */
package org.fenlario.aliyun.ecs;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class EcsInstanceManagerImpl$27 extends NoRollbackFlow {
    final EcsInstanceManagerImpl manager;
    private final String issuer;
    private final List ctx;

    EcsInstanceManagerImpl$27(EcsInstanceManagerImpl manager, String issuer, List ctx) {
        super();
        this.manager = manager;
        this.issuer = issuer;
        this.ctx = ctx;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // The trigger fills both the backup slot and the trigger slot, with an empty bundle.
        manager.casf.asyncCascadeFull("deletion.check", issuer, ctx, new EcsInstanceManagerImpl$27$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
