/*
 * Completion that turns the result of the "deletion.check" cascade started by
 * AliyunSnapshotManagerImpl$3 into a flow result. Success calls trigger.next() and failure calls
 * trigger.fail with the error. Each call goes through the async-backup around advice and then the
 * single-call advice, through AjcClosure3 and AjcClosure1 for success and through AjcClosure7 and
 * AjcClosure5 for failure. Each closure reads this object from slot 0, and the failure closures
 * read the error from slot 1.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunSnapshotManagerImpl$3$1
  extends Completion
{
  final AliyunSnapshotManagerImpl$3 outer;
  /**
   * The flow trigger of the running step; AliyunSnapshotManagerImpl$3 passes the same object as
   * the backup.
   */
  private final FlowTrigger trigger;

  AliyunSnapshotManagerImpl$3$1(AliyunSnapshotManagerImpl$3 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger)
  {
    super(backup, backups);
    this.outer = outer;
    this.trigger = trigger;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  @Override
  public void success()
  {
    // The thread-context before-advice runs before the async-backup around advice. The array has
    // one slot because success takes no argument.
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[1];
    args[0] = this;
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new AliyunSnapshotManagerImpl$3$1$AjcClosure3(args));
  }
  
  @Override
  public void fail(ErrorCode errorCode)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[2];
    args[0] = this;
    args[1] = errorCode;
    // The error must stay in slot 1, because AjcClosure7 reads it from state[1] there.
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new AliyunSnapshotManagerImpl$3$1$AjcClosure7(args));
  }

  /**
   * Innermost success step: it moves the flow on to its next step.
   */
  static final void success_aroundBody0(AliyunSnapshotManagerImpl$3$1 self)
  {
    self.trigger.next();
  }

  // wraps the body in the single-call advice so the completion fires only once
  static final void success_aroundBody2(AliyunSnapshotManagerImpl$3$1 self)
  {
    CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
    Object[] args = new Object[1];
    args[0] = self;
    aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new AliyunSnapshotManagerImpl$3$1$AjcClosure1(args));
  }

  /**
   * Innermost failure step: it fails the flow with the given error.
   */
  static final void fail_aroundBody4(AliyunSnapshotManagerImpl$3$1 self, ErrorCode errorCode)
  {
    self.trigger.fail(errorCode);
  }

  /**
   * It builds a new two-slot array so that AjcClosure5 finds the error at state[1] under the
   * single-call advice.
   */
  static final void fail_aroundBody6(AliyunSnapshotManagerImpl$3$1 self, ErrorCode errorCode)
  {
    CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
    Object[] args = new Object[2];
    args[0] = self;
    args[1] = errorCode;
    aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new AliyunSnapshotManagerImpl$3$1$AjcClosure5(args));
  }
}
