package org.fenlario.aliyun.backup;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.oss.GetOssBucketNameReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

/**
 * Callback for the bucket-name lookup in the file-delete chain. Every reply ends in exactly one of
 * next or fail.
 */
class BackupToAliyunBase$5$1 extends CloudBusCallBack {
	
	final BackupToAliyunBase$5 outer;
	
	private final Map data;
	
	private final FlowTrigger trigger;
	
	BackupToAliyunBase$5$1(BackupToAliyunBase$5 outer, AsyncBackup backup, AsyncBackup[] backups, Map data,
			FlowTrigger trigger) {
		super(backup, backups);
		this.outer = outer;
		this.data = data;
		this.trigger = trigger;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void run(MessageReply reply) {
	    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
	    // the body runs inside the async-backup around advice
	    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
	    // The closure expects the callback at index 0 and the reply at index 1.
	    Object[] args = new Object[]{this, reply};
	    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
	            new BackupToAliyunBase$5$1$AjcClosure1(args));
	}

	static final void run_aroundBody0(BackupToAliyunBase$5$1 self, MessageReply reply) {
	    if (reply.isSuccess()) {
	        GetOssBucketNameReply r = reply.castReply();
	        // Only the first bucket name is used. The delete step reads it back under "bucket" and
	        // skips deletion when it is absent, as it is when the account has no backup bucket.
	        if (r.getBucketNames().size() > 0) {
	            self.data.put("bucket", r.getBucketNames().get(0).getBucketName());
	        }
	        self.trigger.next();
	    } else {
	        // On failure nothing is stored under "bucket" and the chain stops with the reply's
	        // error.
	        self.trigger.fail(reply.getError());
	    }
	}
	
}
