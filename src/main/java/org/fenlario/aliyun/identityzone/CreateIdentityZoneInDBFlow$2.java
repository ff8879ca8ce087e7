/*
 * Second step of the rollback chain, run only after the check passed. It runs the deletion cascade
 * on the same issuer and inventory, and its completion either moves the chain on or fails it.
 */
package org.fenlario.aliyun.identityzone;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class CreateIdentityZoneInDBFlow$2 extends NoRollbackFlow {
   final CreateIdentityZoneInDBFlow flow;
   private final String issuer;
   private final List ctx;

   CreateIdentityZoneInDBFlow$2(CreateIdentityZoneInDBFlow flow, String issuer, List ctx) {
      this.flow = flow;
      this.issuer = issuer;
      this.ctx = ctx;
   }

   public void run(FlowTrigger trigger, Map data) {
      // The same trigger is passed as the completion's backup and as the trigger it notifies, with
      // an empty backups array.
      this.flow.casf.asyncCascade("deletion.delete", this.issuer, this.ctx, new CreateIdentityZoneInDBFlow$2$1(this, trigger, new AsyncBackup[0], trigger));
   }
}
