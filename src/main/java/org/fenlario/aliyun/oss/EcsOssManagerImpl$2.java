/*
 * Receives the reply to a remote file-listing request. On success it fills the API reply with the
 * listed files and then signals the completion. If the reply failed, the completion fails with
 * that reply's error and no files are set. run applies the thread-context aspect first, then hands
 * the work to run_aroundBody0 through EcsOssManagerImpl$2$AjcClosure1 so that the async backup
 * aspect wraps it.
 */
package org.fenlario.aliyun.oss;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.oss.APIGetOssBucketFileFromRemoteReply;
import org.fenlario.header.aliyun.oss.DescribeOssFileRemoteReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class EcsOssManagerImpl$2 extends CloudBusCallBack {
    final EcsOssManagerImpl manager;

    private final APIGetOssBucketFileFromRemoteReply reply;

    private final Completion completion;

    public void run(MessageReply rpl) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the reply is handled in run_aroundBody0, wrapped by the async backup aspect
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = rpl;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new EcsOssManagerImpl$2$AjcClosure1(args));
    }

    static final void run_aroundBody0(EcsOssManagerImpl$2 self, MessageReply rpl) {
        if (rpl.isSuccess()) {
            // This cast relies on a successful reply being a DescribeOssFileRemoteReply; any other
            // reply type would throw ClassCastException here.
            DescribeOssFileRemoteReply fileReply = (DescribeOssFileRemoteReply) rpl;
            self.reply.setFiles(fileReply.getFiles());
            // Success is signalled only after the files are set, so whatever runs on completion
            // sees the filled reply.
            self.completion.success();
        } else {
            self.completion.fail(rpl.getError());
        }
    }

    EcsOssManagerImpl$2(EcsOssManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, APIGetOssBucketFileFromRemoteReply reply, Completion completion) {
        super(backup, backups);
        this.manager = manager;
        this.reply = reply;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
