/*
 * Handles the cloud bus reply to a sync-access-point message. A successful reply's access point
 * inventories go to ExpressExtension.afterSyncAccessPoint with the same map and completion; a
 * failed reply fails the completion with the reply's error. The run entry first applies
 * SetThreadContextAspect's before advice, then passes ExpressExtension$1$AjcClosure1 to
 * AsyncBackupAspect's around advice, and that closure reaches run_aroundBody0.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.SyncAccessPointInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class ExpressExtension$1 extends CloudBusCallBack {
    final ExpressExtension extension;
    private final Map map;
    private final Completion completion;

    ExpressExtension$1(ExpressExtension expressExtension, AsyncBackup backup, AsyncBackup[] others, Map map, Completion completion) {
        super(backup, others);
        this.extension = expressExtension;
        this.map = map;
        this.completion = completion;
        // HasThreadContextAspect's after advice runs last, so it sees this callback with its
        // fields already set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new ExpressExtension$1$AjcClosure1(new Object[]{this, reply}));
    }

    /**
     * On success the completion is not called here; it is handed on, so afterSyncAccessPoint or a
     * later step finishes it.
     */
    static final void run_aroundBody0(ExpressExtension$1 callback, MessageReply reply) {
        if (reply.isSuccess()) {
            callback.extension.afterSyncAccessPoint(((SyncAccessPointInnerReply) reply.castReply()).getInventories(), callback.map, callback.completion);
        } else {
            callback.completion.fail(reply.getError());
        }
    }
}
