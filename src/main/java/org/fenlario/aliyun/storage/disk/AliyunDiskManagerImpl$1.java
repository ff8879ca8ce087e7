/*
 * Workflow step without rollback that asks the cascade facility to run the deletion.check stage
 * for the issuer and context list. The flow moves on only when the completion built here calls
 * next() or fail() on the trigger.
 */
package org.fenlario.aliyun.storage.disk;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class AliyunDiskManagerImpl$1 extends NoRollbackFlow {
    final AliyunDiskManagerImpl manager;

    private final String issuer;

    private final List ctx;

    AliyunDiskManagerImpl$1(AliyunDiskManagerImpl impl, String issuer, List  ctx) {
        super();
        this.manager = impl;
        this.issuer = issuer;
        this.ctx = ctx;
    }



    public void run(FlowTrigger trigger, Map data) {
        // trigger is passed twice, once as the completion's backup and once as the trigger the
        // completion will advance.
        manager.casf.asyncCascade("deletion.check", issuer, ctx, new AliyunDiskManagerImpl$1$1(this, trigger, new AsyncBackup[0], trigger));
    }

}
