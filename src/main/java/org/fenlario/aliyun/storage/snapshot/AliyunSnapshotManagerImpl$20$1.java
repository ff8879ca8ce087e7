/*
 * Completion that passes the result of the cascade deletion started by
 * AliyunSnapshotManagerImpl$20 on to that callback's own completion. Each call goes through two
 * layers of around advice. Success runs the async-backup advice, then AjcClosure3 and
 * success_aroundBody2, then the single-call advice, then AjcClosure1 and success_aroundBody0.
 * Failure takes the same path through AjcClosure7, fail_aroundBody6, AjcClosure5 and
 * fail_aroundBody4. Each closure reads this object from slot 0, and the failure closures read the
 * error from slot 1.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunSnapshotManagerImpl$20$1
  extends Completion
{
  final AliyunSnapshotManagerImpl$20 outer;
  /**
   * The completion given by AliyunSnapshotManagerImpl$20. That class passes the same object as the
   * backup, and it receives the final success or failure.
   */
  private final Completion completion;

  AliyunSnapshotManagerImpl$20$1(AliyunSnapshotManagerImpl$20 outer, AsyncBackup backup, AsyncBackup[] backups, Completion completion)
  {
    super(backup, backups);
    this.outer = outer;
    this.completion = completion;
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
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new AliyunSnapshotManagerImpl$20$1$AjcClosure3(args));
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
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new AliyunSnapshotManagerImpl$20$1$AjcClosure7(args));
  }

  /**
   * Innermost success step, reached through AjcClosure1 inside the single-call advice.
   */
  static final void success_aroundBody0(AliyunSnapshotManagerImpl$20$1 self)
  {
    self.completion.success();
  }

  // wraps the body in the single-call advice so the completion fires only once
  static final void success_aroundBody2(AliyunSnapshotManagerImpl$20$1 self)
  {
    CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
    Object[] args = new Object[1];
    args[0] = self;
    aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new AliyunSnapshotManagerImpl$20$1$AjcClosure1(args));
  }

  static final void fail_aroundBody4(AliyunSnapshotManagerImpl$20$1 self, ErrorCode errorCode)
  {
    self.completion.fail(errorCode);
  }

  /**
   * Failure counterpart of success_aroundBody2. It builds a new two-slot array and runs
   * fail_aroundBody4 under the single-call advice through AjcClosure5.
   */
  static final void fail_aroundBody6(AliyunSnapshotManagerImpl$20$1 self, ErrorCode errorCode)
  {
    CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
    Object[] args = new Object[2];
    args[0] = self;
    args[1] = errorCode;
    aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new AliyunSnapshotManagerImpl$20$1$AjcClosure5(args));
  }
}
