/*
 * Done handler for the VPN-connection deletion flow: once the steps finish, it starts a
 * deletion.cleanup cascade for the captured issuer and context, then publishes the captured reply
 * event. handle runs SetThreadContextAspect's before-advice, then AsyncBackupAspect's
 * around-advice, whose closure reaches handle_aroundBody0 with the handler and the flow's data
 * map. The constructor applies HasThreadContextAspect's after-advice to the new instance.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcVpnConnectionRemoteEvent;

class AliyunVpcVpnBase$55 extends FlowDoneHandler {
    final /* synthetic */ AliyunVpcVpnBase this$0;
    private final /* synthetic */ String val$issuer;
    private final /* synthetic */ List val$ctx;
    private final /* synthetic */ APIDeleteVpcVpnConnectionRemoteEvent val$evt;

    AliyunVpcVpnBase$55(AliyunVpcVpnBase base, AsyncBackup backup, AsyncBackup[] backups, String issuer, List ctx, APIDeleteVpcVpnConnectionRemoteEvent evt) {
        super(backup, backups);
        this.this$0 = base;
        this.val$issuer = issuer;
        this.val$ctx = ctx;
        this.val$evt = evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(final Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, new AliyunVpcVpnBase$55$AjcClosure1(new Object[]{this, data}));
    }

    static final void handle_aroundBody0(AliyunVpcVpnBase$55 handler, Map data) {
        // The cleanup's outcome goes to a NopeCompletion with no backups, and publishing follows
        // this call directly rather than coming from that completion.
        handler.this$0.casf.asyncCascadeFull("deletion.cleanup", handler.val$issuer, handler.val$ctx, new NopeCompletion(new AsyncBackup[0]));
        // The reply event is published with no error set on this path; the data map is not
        // consulted.
        handler.this$0.bus.publish(handler.val$evt);
    }
}
