/*
 * Completion for the deletion cascade in the delete flow step: success advances the flow trigger
 * and fail hands the error code to it. Each public callback runs a thread-context before advice,
 * then a backup around advice whose closure calls a second body method, which wraps the work in a
 * single-call around advice before the plain body runs. A failure therefore goes fail,
 * AjcClosure7, fail_aroundBody6, AjcClosure5, fail_aroundBody4 and finally trigger.fail.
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

class AliyunNetworkServiceBase$73$1
  extends Completion
{
  final AliyunNetworkServiceBase$73 outer;
  /**
   * The flow trigger this completion drives; the same object is also given to the superclass as
   * the backup.
   */
  private final FlowTrigger trigger;
  
  AliyunNetworkServiceBase$73$1(AliyunNetworkServiceBase$73 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger)
  {
    super(backup, backups);
    this.outer = outer;
    this.trigger = trigger;
    // Runs the thread-context after advice on the built object, once outer and trigger are already
    // set.
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  public void success()
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new AliyunNetworkServiceBase$73$1$AjcClosure3(new Object[] { this }));
  }
  
  public void fail(ErrorCode errorCode)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new AliyunNetworkServiceBase$73$1$AjcClosure7(new Object[] { this, errorCode }));
  }
  
  // plain body of success(), reached through the aspect closures
  static final void success_aroundBody0(AliyunNetworkServiceBase$73$1 self)
  {
    self.trigger.next();
  }
  
  static final void success_aroundBody2(AliyunNetworkServiceBase$73$1 self)
  {
    // The closure holds only self, so the advice can proceed straight to success_aroundBody0 and
    // trigger.next.
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new AliyunNetworkServiceBase$73$1$AjcClosure1(new Object[] { self }));
  }
  
  // plain body of fail(), reached through the aspect closures
  static final void fail_aroundBody4(AliyunNetworkServiceBase$73$1 self, ErrorCode errorCode)
  {
    self.trigger.fail(errorCode);
  }
  
  static final void fail_aroundBody6(AliyunNetworkServiceBase$73$1 self, ErrorCode errorCode)
  {
    // The closure state holds self at index 0 and the error code at index 1, the layout
    // AjcClosure5.run reads back.
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new AliyunNetworkServiceBase$73$1$AjcClosure5(new Object[] { self, errorCode }));
  }
}
