/*
 * Done handler of the deletion chain, reached once both the check and the delete succeed. It
 * starts the cleanup cascade on the same issuer and inventory, then continues the outer rollback.
 * handle() sets the thread context and runs its body inside the async-backup around advice.
 */
package org.fenlario.aliyun.identityzone;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowRollback;

// after a successful deletion: cleanup cascade, then continue the rollback
class CreateIdentityZoneInDBFlow$3 extends FlowDoneHandler {
   final CreateIdentityZoneInDBFlow flow;
   private final String issuer;
   private final List ctx;
   private final FlowRollback trigger;

   CreateIdentityZoneInDBFlow$3(CreateIdentityZoneInDBFlow flow, AsyncBackup backup, AsyncBackup[] backups, String issuer, List ctx, FlowRollback trigger) {
      super(backup, backups);
      this.flow = flow;
      this.issuer = issuer;
      this.ctx = ctx;
      this.trigger = trigger;
      // The thread-context advice runs only after every field is assigned.
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void handle(Map data) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, new CreateIdentityZoneInDBFlow$3$AjcClosure1(new Object[]{this, data}));
   }

   static final void handle_aroundBody0(CreateIdentityZoneInDBFlow$3 self, Map data) {
      // The cleanup's outcome goes to a NopeCompletion. The outer rollback continues as soon as
      // this call returns, not from a completion of the cleanup.
      self.flow.casf.asyncCascadeFull("deletion.cleanup", self.issuer, self.ctx, new NopeCompletion());
      self.trigger.rollback();
   }
}
