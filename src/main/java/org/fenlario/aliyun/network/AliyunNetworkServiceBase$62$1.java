/*
 * Completion that maps the result of the cascade deletion check onto a workflow trigger. Success
 * calls trigger.next(), and failure calls trigger.fail with the same error code. Each callback
 * runs the thread-context before-advice and then the async-backup around-advice. That advice's
 * closure calls the outer body (aroundBody2 or aroundBody6), which wraps the inner body
 * (aroundBody0 or aroundBody4) in single-call advice, so the trigger is touched only from the
 * innermost body.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$62$1
  extends Completion
{
  final AliyunNetworkServiceBase$62 flow;
  /**
   * Trigger of the flow step that created this completion; the only place the outcome goes.
   */
  private final FlowTrigger trigger;

  AliyunNetworkServiceBase$62$1(AliyunNetworkServiceBase$62 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger)
  {
    super(backup, backups);
    this.flow = flow;
    this.trigger = trigger;
    // Runs the thread-context after-advice once flow and trigger are assigned.
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  @Override
  public void success()
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
    // The closure array holds only this, because the success path reads the trigger from the
    // instance.
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new AliyunNetworkServiceBase$62$1$AjcClosure3(new Object[] { this }));
  }
  
  @Override
  public void fail(ErrorCode errorCode)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
    // The error code sits at index 1 of the closure array so it can reach fail_aroundBody4 and
    // then trigger.fail.
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new AliyunNetworkServiceBase$62$1$AjcClosure7(new Object[] { this, errorCode }));
  }

  static final void success_aroundBody0(AliyunNetworkServiceBase$62$1 self)
  {
    self.trigger.next();
  }

  static final void success_aroundBody2(AliyunNetworkServiceBase$62$1 self)
  {
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new AliyunNetworkServiceBase$62$1$AjcClosure1(new Object[] { self }));
  }

  static final void fail_aroundBody4(AliyunNetworkServiceBase$62$1 self, ErrorCode errorCode)
  {
    // The error code is passed on unchanged, so the flow fails with the same code the cascade
    // reported.
    self.trigger.fail(errorCode);
  }

  static final void fail_aroundBody6(AliyunNetworkServiceBase$62$1 self, ErrorCode errorCode)
  {
    // Wraps fail_aroundBody4 in single-call advice, matching success_aroundBody2 on the success
    // side.
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new AliyunNetworkServiceBase$62$1$AjcClosure5(new Object[] { self, errorCode }));
  }
}
