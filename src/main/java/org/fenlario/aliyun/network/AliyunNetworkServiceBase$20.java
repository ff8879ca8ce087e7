/*
 * Bus callback that finishes a create-route-entry request. When the remote create succeeds, it
 * records a local VpcVirtualRouteEntryVO built from the request and the reply's status, then
 * answers the original CreateAliyunVpcRouteEntryInnerMsg with that entry's inventory. When the
 * create fails, it answers with the error instead. Either way exactly one reply is sent. run sets
 * the thread context and runs run_aroundBody0 inside the AsyncBackupAspect around-advice through
 * AliyunNetworkServiceBase$20$AjcClosure1.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.vpc.CreateAliyunVpcRouteEntryInnerMsg;
import org.fenlario.header.aliyun.network.vpc.CreateAliyunVpcRouteEntryInnerReply;
import org.fenlario.header.aliyun.network.vrouter.CreateAliyunRouteEntryReply;
import org.fenlario.header.aliyun.network.vrouter.NextHopType;
import org.fenlario.header.aliyun.network.vrouter.VRouterType;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouteEntryInventory;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouteEntryVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;

class AliyunNetworkServiceBase$20 extends CloudBusCallBack {
    final AliyunNetworkServiceBase base;
    AliyunNetworkServiceBase$20(AliyunNetworkServiceBase base, AsyncBackup backup, AsyncBackup[] backups, CreateAliyunVpcRouteEntryInnerMsg msg, CreateAliyunVpcRouteEntryInnerReply reply) {
        super(backup, backups);
        this.base = base;
        this.msg = msg;
        this.rly = reply;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    private final CreateAliyunVpcRouteEntryInnerMsg msg;
    private final CreateAliyunVpcRouteEntryInnerReply rly;

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new AliyunNetworkServiceBase$20$AjcClosure1(new Object[]{this, reply}));
    }
    static final void run_aroundBody0(AliyunNetworkServiceBase$20 ajc$this, MessageReply reply) {
        if (reply.isSuccess()) {
            // The cast assumes a successful reply is a CreateAliyunRouteEntryReply, since only its
            // status is read.
            CreateAliyunRouteEntryReply creply = (CreateAliyunRouteEntryReply)reply.castReply();
            VpcVirtualRouteEntryVO revo = new VpcVirtualRouteEntryVO();
            // Each stored entry gets a new platform uuid rather than an id taken from the reply.
            revo.setUuid(Platform.getUuid());
            revo.setNextHopType(NextHopType.get(ajc$this.msg.getNextHopType()));
            revo.setNextHopId(ajc$this.msg.getNextHopId());
            // VRouterType.valueOf is the enum lookup, so the lowercased type must exactly match a
            // constant name; for example "VRouter" becomes "vrouter". A type with no matching
            // constant throws IllegalArgumentException before anything is persisted or replied.
            revo.setvRouterType(VRouterType.valueOf(ajc$this.msg.getvRouterType().toLowerCase()));
            revo.setDestinationCidrBlock(ajc$this.msg.getDstCidrBlock());
            revo.setStatus(creply.getStatus());
            // Entries created through this path are always recorded with type "Custom".
            revo.setType("Custom");
            revo.setVirtualRouterUuid(ajc$this.msg.getvRouterUuid());
            // persistAndRefresh returns the stored row, and the inventory is built from that
            // returned object rather than the one built in memory.
            revo = (VpcVirtualRouteEntryVO)ajc$this.base.dbf.persistAndRefresh(revo);
            ajc$this.rly.setInventory(VpcVirtualRouteEntryInventory.valueOf(revo));
            ajc$this.base.bus.reply(ajc$this.msg, ajc$this.rly);
        }
        else {
            // No local row is written on failure; the remote error is copied into the reply.
            ajc$this.rly.setError(reply.getError());
            ajc$this.base.bus.reply(ajc$this.msg, ajc$this.rly);
        }
    }
}
