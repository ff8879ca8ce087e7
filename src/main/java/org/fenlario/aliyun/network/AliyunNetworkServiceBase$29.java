/*
 * Runs when the EIP deletion flow is done. It starts a full "deletion.cleanup" cascade for the
 * issuer and context list, then publishes the prepared deletion event on the bus. handle first
 * runs SetThreadContextAspect before-advice, then AsyncBackupAspect around-advice around
 * AjcClosure1, which calls handle_aroundBody0 with the handler and the flow map. The cleanup gets
 * a NopeCompletion, so its result is not acted on here, and publish runs as soon as
 * asyncCascadeFull returns.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.hybrid.network.eip.APIDeleteHybridEipFromLocalEvent;

class AliyunNetworkServiceBase$29 extends FlowDoneHandler {
    final AliyunNetworkServiceBase base;
    private final String issuer;
    private final List ctx;
    private final APIDeleteHybridEipFromLocalEvent evt;

    AliyunNetworkServiceBase$29(AliyunNetworkServiceBase base, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, String str, List list, APIDeleteHybridEipFromLocalEvent evt) {
        super(asyncBackup, asyncBackupArr);
        this.base = base;
        this.issuer = str;
        this.ctx = list;
        this.evt = evt;
        // Runs HasThreadContextAspect after-advice once all fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override // org.fenlario.header.core.workflow.FlowDoneHandler
    public void handle(Map map) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        Object[] objArr = new Object[2];
        objArr[0] = this;
        // AjcClosure1 reads this slot as state[1], so the map must stay at index 1.
        objArr[1] = map;
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, new AliyunNetworkServiceBase$29$AjcClosure1(objArr));
    }

    static final void handle_aroundBody0(AliyunNetworkServiceBase$29 handler, Map map) {
        handler.base.casf.asyncCascadeFull("deletion.cleanup", handler.issuer, handler.ctx, new NopeCompletion(new AsyncBackup[0]));
        handler.base.bus.publish(handler.evt);
    }
}
