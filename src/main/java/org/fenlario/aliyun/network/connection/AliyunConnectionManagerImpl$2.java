/*
 * A no-rollback flow step that asks the service addressed as "aliyun.sdk" for the virtual border
 * routers of one region, on behalf of the account in the inner message's session. run builds the
 * request, routes it by the data center UUID and sends it. The flow advances or fails only inside
 * the AliyunConnectionManagerImpl$2$1 callback, which is given this step's message and inner
 * reply.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.fenlario.header.aliyun.network.connection.SyncVirtualBorderRouterInnerMsg;
import org.fenlario.header.aliyun.network.connection.SyncVirtualBorderRouterInnerReply;
import org.fenlario.header.aliyun.network.connection.SyncVirtualBorderRouterMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class AliyunConnectionManagerImpl$2 extends NoRollbackFlow {
    String __name__;
    private final String regionId;
    final AliyunConnectionManagerImpl manager;
    private final SyncVirtualBorderRouterInnerMsg msg;
    private final SyncVirtualBorderRouterInnerReply sreply;

    AliyunConnectionManagerImpl$2(AliyunConnectionManagerImpl manager, SyncVirtualBorderRouterInnerMsg syncVirtualBorderRouterInnerMsg, String str, SyncVirtualBorderRouterInnerReply syncVirtualBorderRouterInnerReply) {
        this.manager = manager;
        this.msg = syncVirtualBorderRouterInnerMsg;
        this.regionId = str;
        this.sreply = syncVirtualBorderRouterInnerReply;
        // The step name embeds the data center UUID; for UUID dc1 it becomes
        // "sync-vbr-from-datacenter-dc1".
        __name__ = String.format("sync-vbr-from-datacenter-%s", syncVirtualBorderRouterInnerMsg.getDataCenterUuid());
    }

    public void run(FlowTrigger trigger, Map data) {
        SyncVirtualBorderRouterMsg vbrmsg = new SyncVirtualBorderRouterMsg();
        vbrmsg.setRegionId(this.regionId);
        vbrmsg.setAccountUuid(this.msg.getSession().getAccountUuid());
        this.manager.bus.makeTargetServiceIdByResourceUuid(vbrmsg, "aliyun.sdk", this.msg.getDataCenterUuid());
        this.manager.bus.send(vbrmsg, new AliyunConnectionManagerImpl$2$1(this, trigger, new AsyncBackup[0], this.msg, this.sreply, trigger));
    }
}
