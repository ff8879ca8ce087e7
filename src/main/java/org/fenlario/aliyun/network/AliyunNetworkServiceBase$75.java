/*
 * Error handler for the delete flow: it puts the flow's error code on the delete event and
 * publishes that event. handle runs the thread-context before advice and then the backup around
 * advice, whose closure reaches handle_aroundBody0 with the error code and data map.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.vpc.APIDeleteEcsVpcRemoteEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$75
  extends FlowErrorHandler
{
  final AliyunNetworkServiceBase outer;
  private final APIDeleteEcsVpcRemoteEvent evt;
  
  AliyunNetworkServiceBase$75(AliyunNetworkServiceBase outer, AsyncBackup backup, AsyncBackup[] backups, APIDeleteEcsVpcRemoteEvent evt)
  {
    super(backup, backups);
    this.outer = outer;
    this.evt = evt;
    // Runs the thread-context after advice once the event field is set.
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  public void handle(ErrorCode errCode, Map data)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this, new AliyunNetworkServiceBase$75$AjcClosure1(new Object[] { this, errCode, data }));
  }
  
  // plain body of handle(): report the error through the event
  static final void handle_aroundBody0(AliyunNetworkServiceBase$75 self, ErrorCode errCode, Map data)
  {
    // The error is set before publish, so the published event already carries the failure.
    self.evt.setError(errCode);
    self.outer.bus.publish(self.evt);
  }
}
