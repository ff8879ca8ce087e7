/*
 * Completion that turns an asynchronous result into a step outcome: success() advances the held
 * trigger with next(), and fail() forwards the error code to its fail().
 */
package org.fenlario.aliyun.ecs;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class CreateEcsInstancePublicFlow$11$1 extends Completion {
    final CreateEcsInstancePublicFlow$11 outer;
    final FlowTrigger trigger;

    CreateEcsInstancePublicFlow$11$1(CreateEcsInstancePublicFlow$11 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
    }

    public void success() {
        this.trigger.next();
    }

    public void fail(ErrorCode errorCode) {
        this.trigger.fail(errorCode);
    }
}
