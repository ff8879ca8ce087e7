/*
 * First step of the rollback chain. It runs the deletion-check cascade on the zone inventory under
 * the given issuer, and its completion either moves the chain on or fails it.
 */
package org.fenlario.aliyun.identityzone;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class CreateIdentityZoneInDBFlow$1 extends NoRollbackFlow {
   final CreateIdentityZoneInDBFlow flow;
   private final String issuer;
   private final List ctx;

   CreateIdentityZoneInDBFlow$1(CreateIdentityZoneInDBFlow flow, String issuer, List ctx) {
      this.flow = flow;
      this.issuer = issuer;
      this.ctx = ctx;
   }

   public void run(FlowTrigger trigger, Map data) {
      // The same trigger is passed as the completion's backup and as the trigger it notifies, with
      // an empty backups array.
      this.flow.casf.asyncCascade("deletion.check", this.issuer, this.ctx, new CreateIdentityZoneInDBFlow$1$1(this, trigger, new AsyncBackup[0], trigger));
   }
}
