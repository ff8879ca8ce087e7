/*
 * Bus callback that turns the reply of a route entry sync into the answer for a
 * SyncAliyunVpcRouteEntryInnerMsg. run passes through AsyncBackupAspect around advice into
 * run_aroundBody0. On success, that body reconciles the returned entries through syncRouteEntry
 * and stores the "all" list as inventories. If the "del" list is non-empty, it cascade-deletes
 * those entries and the $13$1 completion sends the reply; otherwise it replies at once. A failed
 * reply has its error copied onto the answer before replying.
 */
package org.fenlario.aliyun.network.connection;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVirtualRouteEntryReply;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVpcRouteEntryInnerMsg;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVpcRouteEntryInnerReply;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouteEntryVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;

class AliyunConnectionManagerImpl$13 extends CloudBusCallBack {
    /**
     * Manager that supplies syncRouteEntry, casf and bus.
     */
    final AliyunConnectionManagerImpl this$0;
    private final SyncAliyunVpcRouteEntryInnerMsg val$msg;
    private final SyncAliyunVpcRouteEntryInnerReply val$reply;

    AliyunConnectionManagerImpl$13(AliyunConnectionManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups,
            SyncAliyunVpcRouteEntryInnerMsg msg, SyncAliyunVpcRouteEntryInnerReply reply) {
        super(backup, backups);
        this$0 = impl;
        val$msg = msg;
        val$reply = reply;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply1) {
        MessageReply reply = reply1;
        // Thread-context before advice runs first; the incoming reply is put in slot 1 of the
        // closure state.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new AliyunConnectionManagerImpl$13$AjcClosure1(os));
    }

    static final void run_aroundBody0(AliyunConnectionManagerImpl$13 ajc$this, MessageReply reply1) {
        if (reply1.isSuccess()) {
            // The cast assumes a successful reply is a SyncAliyunVirtualRouteEntryReply; any other
            // type throws ClassCastException here.
            SyncAliyunVirtualRouteEntryReply rly = (SyncAliyunVirtualRouteEntryReply) reply1.castReply();
            // Passes the router uuid, the router type and the session's account uuid from the
            // message; the returned map is read under the keys "del" and "all".
            Map result = ajc$this.this$0.syncRouteEntry(rly, ajc$this.val$msg.getvRouterUuid(),
                    ajc$this.val$msg.getvRouterType(), ajc$this.val$msg.getSession().getAccountUuid());
            List delList = (List) result.get("del");
            ajc$this.val$reply.setInventories((List) result.get("all"));
            // The issuer string is the simple class name VpcVirtualRouteEntryVO.
            String issuer = VpcVirtualRouteEntryVO.class.getSimpleName();
            // stale route entries are cascade-deleted before replying
            if (delList != null && delList.size() > 0) {
                // The completion gets msg in its backup slot and an empty backups array, and the
                // reply is deferred until the cascade reports back.
                ajc$this.this$0.casf.asyncCascadeFull("deletion.delete", issuer, delList,
                        new AliyunConnectionManagerImpl$13$1(ajc$this, ajc$this.val$msg, new AsyncBackup[0],
                        ajc$this.val$msg, ajc$this.val$reply));
            } else {
                ajc$this.this$0.bus.reply(ajc$this.val$msg, ajc$this.val$reply);
            }
        } else {
            // The sync error is copied so the caller sees the cause; inventories are never set on
            // this path.
            ajc$this.val$reply.setError(reply1.getError());
            ajc$this.this$0.bus.reply(ajc$this.val$msg, ajc$this.val$reply);
        }
    }
}
