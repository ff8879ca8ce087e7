/*
 * Error handler of the deletion chain. Whichever step failed, it continues the outer rollback, so
 * a failed local deletion does not stop it. handle() sets the thread context, then the
 * async-backup around advice runs the body.
 */
package org.fenlario.aliyun.identityzone;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

// a failed deletion still continues the rollback
class CreateIdentityZoneInDBFlow$4 extends FlowErrorHandler {
   final CreateIdentityZoneInDBFlow flow;
   private final FlowRollback trigger;

   CreateIdentityZoneInDBFlow$4(CreateIdentityZoneInDBFlow flow, AsyncBackup backup, AsyncBackup[] backups, FlowRollback trigger) {
      super(backup, backups);
      this.flow = flow;
      this.trigger = trigger;
      // The thread-context advice runs only after both fields are assigned.
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void handle(ErrorCode errCode, Map data) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this, new CreateIdentityZoneInDBFlow$4$AjcClosure1(new Object[]{this, errCode, data}));
   }

   static final void handle_aroundBody0(CreateIdentityZoneInDBFlow$4 self, ErrorCode errCode, Map data) {
      // The outer trigger's rollback() is called whatever error the chain reported; the error code
      // is not handed on to it.
      self.trigger.rollback();
   }
}
