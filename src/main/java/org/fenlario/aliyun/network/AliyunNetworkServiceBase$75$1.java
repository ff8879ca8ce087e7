/*
 * Completion that maps a cascade result onto a flow trigger: success calls next and fail forwards
 * the error code, with no advice calls around either callback.
 */
package org.fenlario.aliyun.network;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$75$1
  extends Completion
{
  final FlowTrigger trigger;
  final AliyunNetworkServiceBase$75 outer;
  
  AliyunNetworkServiceBase$75$1(AliyunNetworkServiceBase$75 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger)
  {
    super(backup, backups);
    this.outer = outer;
    this.trigger = trigger;
  }
  
  public void success()
  {
    this.trigger.next();
  }
  
  public void fail(ErrorCode errorCode)
  {
    this.trigger.fail(errorCode);
  }
}
