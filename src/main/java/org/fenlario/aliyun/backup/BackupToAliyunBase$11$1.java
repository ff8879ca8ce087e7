/*
 * Completion that moves the flow on: when done() is called, the held trigger advances to the next
 * step, and there is no error path here.
 */
package org.fenlario.aliyun.backup;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;

class BackupToAliyunBase$11$1 extends NoErrorCompletion {
    final FlowTrigger trigger;
    final BackupToAliyunBase$11 this$1;

    BackupToAliyunBase$11$1(BackupToAliyunBase$11 this$1, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backups);
        this.this$1 = this$1;
        this.trigger = trigger;
    }

    public void done() {
        this.trigger.next();
    }
}
