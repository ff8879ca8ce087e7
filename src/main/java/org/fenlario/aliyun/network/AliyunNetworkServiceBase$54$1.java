/*
 * Maps the result of the force-delete cascade onto the flow chain: success calls next on the
 * trigger, and fail passes the error code to the trigger's fail. Each public entry point applies a
 * thread-context before advice and then enters the AsyncBackupAspect around advice through a
 * closure. The static body reached from there enters the CompletionSingleCallAspect around advice
 * through a second closure. Only the innermost bodies touch the trigger, so success reaches next
 * through AjcClosure3, success_aroundBody2, AjcClosure1 and success_aroundBody0, and fail reaches
 * the trigger's fail through AjcClosure7, fail_aroundBody6, AjcClosure5 and fail_aroundBody4.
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

class AliyunNetworkServiceBase$54$1 extends Completion {
      final AliyunNetworkServiceBase$54 flow;
      /**
       * The trigger moved by the innermost bodies; the constructor receives it apart from the
       * backup given to the superclass.
       */
      private final FlowTrigger trigger;

      AliyunNetworkServiceBase$54$1(AliyunNetworkServiceBase$54 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
      }
      
      @Override
      public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
            new AliyunNetworkServiceBase$54$1$AjcClosure3(args));
      }
      
      @Override
      public void fail(ErrorCode errorCode) {
        // Mirrors success, but the error code is carried at index 1 of each argument array.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
            new AliyunNetworkServiceBase$54$1$AjcClosure7(args));
      }

      static final void success_aroundBody0(AliyunNetworkServiceBase$54$1 completion) {
        completion.trigger.next();
      }

      // guards against the completion being called more than once
      static final void success_aroundBody2(AliyunNetworkServiceBase$54$1 completion) {
        // Only the completion is packed, because success has no value to pass down.
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
            new AliyunNetworkServiceBase$54$1$AjcClosure1(args));
      }

      static final void fail_aroundBody4(AliyunNetworkServiceBase$54$1 completion, ErrorCode errorCode) {
        completion.trigger.fail(errorCode);
      }

      static final void fail_aroundBody6(AliyunNetworkServiceBase$54$1 completion, ErrorCode errorCode) {
        // The error code goes at index 1, where AjcClosure5 reads it once the guard proceeds.
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
            new AliyunNetworkServiceBase$54$1$AjcClosure5(args));
      }
    }
