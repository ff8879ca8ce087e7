/*
 * Advances the flow on a successful reply and fails it with the reply's error otherwise. It calls
 * the trigger directly, with no thread-context or async-backup advice around the body.
 */
package org.fenlario.aliyun.backup;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class BackupToAliyunBase$7$1 extends CloudBusCallBack {
	
	final BackupToAliyunBase$7 outer;
	
	final FlowTrigger trigger;
	
	BackupToAliyunBase$7$1(BackupToAliyunBase$7 outer, AsyncBackup backup, AsyncBackup[] backups,
			FlowTrigger trigger) {
		super(backup, backups);
		this.outer = outer;
		this.trigger = trigger;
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
