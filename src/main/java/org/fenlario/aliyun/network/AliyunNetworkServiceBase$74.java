/*
 * Done handler for the delete flow: when it is reached, it starts the cleanup cascade for the
 * issuer and context and then publishes the delete event. handle runs the thread-context before
 * advice, then the backup around advice, whose closure calls handle_aroundBody0 with the data map.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.vpc.APIDeleteEcsVpcRemoteEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class AliyunNetworkServiceBase$74
  extends FlowDoneHandler
{
  final AliyunNetworkServiceBase outer;
  private final String issuer;
  private final List ctx;
  private final APIDeleteEcsVpcRemoteEvent evt;
  
  AliyunNetworkServiceBase$74(AliyunNetworkServiceBase outer, AsyncBackup backup, AsyncBackup[] backups, String issuer, List ctx, APIDeleteEcsVpcRemoteEvent evt)
  {
    super(backup, backups);
    this.outer = outer;
    this.issuer = issuer;
    this.ctx = ctx;
    this.evt = evt;
    // Runs the thread-context after advice once the issuer, context and event fields are set.
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  public void handle(Map data)
  {
    // The closure state keeps the handler at index 0 and the data map at index 1, matching
    // AjcClosure1.run.
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, new AliyunNetworkServiceBase$74$AjcClosure1(new Object[] { this, data }));
  }
  
  // plain body of handle(): clean up the cascade and publish the event
  static final void handle_aroundBody0(AliyunNetworkServiceBase$74 self, Map data)
  {
    // Cleanup is started with a NopeCompletion and publish follows directly, so nothing here waits
    // on or reacts to the cleanup result.
    self.outer.casf.asyncCascadeFull("deletion.cleanup", self.issuer, self.ctx, new NopeCompletion(new AsyncBackup[0]));
    self.outer.bus.publish(self.evt);
  }
}
