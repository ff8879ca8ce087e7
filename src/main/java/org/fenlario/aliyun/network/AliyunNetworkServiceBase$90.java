/*
 * Bus callback for a remote update of a virtual border router. When the remote reply succeeds, it
 * copies each non-null field of the API message onto the stored VirtualBorderRouterVO, saves it,
 * and puts the refreshed inventory into the event. Success and failure are both reported through
 * the Completion passed in; the event is filled here but not published. run only sets thread
 * context and routes through AsyncBackupAspect, which reaches run_aroundBody0 via AjcClosure1.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.APIUpdateVirtualBorderRouterRemoteEvent;
import org.fenlario.header.aliyun.network.connection.APIUpdateVirtualBorderRouterRemoteMsg;
import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterInventory;
import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class AliyunNetworkServiceBase$90 extends CloudBusCallBack {

    private final Completion completion;

    private final APIUpdateVirtualBorderRouterRemoteMsg msg;

    private final APIUpdateVirtualBorderRouterRemoteEvent evt;

    AliyunNetworkServiceBase$90(AliyunNetworkServiceBase base, AsyncBackup asyncBackupAnno, AsyncBackup[] asyncBackupVarargsAnno, APIUpdateVirtualBorderRouterRemoteMsg msg, Completion completion2, APIUpdateVirtualBorderRouterRemoteEvent evt2) {
        super(asyncBackupAnno, asyncBackupVarargsAnno);
        this.owner = base;
        this.msg = msg;
        this.completion = completion2;
        this.evt = evt2;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final AliyunNetworkServiceBase owner;

    public void run(MessageReply reply) {
        MessageReply messageReply = reply;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // messageReply rides in the closure state at index 1; AjcClosure1 reads it from there.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new AliyunNetworkServiceBase$90$AjcClosure1(new Object[]{this, messageReply}));
    }

    static final void run_aroundBody0(AliyunNetworkServiceBase$90 ajc$this, MessageReply reply) {
        if (reply.isSuccess()) {
            // The row is looked up only after the remote side has succeeded. If it was deleted in
            // the meantime, the completion fails with an operr message naming the uuid and nothing
            // is saved.
            VirtualBorderRouterVO vo = ajc$this.owner.dbf.findByUuid(ajc$this.msg.getUuid(), VirtualBorderRouterVO.class);
            if (vo == null) {
                ajc$this.completion.fail(Platform.operr("virtual border: %s has been deleted", new Object[]{ajc$this.msg.getUuid()}));
                return;
            }
            // Each field is a partial update: a null in the message keeps the stored value, so a
            // message carrying only a name changes only the name column.
            if (ajc$this.msg.getCircuitCode() != null) {
                vo.setCircuitCode(ajc$this.msg.getCircuitCode());
            }
            AliyunNetworkServiceBase.logger.debug("11111111111" + ajc$this.msg.getDescription());
            if (ajc$this.msg.getDescription() != null) {
                vo.setDescription(ajc$this.msg.getDescription());
            }
            AliyunNetworkServiceBase.logger.debug("22222222222" + vo.getDescription());
            if (ajc$this.msg.getPeerGatewayIp() != null) {
                vo.setPeerGatewayIp(ajc$this.msg.getPeerGatewayIp());
            }
            if (ajc$this.msg.getPeeringSubnetMask() != null) {
                vo.setPeeringSubnetMask(ajc$this.msg.getPeeringSubnetMask());
            }
            if (ajc$this.msg.getVlanId() != null) {
                vo.setVlanId(ajc$this.msg.getVlanId());
            }
            if (ajc$this.msg.getLocalGatewayIp() != null) {
                vo.setLocalGatewayIp(ajc$this.msg.getLocalGatewayIp());
            }
            if (ajc$this.msg.getName() != null) {
                vo.setName(ajc$this.msg.getName());
            }
            // vo is replaced by the object updateAndRefresh returns, so the inventory and the last
            // debug line use that returned copy.
            vo = ajc$this.owner.dbf.updateAndRefresh(vo);
            AliyunNetworkServiceBase.logger.debug("3333333333" + vo.getDescription());
            // The inventory is put on the event before success is signalled, so whatever reacts to
            // the completion sees the event already filled.
            ajc$this.evt.setInventory(VirtualBorderRouterInventory.valueOf(vo));
            ajc$this.completion.success();
        } else {
            // A failed remote reply passes its error straight on, and the database is left
            // untouched.
            ajc$this.completion.fail(reply.getError());
        }
    }
}
