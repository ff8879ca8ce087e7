/*
 * Completion wrapper that passes the result of a deletion cascade on to an outer completion. Both
 * success and fail go through three layers. First the thread context is set. Then the async backup
 * aspect runs an outer closure. That closure's body runs the single-call aspect around an inner
 * closure, whose body finally calls the wrapped completion. The body pairs are success_aroundBody2
 * followed by success_aroundBody0, and fail_aroundBody6 followed by fail_aroundBody4.
 */
package org.fenlario.aliyun.image;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class EcsImageManagerImpl$2$1 extends Completion {
        final EcsImageManagerImpl$2 this$1;
        /**
         * The completion to notify; the sync reply callback that creates this wrapper also passes
         * it as the backup argument.
         */
        private final Completion val$completion;

        EcsImageManagerImpl$2$1(EcsImageManagerImpl$2 outer, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
            super(backup, backups);
            this.this$1 = outer;
            this.val$completion = completion;
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }

        @Override
        public void success() {
			// woven advice: thread context, async backup, then single-call guard around the body
			SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
			AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new EcsImageManagerImpl$2$1$AjcClosure3(new Object[]{this}));
        }

        @Override
        public void fail(ErrorCode errorCode) {
			SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
			AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new EcsImageManagerImpl$2$1$AjcClosure7(new Object[]{this, errorCode}));
		}

        static final void success_aroundBody0(EcsImageManagerImpl$2$1 ajc$this) {
            ajc$this.val$completion.success();
        }

        /**
         * Running the forward through the single-call aspect, instead of calling success directly,
         * is what puts that aspect's guard on the outer completion.
         */
        static final void success_aroundBody2(EcsImageManagerImpl$2$1 ajc$this) {
            CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this, new EcsImageManagerImpl$2$1$AjcClosure1(new Object[]{ajc$this}));
        }

        static final void fail_aroundBody4(EcsImageManagerImpl$2$1 ajc$this, ErrorCode errorCode) {
            ajc$this.val$completion.fail(errorCode);
        }

        /**
         * Works like success_aroundBody2 but for failures; the error code travels in the closure's
         * state so the inner body can pass it on unchanged.
         */
        static final void fail_aroundBody6(EcsImageManagerImpl$2$1 ajc$this, ErrorCode errorCode) {
            CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this, new EcsImageManagerImpl$2$1$AjcClosure5(new Object[]{ajc$this, errorCode}));
        }
	}
