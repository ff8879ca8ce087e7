/*
 * Completion that passes its outcome to a workflow trigger: success moves the flow to its next
 * step, and failure fails the flow with the same error code. It calls the trigger directly, with
 * no aspect advice around either callback.
 */
package org.fenlario.aliyun.network;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$60$1
  extends Completion
{
  final FlowTrigger trigger;
  final AliyunNetworkServiceBase$60 handler;

  AliyunNetworkServiceBase$60$1(AliyunNetworkServiceBase$60 handler, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger)
  {
    super(backup, backups);
    this.handler = handler;
    this.trigger = trigger;
  }
  
  @Override
  public void success()
  {
    trigger.next();
  }
  
  @Override
  public void fail(ErrorCode errorCode)
  {
    trigger.fail(errorCode);
  }
}
