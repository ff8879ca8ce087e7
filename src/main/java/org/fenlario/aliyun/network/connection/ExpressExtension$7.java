/*
 * Handles the reply to one per-data-center router interface sync message sent by
 * sendSyncRouterInterfaceMsg. A successful reply's interface inventories are appended to the list
 * shared by all sends of the same syncRouterInterface call; a failed reply's error is appended to
 * the shared ErrorCodeList instead. run applies SetThreadContextAspect's before advice, then
 * passes ExpressExtension$7$AjcClosure1 to AsyncBackupAspect's around advice.
 */
package org.fenlario.aliyun.network.connection;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.SyncRouterInterfaceInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;

class ExpressExtension$7 extends CloudBusCallBack {
    final ExpressExtension extension;
    /**
     * This list is shared with every other callback of the same call and with ExpressExtension$8,
     * which reads it after the While run.
     */
    private final List ris;
    private final ErrorCodeList errList;
    private final WhileCompletion coml;

    ExpressExtension$7(ExpressExtension expressExtension, AsyncBackup backup, AsyncBackup[] others, List list, ErrorCodeList errorCodeList, WhileCompletion whileCompletion) {
        super(backup, others);
        this.extension = expressExtension;
        this.ris = list;
        this.errList = errorCodeList;
        this.coml = whileCompletion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new ExpressExtension$7$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(ExpressExtension$7 callback, MessageReply reply) {
        if (reply.isSuccess()) {
            callback.ris.addAll(((SyncRouterInterfaceInnerReply) reply.castReply()).getInventories());
        } else {
            callback.errList.getCauses().add(reply.getError());
        }
        // done is reached on both branches, so each item reports back to the While whatever its
        // outcome.
        callback.coml.done();
    }
}
