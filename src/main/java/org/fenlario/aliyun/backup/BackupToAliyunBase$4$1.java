package org.fenlario.aliyun.backup;

import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.oss.GetOssBucketNameReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

/**
 * Handles the reply to the bucket-name lookup and ends in exactly one of next or fail.
 */
class BackupToAliyunBase$4$1 extends CloudBusCallBack {
	
	final BackupToAliyunBase$4 outer;
	
	final Map data;
	
	final FlowTrigger trigger;
	
	BackupToAliyunBase$4$1(BackupToAliyunBase$4 outer, AsyncBackup backup, AsyncBackup[] backups, Map data,
			FlowTrigger trigger) {
		super(backup, backups);
		this.outer = outer;
		this.data = data;
		this.trigger = trigger;
	}

	@Override
	public void run(MessageReply reply) {
	    if (reply.isSuccess()) {
	        GetOssBucketNameReply r = reply.castReply();
	        // Only the first returned bucket name is kept. It goes into the shared flow data under
	        // "bucket"; with no bucket nothing is stored, and the next step skips.
	        if (r.getBucketNames().size() > 0) {
	            data.put("bucket", r.getBucketNames().get(0).getBucketName());
	        }
	        trigger.next();
	    } else {
	        // On a failed reply nothing is stored and the chain fails with the reply's error.
	        trigger.fail(reply.getError());
	    }	        
	}
	
}
