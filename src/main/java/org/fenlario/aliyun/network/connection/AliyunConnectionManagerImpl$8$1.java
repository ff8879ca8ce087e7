/*
 * A plain completion that calls next() on the captured FlowTrigger on success and fail(errorCode)
 * on failure, without the thread-context calls or aspect wrapping used by the $6$1 and $7$1
 * completions.
 */
package org.fenlario.aliyun.network.connection;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunConnectionManagerImpl$8$1 extends Completion {
    final FlowTrigger val$trigger;
    final AliyunConnectionManagerImpl$8 this$1;

    AliyunConnectionManagerImpl$8$1(AliyunConnectionManagerImpl$8 aliyunConnectionManagerImpl$8, AsyncBackup req, AsyncBackup[] rsp, FlowTrigger flowTrigger) {
        super(req, rsp);
        this.this$1 = aliyunConnectionManagerImpl$8;
        this.val$trigger = flowTrigger;
    }

    public void success() {
        this.val$trigger.next();
    }

    public void fail(ErrorCode errorCode) {
        this.val$trigger.fail(errorCode);
    }
}
