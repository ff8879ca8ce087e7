/*
 * Workflow step with no rollback that runs a full asynchronous cascade of the "deletion.check"
 * action for the given issuer and context list. It advances or fails the flow through a completion
 * bound to its trigger.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class AliyunNetworkServiceBase$62
  extends NoRollbackFlow
{
  final AliyunNetworkServiceBase base;
  private final String issuer;
  private final List ctx;

  AliyunNetworkServiceBase$62(AliyunNetworkServiceBase base, String issuer, List ctx)
  {
    super();
    this.base = base;
    this.issuer = issuer;
    this.ctx = ctx;
  }
  
  public void run(FlowTrigger trigger, Map data)
  {
    // The trigger is passed both as the completion's backup and as the trigger it drives; the data
    // map is not read.
    this.base.casf.asyncCascadeFull("deletion.check", this.issuer, this.ctx, new AliyunNetworkServiceBase$62$1(this, trigger, new AsyncBackup[0], trigger));
  }
}
