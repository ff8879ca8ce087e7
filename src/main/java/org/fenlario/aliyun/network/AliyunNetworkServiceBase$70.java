/*
 * Error handler for a VPC local-deletion workflow. When a flow fails, it stores the error code on
 * the pending APIDeleteEcsVpcInLocalEvent and publishes that event on the base service's bus, so
 * the event goes out carrying the failure. handle runs the thread-context advice, then packs
 * itself, the code and the data map into a three-slot array. The AsyncBackupAspect around advice
 * runs that array through $70$AjcClosure1.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.vpc.APIDeleteEcsVpcInLocalEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$70 extends FlowErrorHandler {
    final AliyunNetworkServiceBase base;
    private final APIDeleteEcsVpcInLocalEvent evt;

    AliyunNetworkServiceBase$70(AliyunNetworkServiceBase base, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups,
            APIDeleteEcsVpcInLocalEvent delevt) {
        super(asyncBackup, asyncBackups);
        this.base = base;
        this.evt = delevt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        ErrorCode code = errCode;
        Map map = data;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[3];
        os[0] = this;
        os[1] = code;
        os[2] = map;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this,
                new AliyunNetworkServiceBase$70$AjcClosure1(os));
    }

    static final void handle_aroundBody0(AliyunNetworkServiceBase$70 self, ErrorCode errCode, Map data) {
        // The error must be set before publishing, since the published event is what carries it.
        self.evt.setError(errCode);
        self.base.bus.publish(self.evt);
    }
}
