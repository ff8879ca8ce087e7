/*
 * Flow error handler for deleting an ECS security group in the local store. When the flow fails,
 * it records the error on the prepared event, publishes that event on the bus and fails the
 * caller's completion with the same code. handle runs the thread-context before-advice and then
 * the async-backup around-advice. That advice gets a closure that carries this, the error code and
 * the data map, and ends in handle_aroundBody0.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.group.APIDeleteEcsSecurityGroupInLocalEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$60
  extends FlowErrorHandler
{
  final AliyunNetworkServiceBase base;
  /**
   * The same event instance is changed and published by the handler body, so it belongs to one
   * deletion.
   */
  private final APIDeleteEcsSecurityGroupInLocalEvent evt;
  private final Completion completion;

  AliyunNetworkServiceBase$60(AliyunNetworkServiceBase base, AsyncBackup backup, AsyncBackup[] backups, APIDeleteEcsSecurityGroupInLocalEvent evt, Completion completion)
  {
    super(backup, backups);
    this.base = base;
    this.evt = evt;
    this.completion = completion;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  public void handle(ErrorCode errCode, Map data)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
    // The closure array is ordered this, errCode, data to match the indices AjcClosure1 reads
    // back.
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this, new AliyunNetworkServiceBase$60$AjcClosure1(new Object[] { this, errCode, data }));
  }

  // publishes the failed event, then fails the completion
  static final void handle_aroundBody0(AliyunNetworkServiceBase$60 self, ErrorCode errCode, Map data)
  {
    // The error is set before publishing, so subscribers get the event already marked as failed.
    self.evt.setError(errCode);
    self.base.bus.publish(self.evt);
    self.completion.fail(errCode);
  }
}
