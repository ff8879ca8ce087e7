/*
 * Completion handler for the IPsec config creation flow. handle sets the thread context and then
 * runs handleBody inside the async backup aspect through a closure. handleBody publishes the API
 * event on the vpn base's bus. The flow data is handed along but handleBody does not use it.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.hybrid.network.vpn.APICreateVpnIpsecConfigEvent;

class CreateVpnIpsecConfigDoneHandler extends FlowDoneHandler {
    final AliyunVpcVpnBase vpnBase;
    /**
     * Published as it stands when the flow finishes; nothing on it is changed here.
     */
    private final APICreateVpnIpsecConfigEvent evt;

    public CreateVpnIpsecConfigDoneHandler(AliyunVpcVpnBase vpnBase, AsyncBackup parent, AsyncBackup[] asyncRollbacksRef, APICreateVpnIpsecConfigEvent evt) {
        super(parent, asyncRollbacksRef);
        this.vpnBase = vpnBase;
        this.evt = evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(final java.util.Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Two slots, handler then flow data, in the order the done closure reads them.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, new CreateVpnIpsecConfigDoneHandlerClosure(args));
    }

    // runs inside the async backup aspect
    static final void handleBody(CreateVpnIpsecConfigDoneHandler handler, Map data) {
        handler.vpnBase.bus.publish(handler.evt);

    }

}
