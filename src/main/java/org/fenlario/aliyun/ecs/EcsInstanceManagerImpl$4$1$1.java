/*
 * Completion for the deletion cascade that the sync callback starts: success advances the
 * enclosing callback's FlowTrigger, and fail fails it with the given error.
 */
package org.fenlario.aliyun.ecs;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class EcsInstanceManagerImpl$4$1$1 extends Completion {
    final EcsInstanceManagerImpl$4$1 outer;
    
    EcsInstanceManagerImpl$4$1$1(final EcsInstanceManagerImpl$4$1 outer, final AsyncBackup backup, final AsyncBackup... backups) {
        super(backup, backups);
        this.outer = outer;
    }
    
    @Override
    public void success() {
        // The trigger is reached through outer, the enclosing EcsInstanceManagerImpl$4$1 instance.
        this.outer.trigger.next();
    }
    
    @Override
    public void fail(final ErrorCode errorCode) {
        this.outer.trigger.fail(errorCode);
    }
}
