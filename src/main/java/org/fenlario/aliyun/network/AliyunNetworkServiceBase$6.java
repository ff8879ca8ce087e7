/*
 * Completion that answers a SyncEcsVpcInnerMsg on the bus with the reply prepared for it. On
 * success it sends that reply unchanged. On failure it first stores the error code on the reply
 * and then sends it. Each callback first runs the thread-context before-advice and then the
 * async-backup around-advice. That advice's closure calls the outer body (aroundBody2 or
 * aroundBody6), which wraps the inner body (aroundBody0 or aroundBody4) in single-call advice, so
 * the reply is sent only from the innermost body.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.vpc.SyncEcsVpcInnerMsg;
import org.fenlario.header.aliyun.network.vpc.SyncEcsVpcInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$6
  extends Completion
{
  final AliyunNetworkServiceBase base;
  private final SyncEcsVpcInnerMsg msg;
  private final SyncEcsVpcInnerReply reply;

  AliyunNetworkServiceBase$6(AliyunNetworkServiceBase base, AsyncBackup backup, AsyncBackup[] backups, SyncEcsVpcInnerMsg msg, SyncEcsVpcInnerReply reply)
  {
    super(backup, backups);
    this.base = base;
    this.msg = msg;
    this.reply = reply;
    // Hands the instance to the thread-context after-advice as the last step, once base, msg and
    // reply are already assigned.
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  @Override
  public void success()
  {
    // the body runs through the async-backup and single-call aspects
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
    // AjcClosure3 leads to success_aroundBody2, the outer success body; its argument array holds
    // only this.
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new AliyunNetworkServiceBase$6$AjcClosure3(new Object[] { this }));
  }
  
  @Override
  public void fail(ErrorCode errorCode)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
    // AjcClosure7 carries this at index 0 and the error code at index 1, so the code reaches
    // fail_aroundBody4 through both closures.
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new AliyunNetworkServiceBase$6$AjcClosure7(new Object[] { this, errorCode }));
  }

  static final void success_aroundBody0(AliyunNetworkServiceBase$6 self)
  {
    // The reply object kept since construction goes out as it is, with no error set.
    self.base.bus.reply(self.msg, self.reply);
  }

  static final void success_aroundBody2(AliyunNetworkServiceBase$6 self)
  {
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new AliyunNetworkServiceBase$6$AjcClosure1(new Object[] { self }));
  }

  static final void fail_aroundBody4(AliyunNetworkServiceBase$6 self, ErrorCode errorCode)
  {
    // Both paths send the same reply object, so the error must be set before replying for the
    // caller to see the failure.
    self.reply.setError(errorCode);
    self.base.bus.reply(self.msg, self.reply);
  }

  static final void fail_aroundBody6(AliyunNetworkServiceBase$6 self, ErrorCode errorCode)
  {
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new AliyunNetworkServiceBase$6$AjcClosure5(new Object[] { self, errorCode }));
  }
}
