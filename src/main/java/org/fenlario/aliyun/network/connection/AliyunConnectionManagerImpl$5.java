/*
 * Handles the bus reply to a request made while serving a SyncAccessPointInnerMsg, merges the
 * returned access points through the enclosing manager's syncAccessPoint, and answers the original
 * message. run sets thread context, then hands itself and the reply to the AsyncBackupAspect
 * around advice through AjcClosure1, which calls run_aroundBody0 where the work happens. The
 * manager, the inner message and its reply object are captured at construction and shared with
 * that static body. When the sync reports access points to delete, the answer is left to the
 * deletion cascade's completion instead of being sent here.
 */
package org.fenlario.aliyun.network.connection;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.ConnectionAccessPointVO;
import org.fenlario.header.aliyun.network.connection.SyncAccessPointInnerMsg;
import org.fenlario.header.aliyun.network.connection.SyncAccessPointInnerReply;
import org.fenlario.header.aliyun.network.connection.SyncConnectionAccessPointReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;

class AliyunConnectionManagerImpl$5 extends CloudBusCallBack {
    final AliyunConnectionManagerImpl this$0;
    private final SyncAccessPointInnerMsg val$msg;
    private final SyncAccessPointInnerReply val$reply;

    AliyunConnectionManagerImpl$5(AliyunConnectionManagerImpl aliyunConnectionManagerImpl, AsyncBackup req, AsyncBackup[] rsp, SyncAccessPointInnerMsg syncAccessPointInnerMsg, SyncAccessPointInnerReply syncAccessPointInnerReply) {
        super(req, rsp);
        this.this$0 = aliyunConnectionManagerImpl;
        this.val$msg = syncAccessPointInnerMsg;
        this.val$reply = syncAccessPointInnerReply;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the body runs inside the async-backup aspect through the closure
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new AliyunConnectionManagerImpl$5$AjcClosure1(args));
    }

    static final void run_aroundBody0(AliyunConnectionManagerImpl$5 callback, MessageReply reply) {
        if (reply.isSuccess()) {
            SyncConnectionAccessPointReply r = (SyncConnectionAccessPointReply) reply.castReply();
            // The result map is read under two keys: "all" becomes the reply's inventories and
            // "del" lists access points to cascade-delete. The data center comes from the message
            // and the account from its session.
            Map result = callback.this$0.syncAccessPoint(r, callback.val$msg.getDataCenterUuid(), callback.val$msg.getSession().getAccountUuid());
            callback.val$reply.setInventories((List) result.get("all"));
            List<ConnectionAccessPointVO> delLsit = (List) result.get("del");
            String issuer = ConnectionAccessPointVO.class.getSimpleName();
            // A null or empty deletion list falls through to the direct reply below, so a sync
            // that removes nothing is answered at once.
            if (delLsit != null && delLsit.size() > 0) {
                // The completion gets the same message and reply, so the answer is sent once the
                // deletions finish; returning here keeps it from being sent twice.
                callback.this$0.casf.asyncCascadeFull("deletion.delete", issuer, delLsit,
                        new AliyunConnectionManagerImpl$5$1(callback, callback.val$msg, new AsyncBackup[0],
                        callback.val$msg, callback.val$reply));
                return;
            }
        } else {
            // A failed reply skips the sync entirely, so inventories stay unset and only the error
            // is returned.
            callback.val$reply.setError(reply.getError());
        }
        // Reached on failure and when there is nothing to delete; when a deletion cascade is
        // started above, its completion replies instead.
        callback.this$0.bus.reply(callback.val$msg, callback.val$reply);
    }
}
