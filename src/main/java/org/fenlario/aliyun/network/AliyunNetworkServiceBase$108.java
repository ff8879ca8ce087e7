/*
 * Bus callback that turns a synced list of remote access points into one locally stored record. On
 * a successful reply it scans the returned access points for the id named in the request. From
 * that entry it builds and persists a ConnectionAccessPointVO, links it to the caller's account
 * and puts its inventory on the event, then signals success on the completion. A failed reply goes
 * straight to completion.fail with the reply's error. run runs thread-context before-advice, then
 * reaches the body through async-backup around advice.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.APIAddConnectionAccessPointFromRemoteEvent;
import org.fenlario.header.aliyun.network.connection.APIAddConnectionAccessPointFromRemoteMsg;
import org.fenlario.header.aliyun.network.connection.AccessPointProperty;
import org.fenlario.header.aliyun.network.connection.ConnectionAccessPointInventory;
import org.fenlario.header.aliyun.network.connection.ConnectionAccessPointVO;
import org.fenlario.header.aliyun.network.connection.SyncConnectionAccessPointReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class AliyunNetworkServiceBase$108 extends CloudBusCallBack {
    /**
     * For each reply it handles, the body calls exactly one of success or fail on this completion.
     */
    private final Completion completion;
    private final APIAddConnectionAccessPointFromRemoteEvent evt;
    private final APIAddConnectionAccessPointFromRemoteMsg msg;
    final AliyunNetworkServiceBase this$0;

    AliyunNetworkServiceBase$108(AliyunNetworkServiceBase this$0, AsyncBackup $parent, AsyncBackup[] $children, APIAddConnectionAccessPointFromRemoteMsg aPIAddConnectionAccessPointFromRemoteMsg, APIAddConnectionAccessPointFromRemoteEvent aPIAddConnectionAccessPointFromRemoteEvent, Completion completion) {
        super($parent, $children);
        this.this$0 = this$0;
        this.msg = aPIAddConnectionAccessPointFromRemoteMsg;
        this.evt = aPIAddConnectionAccessPointFromRemoteEvent;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 1 holds the reply; Closure1 reads it from the closure state.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new AliyunNetworkServiceBase$108$AjcClosure1(args));
    }

    static final void run_aroundBody0(AliyunNetworkServiceBase$108 self, MessageReply reply) {
        if (reply.isSuccess()) {
            // The cast expects a successful reply to be a SyncConnectionAccessPointReply; any
            // other type throws ClassCastException.
            for (AccessPointProperty p : ((SyncConnectionAccessPointReply) reply.castReply()).getAccessPoints()) {
                // Only the first entry whose id equals the requested one is used, and the break
                // below ends the scan. If none matches, nothing is stored and the event gets no
                // inventory here, yet completion.success still runs.
                if (p.getAccessPointId().equals(self.msg.getAccessPointId())) {
                    ConnectionAccessPointVO vo = new ConnectionAccessPointVO();
                    // A resource uuid supplied by the caller is used as is; when it is null, a
                    // fresh uuid comes from Platform.getUuid.
                    if (self.msg.getResourceUuid() == null) {
                        vo.setUuid(Platform.getUuid());
                    } else {
                        vo.setUuid(self.msg.getResourceUuid());
                    }
                    vo.setHostOperator(p.getHostOperator());
                    vo.setStatus(p.getStatus());
                    vo.setDescription(p.getDescription());
                    vo.setAccessPointId(p.getAccessPointId());
                    vo.setName(p.getName());
                    vo.setType(p.getType());
                    // Descriptive fields come from the remote entry, but the data center uuid
                    // comes from the request.
                    vo.setDataCenterUuid(self.msg.getDataCenterUuid());
                    // The record is stored before the account link and the event inventory are
                    // built from it.
                    self.this$0.dbf.persistAndRefresh(vo);
                    // The owner is the account of the session that sent the request.
                    self.this$0.acmgr.createAccountResourceRef(self.msg.getSession().getAccountUuid(), vo.getUuid(), ConnectionAccessPointVO.class);
                    self.evt.setInventory(ConnectionAccessPointInventory.valueOf(vo));
                    break;
                }
            }
            // Reached for every successful reply, whether or not a match was found.
            self.completion.success();
            return;
        }
        self.completion.fail(reply.getError());
    }
}
