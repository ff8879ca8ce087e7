/*
 * Bus callback that fills an APIGetEcsInstanceTypeReply from a DescribeZoneTypesReply and reports
 * the outcome to a Completion. run restores the captured thread context and enters the
 * AsyncBackupAspect around advice. That advice resumes through
 * EcsInstanceManagerImpl$10$AjcClosure1 into run_aroundBody0.
 */
package org.fenlario.aliyun.ecs;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.ecs.APIGetEcsInstanceTypeReply;
import org.fenlario.header.aliyun.ecs.DescribeZoneTypesReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class EcsInstanceManagerImpl$10 extends CloudBusCallBack {
	
	final EcsInstanceManagerImpl impl;
	/**
	 * Reply object shared with the caller; this class fills its types before calling
	 * completion.success().
	 */
	private final APIGetEcsInstanceTypeReply rpl;
	private final Completion completion;

    EcsInstanceManagerImpl$10(EcsInstanceManagerImpl impl, AsyncBackup baseSrc, AsyncBackup[] srcs,APIGetEcsInstanceTypeReply rpl,Completion completion) {
		super(baseSrc, srcs);
		this.impl = impl;
		this.rpl = rpl;
		this.completion = completion;
		// capture the thread context of the creating thread
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void run(MessageReply reply) {
		// restore the thread context, then run the body through the async backup aspect
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = reply;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
				new EcsInstanceManagerImpl$10$AjcClosure1(args));
	}
	
	static final void run_aroundBody0(EcsInstanceManagerImpl$10 self,MessageReply reply) {
                if (reply.isSuccess()) {
                    DescribeZoneTypesReply reply1 = reply.castReply();
                    // The types are copied into the shared rpl before success, so whoever owns rpl
                    // sees them once the completion runs.
                    self.rpl.setTypes(reply1.getTypes());
                    self.completion.success();
                } else {
                    // On failure rpl is left unchanged and the completion receives the bus error
                    // as is.
                    self.completion.fail(reply.getError());
                }
            }

}
