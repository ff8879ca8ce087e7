/*
 * Receives the reply to a route-entry sync request for one virtual router. On success it stores
 * one VpcVirtualRouteEntryVO per returned entry before moving the flow on. run sets the thread
 * context and hands a closure to the async-backup aspect, and run_aroundBody0 then persists the
 * rows and calls trigger.next. On failure it calls trigger.fail with the reply's error. The router
 * comes from the enclosing $50 step, whose rollback deletes these rows by router uuid.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.vrouter.AliyunVirtualRouteEntryProperty;
import org.fenlario.header.aliyun.network.vrouter.NextHopType;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVirtualRouteEntryReply;
import org.fenlario.header.aliyun.network.vrouter.VRouterType;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouteEntryVO;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouterVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class AliyunNetworkServiceBase$50$1 extends CloudBusCallBack {
    final AliyunNetworkServiceBase$50 parent;
    /**
     * Router whose uuid every new route entry row is linked to.
     */
    private final VpcVirtualRouterVO final$vrvo;
    private final FlowTrigger final$trigger;

    AliyunNetworkServiceBase$50$1(AliyunNetworkServiceBase$50 parent, AsyncBackup backup, AsyncBackup[] backups, VpcVirtualRouterVO vpcVirtualRouterVO, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.parent = parent;
        this.final$vrvo = vpcVirtualRouterVO;
        this.final$trigger = flowTrigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new AliyunNetworkServiceBase$50$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(AliyunNetworkServiceBase$50$1 callback, MessageReply reply) {
        if (reply.isSuccess()) {
            SyncAliyunVirtualRouteEntryReply rly = (SyncAliyunVirtualRouteEntryReply) reply.castReply();
            // Each entry gets a fresh uuid, so repeated syncs add rows rather than update them. An
            // empty list stores nothing and still continues the flow.
            for (AliyunVirtualRouteEntryProperty vre : rly.getVres()) {
                VpcVirtualRouteEntryVO vretreVo = new VpcVirtualRouteEntryVO();
                vretreVo.setUuid(Platform.getUuid());
                vretreVo.setVirtualRouterUuid(callback.final$vrvo.getUuid());
                vretreVo.setStatus(vre.getStatus());
                vretreVo.setType(vre.getType());
                vretreVo.setDestinationCidrBlock(vre.getDestinationCidrBlock());
                // The router type is fixed to vrouter, matching the type sent in the request.
                vretreVo.setvRouterType(VRouterType.vrouter);
                // The next-hop value from the reply is converted through NextHopType.get before
                // storing.
                vretreVo.setNextHopType(NextHopType.get(vre.getNextHopType()));
                callback.parent.base.dbf.persistAndRefresh(vretreVo);
            }
            // next is called only after all rows are persisted, so later steps can see them.
            callback.final$trigger.next();
            return;
        }
        callback.final$trigger.fail(reply.getError());
    }
}
