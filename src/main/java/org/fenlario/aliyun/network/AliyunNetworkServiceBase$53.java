/*
 * Flow step that runs the deletion-check cascade for the stored issuer and its context. When the
 * cascade ends, its completion moves the chain on, or fails it with the cascade's error.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class AliyunNetworkServiceBase$53 extends NoRollbackFlow {
    final AliyunNetworkServiceBase service;
    private final String issuer;
    private final List ctx;

    AliyunNetworkServiceBase$53(AliyunNetworkServiceBase base, String issuer, List ctx) {
      this.service = base;
      this.issuer = issuer;
      this.ctx = ctx;
    }
    
    public void run(FlowTrigger trigger, Map data) {
      // The trigger is passed both as the completion's backup and as the trigger it advances.
      this.service.casf.asyncCascadeFull("deletion.check", this.issuer, this.ctx,
          new AliyunNetworkServiceBase$53$1(this, trigger, new AsyncBackup[0], trigger));
    }
  }
