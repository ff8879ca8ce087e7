/*
 * A message-bus callback for one virtual-router sync request inside a loop. A successful reply,
 * cast to SyncAliyunVirtualRouterInnerReply, adds its inventories to the routers list, and a
 * failed reply adds its error to the error list. In both cases it then calls done() on the loop
 * completion. The caller passes in the routers list and the error list, and this class only
 * appends to them.
 */
package org.fenlario.aliyun.network;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVirtualRouterInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;

class AliyunNetworkExtension$16 extends CloudBusCallBack {

    final AliyunNetworkExtension this$0;

    private final List routers;

    private final ErrorCodeList errList;

    private final WhileCompletion completion;

    AliyunNetworkExtension$16(final AliyunNetworkExtension aliyunNetworkExtension, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, List list, ErrorCodeList errorCodeList, WhileCompletion whileCompletion) {
        super(asyncBackup, asyncBackupArr);
        this$0 = aliyunNetworkExtension;
		routers = list;
		errList = errorCodeList;
		completion = whileCompletion;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
	public void run(MessageReply reply) {
		MessageReply reply_ = reply;
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new AliyunNetworkExtension$16$AjcClosure1(new Object[]{this, reply_}));
	}

    static final void run_aroundBody0(AliyunNetworkExtension$16 ajc$this, MessageReply reply) {
        if (reply.isSuccess()) {
            // castReply is reached only on success, so a failed reply is never cast to the sync
            // reply type.
            SyncAliyunVirtualRouterInnerReply r = (SyncAliyunVirtualRouterInnerReply) reply.castReply();
            ajc$this.routers.addAll(r.getInventories());
        } else {
            ajc$this.errList.getCauses().add(reply.getError());
        }

        // This call is made on both branches, so a success and a failure each signal the loop
        // once.
        ajc$this.completion.done();
    }
}
