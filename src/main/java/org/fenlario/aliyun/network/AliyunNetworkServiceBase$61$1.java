/*
 * Completion that moves a SyncTaskChain on once a local security-group deletion finishes. Success
 * and failure both call chain.next(), so the error code never reaches the chain. Each callback
 * runs the thread-context before-advice and then the async-backup around-advice. That advice's
 * closure calls the outer body (aroundBody2 or aroundBody6), which wraps the inner body
 * (aroundBody0 or aroundBody4) in single-call advice.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$61$1
  extends Completion
{
  final AliyunNetworkServiceBase$61 task;
  /**
   * The chain of the task that created this completion; it is advanced on both outcomes.
   */
  private final SyncTaskChain chain;

  AliyunNetworkServiceBase$61$1(AliyunNetworkServiceBase$61 task, AsyncBackup backup, AsyncBackup[] backups, SyncTaskChain chain)
  {
    super(backup, backups);
    this.task = task;
    this.chain = chain;
    // Runs the thread-context after-advice once task and chain are assigned.
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  @Override
  public void success()
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
    // The closure array holds only this, because the success path needs nothing else.
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new AliyunNetworkServiceBase$61$1$AjcClosure3(new Object[] { this }));
  }
  
  @Override
  public void fail(ErrorCode errorCode)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
    // The error code sits at index 1 of the closure array and is passed down to fail_aroundBody4,
    // though that body does not use it.
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new AliyunNetworkServiceBase$61$1$AjcClosure7(new Object[] { this, errorCode }));
  }

  static final void success_aroundBody0(AliyunNetworkServiceBase$61$1 self)
  {
    // Advancing the chain is the only effect of success.
    self.chain.next();
  }

  static final void success_aroundBody2(AliyunNetworkServiceBase$61$1 self)
  {
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new AliyunNetworkServiceBase$61$1$AjcClosure1(new Object[] { self }));
  }

  // the chain moves on whether or not the deletion failed
  static final void fail_aroundBody4(AliyunNetworkServiceBase$61$1 self, ErrorCode errorCode)
  {
    self.chain.next();
  }

  static final void fail_aroundBody6(AliyunNetworkServiceBase$61$1 self, ErrorCode errorCode)
  {
    // Wraps fail_aroundBody4 in single-call advice, which is the same path the success side takes
    // through success_aroundBody2.
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new AliyunNetworkServiceBase$61$1$AjcClosure5(new Object[] { self, errorCode }));
  }
}
