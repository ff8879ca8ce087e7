/*
 * A flow step with no rollback that runs the full deletion check cascade for the issuer and
 * context, then advances or fails the flow through the completion when that cascade reports back.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class AliyunNetworkServiceBase$76
  extends NoRollbackFlow
{
  final AliyunNetworkServiceBase outer;
  private final String issuer;
  private final List ctx;
  
  AliyunNetworkServiceBase$76(AliyunNetworkServiceBase outer, String issuer, List ctx)
  {
    this.outer = outer;
    this.issuer = issuer;
    this.ctx = ctx;
  }
  
  public void run(FlowTrigger trigger, Map data)
  {
    this.outer.casf.asyncCascadeFull("deletion.check", this.issuer, this.ctx, new AliyunNetworkServiceBase$76$1(this, trigger, new AsyncBackup[0], trigger));
  }
}
