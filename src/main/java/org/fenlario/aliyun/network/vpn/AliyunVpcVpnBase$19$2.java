/*
 * Callback for the remote delete that is sent while rolling back the gateway creation. It removes
 * the local gateway record and lets the rollback continue.
 */
package org.fenlario.aliyun.network.vpn;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.hybrid.network.vpn.VpcUserVpnGatewayVO;
import org.fenlario.header.message.MessageReply;

class AliyunVpcVpnBase$19$2 extends CloudBusCallBack {
    final AliyunVpcVpnBase$19 flow;
    /**
     * The record saved by the creation callback, which rollback takes back out of the flow data.
     */
    private final VpcUserVpnGatewayVO vo;
    /**
     * Rollback handle; AliyunVpcVpnBase$19 also passes it as the backup to the superclass
     * constructor.
     */
    private final FlowRollback trigger;

    AliyunVpcVpnBase$19$2(AliyunVpcVpnBase$19 flow, AsyncBackup backup, AsyncBackup[] backups, VpcUserVpnGatewayVO vo, FlowRollback trigger) {
        super(backup, backups);
        this.flow = flow;
        this.vo = vo;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        // run the body through the thread-context and async-backup aspects
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new AliyunVpcVpnBase$19$2$AjcClosure1(new Object[]{this, reply}));
    }

    static final void runBody(AliyunVpcVpnBase$19$2 callback, MessageReply reply) {
        // The reply is not read, so the local row is removed and the rollback continues whether or
        // not the remote delete succeeded.
        callback.flow.vpnBase.dbf.remove(callback.vo);
        callback.trigger.rollback();
    }
}
