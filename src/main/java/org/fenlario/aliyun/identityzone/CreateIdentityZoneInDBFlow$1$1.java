/*
 * Receives the outcome of the deletion-check cascade and forwards it to the rollback chain's flow
 * trigger. Each callback runs in layers. It first sets the thread context. The async-backup around
 * advice then wraps a body that applies the single-call around advice. Only the innermost body
 * calls trigger.next() or trigger.fail(errorCode). The numbered closure classes carry the
 * completion, and for failure the error code, between these layers.
 */
package org.fenlario.aliyun.identityzone;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

// completion of the deletion check; passes the result on to the chain's trigger
class CreateIdentityZoneInDBFlow$1$1 extends Completion {
   final CreateIdentityZoneInDBFlow$1 parent;
   private final FlowTrigger trigger;

   CreateIdentityZoneInDBFlow$1$1(CreateIdentityZoneInDBFlow$1 parent, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
      super(backup, backups);
      this.parent = parent;
      this.trigger = trigger;
      // The thread-context advice runs only after both fields are assigned, so it sees a fully
      // built completion.
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   @Override
   public void success() {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
      // AjcClosure3 leads to success_aroundBody2, which wraps AjcClosure1; that chain ends in
      // trigger.next().
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new CreateIdentityZoneInDBFlow$1$1$AjcClosure3(new Object[]{this}));
   }

   static final void success_aroundBody0(CreateIdentityZoneInDBFlow$1$1 self) {
      self.trigger.next();
   }

   static final void success_aroundBody2(CreateIdentityZoneInDBFlow$1$1 self) {
      // The single-call advice wraps the call that actually advances the chain.
      CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new CreateIdentityZoneInDBFlow$1$1$AjcClosure1(new Object[]{self}));
   }

   @Override
   public void fail(ErrorCode errorCode) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
      // The error code sits at index 1 of the closure state. AjcClosure7 reaches fail_aroundBody6,
      // which wraps AjcClosure5, and that one fails the trigger with the same code.
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new CreateIdentityZoneInDBFlow$1$1$AjcClosure7(new Object[]{this, errorCode}));
   }

   static final void fail_aroundBody4(CreateIdentityZoneInDBFlow$1$1 self, ErrorCode errorCode) {
      self.trigger.fail(errorCode);
   }

   static final void fail_aroundBody6(CreateIdentityZoneInDBFlow$1$1 self, ErrorCode errorCode) {
      CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new CreateIdentityZoneInDBFlow$1$1$AjcClosure5(new Object[]{self, errorCode}));
   }
}
