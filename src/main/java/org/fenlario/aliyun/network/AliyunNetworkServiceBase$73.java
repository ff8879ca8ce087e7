/*
 * A flow step with no rollback that starts a full-traverse deletion cascade for the issuer and its
 * context, as both root and parent issuer, carrying the delete message's session. The flow moves
 * on only when the cascade reports back through the completion.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.header.aliyun.network.vpc.APIDeleteEcsVpcRemoteMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.hybrid.core.HybridCascadeAction;

class AliyunNetworkServiceBase$73
  extends NoRollbackFlow
{
  final AliyunNetworkServiceBase outer;
  private final String issuer;
  private final List ctx;
  private final APIDeleteEcsVpcRemoteMsg msg;
  
  AliyunNetworkServiceBase$73(AliyunNetworkServiceBase outer, String issuer, List ctx, APIDeleteEcsVpcRemoteMsg msg)
  {
    this.outer = outer;
    this.issuer = issuer;
    this.ctx = ctx;
    this.msg = msg;
  }
  
  public void run(FlowTrigger trigger, Map data)
  {
    CascadeAction action = new HybridCascadeAction().setRootIssuer(this.issuer).setRootIssuerContext(this.ctx).setParentIssuer(this.issuer).setParentIssuerContext(this.ctx).setActionCode("deletion.delete").setFullTraverse(true);
    ((HybridCascadeAction)action).setSession(this.msg.getSession());
    // The trigger is passed both as the completion's backup and as the trigger it advances or
    // fails.
    this.outer.casf.asyncCascade(action, new AliyunNetworkServiceBase$73$1(this, trigger, new AsyncBackup[0], trigger));
  }
}
