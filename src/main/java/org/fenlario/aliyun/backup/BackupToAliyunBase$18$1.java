/*
 * Reply callback for the bucket-creation request in BackupToAliyunBase$18. run enters the
 * thread-context advice and wraps the real work in a closure for the async-backup around advice.
 * On success, run_aroundBody0 records the new bucket name in the flow data under "remote" and
 * advances. On failure it fails the flow with the reply's error.
 */
package org.fenlario.aliyun.backup;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class BackupToAliyunBase$18$1 extends CloudBusCallBack {
    final BackupToAliyunBase$18 outer;

    private final Map data;
    /**
     * Bucket name the flow step chose when it built the create request; the reply is not read for
     * it.
     */
    private final String name;
    private final FlowTrigger trigger;

    BackupToAliyunBase$18$1(BackupToAliyunBase$18 outer, AsyncBackup parent, AsyncBackup[] children, Map data, String name, FlowTrigger trigger) {
        super(parent, children);
        this.outer = outer;
        this.data = data;
        this.name = name;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        // run the body through the woven thread-context and async-backup advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new BackupToAliyunBase$18$1$AjcClosure1(new Object[] {this, reply}));
    }

    static final void run_aroundBody0(BackupToAliyunBase$18$1 self, MessageReply reply) {
        if (reply.isSuccess()) {
            // Setting "remote" makes later steps see the bucket as present, just as after a
            // successful lookup.
            self.data.put("remote", self.name);
            self.trigger.next();
        } else {
            self.trigger.fail(reply.getError());
        }
    }
 }
