/*
 * Reply callback for the backup-file download started by BackupToAliyunBase$2. run enters the
 * thread-context advice and passes a closure to the async-backup around advice, which calls
 * run_aroundBody0. On success, the event's local path is set to the path the download message was
 * given and the flow moves on. On failure, the flow fails with the reply's error.
 */
package org.fenlario.aliyun.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.oss.DownloadOssFileMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.hybrid.backup.APIDownloadBackupFileFromPublicCloudEvent;
import org.fenlario.header.message.MessageReply;

class BackupToAliyunBase$2$1 extends CloudBusCallBack {
    final BackupToAliyunBase$2 outer;

    /**
     * Kept so that the local path can be taken from the sent request, since the success branch
     * reads nothing from the reply.
     */
    private final DownloadOssFileMsg dfmsg;
    private final FlowTrigger trigger;
    /**
     * Event that receives the local file path; BackupToAliyunBase$2 passes its own event here.
     */
    private final APIDownloadBackupFileFromPublicCloudEvent evt;
    
    BackupToAliyunBase$2$1(BackupToAliyunBase$2 outer, AsyncBackup parent, AsyncBackup[] children, APIDownloadBackupFileFromPublicCloudEvent evt, DownloadOssFileMsg dfmsg, FlowTrigger trigger) {
        super(parent, children);
        this.outer = outer;
        this.evt = evt;
        this.dfmsg = dfmsg;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        // run the body through the woven thread-context and async-backup advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new BackupToAliyunBase$2$1$AjcClosure1(new Object[] {this, reply}));
    }    

    static final void run_aroundBody0(BackupToAliyunBase$2$1 self, MessageReply reply) {
        if (reply.isSuccess()) {
            self.evt.setLocal(self.dfmsg.getPath());
            self.trigger.next();
        } else {
            self.trigger.fail(reply.getError());
        }
    }
 }
