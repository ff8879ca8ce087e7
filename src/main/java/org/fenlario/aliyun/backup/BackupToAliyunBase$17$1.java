/*
 * Reply callback for the bucket-existence check in BackupToAliyunBase$17. The public run only
 * enters the thread-context advice and hands a closure to the async-backup around advice. The work
 * in run_aroundBody0 stores the first found bucket name under "remote" and moves the flow on, or
 * fails the flow with the reply error.
 */
package org.fenlario.aliyun.backup;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.oss.GetOssBucketNameReply;
import org.fenlario.header.aliyun.oss.OssBucketProperty;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class BackupToAliyunBase$17$1 extends CloudBusCallBack {
    final BackupToAliyunBase$17 outer;

    /**
     * Flow data map that this callback writes "remote" into for later steps.
     */
    private final Map data;
    private final FlowTrigger trigger;
    
    BackupToAliyunBase$17$1(BackupToAliyunBase$17 outer, AsyncBackup parent, AsyncBackup[] children, Map data, FlowTrigger trigger) {
        super(parent, children);
        this.outer = outer;
        this.data = data;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        // run the body through the woven thread-context and async-backup advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new BackupToAliyunBase$17$1$AjcClosure1(new Object[] {this, reply}));
    }    

    static final void run_aroundBody0(BackupToAliyunBase$17$1 self, MessageReply reply) {
        if (reply.isSuccess()) {
            GetOssBucketNameReply r = reply.castReply();

            // With no matching bucket, "remote" stays unset and the flow still advances. A later
            // step that checks for a null "remote", as BackupToAliyunBase$18 does, then creates
            // the bucket.
            if (r.getBucketNames().size() > 0) {
                OssBucketProperty p = r.getBucketNames().get(0);
                self.data.put("remote", p.getBucketName());
            }

            self.trigger.next();
        } else {
            self.trigger.fail(reply.getError());
        }
    }
 }
