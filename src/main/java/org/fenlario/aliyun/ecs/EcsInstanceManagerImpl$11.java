/*
 * Completion that answers an APIGetEcsInstanceVncUrlMsg on the bus once other asynchronous work
 * reports its outcome. success and fail each enter the AsyncBackupAspect around advice, which
 * resumes through closure 3 or 7 into success_aroundBody2 or fail_aroundBody6. Those enter the
 * CompletionSingleCallAspect advice, which resumes through closure 1 or 5 into the body that sends
 * the reply. Both outcomes reply to the same message with the same reply object. The failure path
 * first sets the error on that object.
 */
package org.fenlario.aliyun.ecs;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.ecs.APIGetEcsInstanceVncUrlMsg;
import org.fenlario.header.aliyun.ecs.APIGetEcsInstanceVncUrlReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class EcsInstanceManagerImpl$11 extends Completion {
	
	final EcsInstanceManagerImpl impl;
	private final APIGetEcsInstanceVncUrlMsg msg;
	/**
	 * Reply built by the caller; whatever the caller has put in it by the time success runs is
	 * what gets sent.
	 */
	private final APIGetEcsInstanceVncUrlReply reply;

    EcsInstanceManagerImpl$11(EcsInstanceManagerImpl impl, AsyncBackup baseSrc, AsyncBackup[] srcs,APIGetEcsInstanceVncUrlMsg msg,APIGetEcsInstanceVncUrlReply reply) {
		super(baseSrc, srcs);
		this.impl = impl;
		this.msg = msg;
		this.reply = reply;
		// capture the thread context of the creating thread
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void success() {
		// restore the thread context, then run the body through the async backup aspect
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[1];
		args[0] = this;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
				new EcsInstanceManagerImpl$11$AjcClosure3(args));
	}
	
	static final void success_aroundBody0(EcsInstanceManagerImpl$11 self) {
                // Sends the reply unchanged; its content comes entirely from whoever filled it
                // before success was called.
                self.impl.bus.reply(self.msg, self.reply);
            }

	
	// guards the body so the completion is only called once
	static final void success_aroundBody2(EcsInstanceManagerImpl$11 self) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[1];
		args[0] = self;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
				new EcsInstanceManagerImpl$11$AjcClosure1(args));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		// errorCode travels in slot 1 and the closures read it back as state[1].
		args[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
				new EcsInstanceManagerImpl$11$AjcClosure7(args));
	}
	
	static final void fail_aroundBody4(EcsInstanceManagerImpl$11 self,ErrorCode errorCode) {
                // The error has to be set before bus.reply, because the reply is sent by that
                // call.
                self.reply.setError(errorCode);
                self.impl.bus.reply(self.msg, self.reply);
            }

	
	static final void fail_aroundBody6(EcsInstanceManagerImpl$11 self,ErrorCode errorCode) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = self;
		args[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
				new EcsInstanceManagerImpl$11$AjcClosure5(args));
	}
}
