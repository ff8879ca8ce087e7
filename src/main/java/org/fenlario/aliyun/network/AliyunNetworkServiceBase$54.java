/*
 * Flow step that runs a force-delete cascade with a full traversal. It builds a cascade action
 * with code deletion.forceDelete, gives it the request's session and hands it to the cascade
 * facility. The completion then advances the flow chain or fails it with the cascade's error.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.header.aliyun.network.group.APIDeleteEcsSecurityGroupRuleRemoteMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.hybrid.core.HybridCascadeAction;

class AliyunNetworkServiceBase$54 extends NoRollbackFlow {
    final AliyunNetworkServiceBase service;
    private final String issuer;
    private final List ctx;
    private final APIDeleteEcsSecurityGroupRuleRemoteMsg msg;

    AliyunNetworkServiceBase$54(AliyunNetworkServiceBase base, String issuer, List ctx, APIDeleteEcsSecurityGroupRuleRemoteMsg msg) {
      this.service = base;
      this.issuer = issuer;
      this.ctx = ctx;
      this.msg = msg;
    }
    
    public void run(FlowTrigger trigger, Map data) {
      // The issuer and its context serve as both root and parent issuer. The next line's cast is
      // needed because the chain is held as CascadeAction while setSession is called on the hybrid
      // type.
      CascadeAction action = (new HybridCascadeAction()).setRootIssuer(this.issuer).setRootIssuerContext(this.ctx).setParentIssuer(this.issuer).setParentIssuerContext(this.ctx).setActionCode("deletion.forceDelete").setFullTraverse(true);
      ((HybridCascadeAction)action).setSession(this.msg.getSession());
      this.service.casf.asyncCascade(action, new AliyunNetworkServiceBase$54$1(this, trigger, new AsyncBackup[0], trigger));
    }
  }
