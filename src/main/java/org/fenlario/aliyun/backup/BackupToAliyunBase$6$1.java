/*
 * Handles the reply to the OSS file deletion: success advances the flow, and any failure fails it
 * with the reply's error. The constructor stores the trigger and then applies the thread-context
 * after advice. `run` applies the thread-context before advice. It then wraps itself and the reply
 * in `BackupToAliyunBase$6$1$AjcClosure1` for the async-backup around advice, which proceeds into
 * `run_aroundBody0`.
 */
package org.fenlario.aliyun.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class BackupToAliyunBase$6$1 extends CloudBusCallBack {
	
	final BackupToAliyunBase$6 outer;
	
	private final FlowTrigger trigger;
	
	BackupToAliyunBase$6$1(BackupToAliyunBase$6 outer, AsyncBackup backup, AsyncBackup[] backups,
			FlowTrigger trigger) {
		super(backup, backups);
		this.outer = outer;
		this.trigger = trigger;
		// Applied after the fields are set, so the advice sees a complete callback.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void run(MessageReply reply) {
	    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
	    // the body runs inside the async-backup around advice
	    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
	    // The closure reads the reply back from index 1, so the callback must stay at index 0.
	    Object[] args = new Object[]{this, reply};
	    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
	            new BackupToAliyunBase$6$1$AjcClosure1(args));
	}

	static final void run_aroundBody0(BackupToAliyunBase$6$1 self, MessageReply reply) {
	    // No reply payload is read; only the success flag decides whether the flow continues.
	    if (reply.isSuccess()) {
	        self.trigger.next();
	    } else {
	        self.trigger.fail(reply.getError());
	    }	        
	}
	
}
