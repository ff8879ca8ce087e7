/*
 * Reports a failed flow chain back to its API caller by setting the error code on the stored reply
 * event and publishing that event on the service's bus. The public handle method first applies the
 * thread-context before advice. It then packs itself, the error code and the data map into an
 * argument array and passes that array, wrapped in a closure, to the AsyncBackupAspect around
 * advice. That advice reaches the static body.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.vpc.APICreateEcsVpcRemoteEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$52 extends FlowErrorHandler {
    final AliyunNetworkServiceBase service;
    final APICreateEcsVpcRemoteEvent evt;

    AliyunNetworkServiceBase$52(AliyunNetworkServiceBase base, AsyncBackup backup, AsyncBackup[] backups, APICreateEcsVpcRemoteEvent event) {
      super(backup, backups);
      this.service = base;
      this.evt = event;
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    public void handle(ErrorCode errCode, Map data) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      Object[] args = new Object[3];
      args[0] = this;
      args[1] = errCode;
      args[2] = data;
      // the actual body runs inside the AsyncBackupAspect around advice
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this,
          new AliyunNetworkServiceBase$52$AjcClosure1(args));
    }

    /**
     * The error is set before the event is published, so the published reply already carries it;
     * keep this order.
     */
    static final void handle_aroundBody0(AliyunNetworkServiceBase$52 handler, ErrorCode errCode, Map data) {
      handler.evt.setError(errCode);
      handler.service.bus.publish(handler.evt);
    }
  }
