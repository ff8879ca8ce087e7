/*
 * Completion that ties the outcome of afterSyncDisk back to one identity zone's flow: success
 * moves its FlowTrigger on with next(), and fail passes the error code to trigger.fail. Each entry
 * point first runs a thread-context before-advice, then an async-backup around-advice. That
 * advice's closure calls a static body, which wraps a single-call around-advice whose own closure
 * finally reaches the trigger. The success path is success, AjcClosure3, success_aroundBody2,
 * AjcClosure1, success_aroundBody0; failure takes the same two layers through AjcClosure7 and
 * AjcClosure5.
 */
package org.fenlario.aliyun.storage.disk;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunDiskExtension$1$1$1
extends Completion {
  final AliyunDiskExtension$1$1 outer;
  /**
   * Trigger of the zone flow that sent the sync message; both outcome bodies act on it and on
   * nothing else.
   */
  private final FlowTrigger trigger;

  AliyunDiskExtension$1$1$1(AliyunDiskExtension$1$1 o, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
    super(backup, backups);
    this.outer = o;
    this.trigger = trigger;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }

  @Override
  public void success() {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new AliyunDiskExtension$1$1$1$AjcClosure3(new Object[]{this}));
  }

  @Override
  public void fail(ErrorCode errorCode) {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new AliyunDiskExtension$1$1$1$AjcClosure7(new Object[]{this, errorCode}));
  }

  static final void success_aroundBody0(AliyunDiskExtension$1$1$1 self) {
    self.trigger.next();
  }

  static final void success_aroundBody2(AliyunDiskExtension$1$1$1 o) {
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(o, new AliyunDiskExtension$1$1$1$AjcClosure1(new Object[]{o}));
  }

  static final void fail_aroundBody4(AliyunDiskExtension$1$1$1 self, ErrorCode errorCode) {
    self.trigger.fail(errorCode);
  }

  static final void fail_aroundBody6(AliyunDiskExtension$1$1$1 o, ErrorCode errorCode) {
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(o, new AliyunDiskExtension$1$1$1$AjcClosure5(new Object[]{o, errorCode}));
  }
}
