/*
 * Reply callback that advances the flow when the bus reply succeeds and otherwise fails it with
 * the reply's error. It reads nothing else from the reply and runs its check directly inside run,
 * with no aspect wrapping.
 */
package org.fenlario.aliyun.backup;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class BackupToAliyunBase$19$1 extends CloudBusCallBack {
    final BackupToAliyunBase$19 outer;

    final FlowTrigger trigger;
    
    BackupToAliyunBase$19$1(BackupToAliyunBase$19 outer, AsyncBackup parent, AsyncBackup[] children, FlowTrigger trigger) {
        super(parent, children);
        this.outer = outer;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            trigger.next();
        } else {
            trigger.fail(reply.getError());
        }
    }
}
