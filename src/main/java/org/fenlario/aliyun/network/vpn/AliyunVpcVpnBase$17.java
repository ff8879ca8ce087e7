/*
 * Publishes the update-VPN-connection event when its workflow is done. handle sets the thread
 * context, then gives AsyncBackupAspect's around advice a closure over {this, data}.
 * handle_aroundBody0 then publishes the event captured at construction on the owning base's bus.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.hybrid.network.vpn.APIUpdateVpcVpnConnectionRemoteEvent;

class AliyunVpcVpnBase$17 extends FlowDoneHandler {
    final AliyunVpcVpnBase this$0;
    private final APIUpdateVpcVpnConnectionRemoteEvent val$evt;

    AliyunVpcVpnBase$17(AliyunVpcVpnBase this$0, AsyncBackup backup, AsyncBackup[] backups, APIUpdateVpcVpnConnectionRemoteEvent val$evt) {
        super(backup, backups);
        this.this$0 = this$0;
        this.val$evt = val$evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(final Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        // the body runs inside the async backup around advice
        Object[] args = new Object[]{this, data};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this,
                new AliyunVpcVpnBase$17$AjcClosure1(args));
    }

    static final void handle_aroundBody0(AliyunVpcVpnBase$17 ajc$this, Map data) {
        // The flow data map is not read. What gets published is whatever earlier steps set on the
        // event, such as the inventory filled by the reply callback.
        ajc$this.this$0.bus.publish(ajc$this.val$evt);
    }
}
