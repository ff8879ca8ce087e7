/*
 * Receives the cloud-bus reply to one DeleteEcsVpcMsg and turns it into a done call on that VPC's
 * NoErrorCompletion. run applies SetThreadContextAspect's before-advice, then runs handleReply
 * inside AsyncBackupAspect's around advice through RemoteVpcDeleteReplyClosure. A failed reply
 * only adds its error to the shared ErrorCodeList, so one VPC's failure does not stop the others,
 * and the combined result is decided later from that list.
 */
package org.fenlario.hybrid.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;

class RemoteVpcDeleteCallBack extends CloudBusCallBack {
    final HybridNetworkVpcCascadeExtension extension;
    private final NoErrorCompletion completion;
    private final ErrorCodeList errList;

    RemoteVpcDeleteCallBack(HybridNetworkVpcCascadeExtension extension, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, NoErrorCompletion completion, ErrorCodeList errList) {
        super(asyncBackup, asyncBackups);
        this.extension = extension;
        this.completion = completion;
        this.errList = errList;
        // Runs HasThreadContextAspect's after-advice once all fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        MessageReply replyLocal = reply;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new RemoteVpcDeleteReplyClosure(new Object[]{this, replyLocal}));
    }

    static final void handleReply(RemoteVpcDeleteCallBack self, MessageReply reply) {
        // Both branches call done, so the surrounding While sees this VPC as finished whatever the
        // outcome.
        if (reply.isSuccess()) {
            self.completion.done();
        } else {
            self.errList.getCauses().add(reply.getError());
            self.completion.done();
        }
    }
}
