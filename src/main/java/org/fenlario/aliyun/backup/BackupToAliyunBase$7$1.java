package org.fenlario.aliyun.backup;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

/**
 * Reply handler that only advances or fails the chain. The reply's contents are not kept.
 */
class BackupToAliyunBase$7$1 extends CloudBusCallBack {
	
	final BackupToAliyunBase$7 outer;
	
	final FlowTrigger trigger;
	
	BackupToAliyunBase$7$1(BackupToAliyunBase$7 x0, AsyncBackup x1, AsyncBackup[] x2,
			FlowTrigger param0) {
		super(x1, x2);
		this.outer = x0;
		this.trigger = param0;
	}

	@Override
	public void run(MessageReply reply) {
	    if (reply.isSuccess()) {
	        trigger.next();
	    } else {
	        trigger.fail(reply.getError());
	    }
	}
	
}
