/*
 * Starts the bucket-name lookup by asking the local "aliyun.sdk" service for the account's OSS
 * buckets matching a fixed prefix in the requested region. Its reply callback stores the first
 * name under "bucket" in the shared flow data and advances the flow.
 */
package org.fenlario.aliyun.backup;

import java.util.Map;

import org.fenlario.header.aliyun.oss.GetOssBucketNameMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.hybrid.backup.APIDeleteBackupFileInPublicMsg;

class BackupToAliyunBase$5 extends NoRollbackFlow {
    String __name__ = "get-oss-backup-bucket-name";
    
	final BackupToAliyunBase outer;
	
	private final APIDeleteBackupFileInPublicMsg msg;
	
	BackupToAliyunBase$5(BackupToAliyunBase outer, APIDeleteBackupFileInPublicMsg msg) {
		this.outer = outer;
		this.msg = msg;
	}

	@Override
	public void run(FlowTrigger trigger, Map data) {
	    GetOssBucketNameMsg gbmsg = new GetOssBucketNameMsg();
	    gbmsg.setAccountUuid(msg.getSession().getAccountUuid());
	    gbmsg.setPrefix("zstack-db");
	    gbmsg.setRegionId(msg.getRegionId());
	    // Routes the message to the local instance of the service rather than to a node picked by
	    // resource.
	    outer.bus.makeLocalServiceId(gbmsg, "aliyun.sdk");
	    
	    // The trigger is passed twice: as the callback's async backup and as the flow trigger it
	    // advances.
	    outer.bus.send(gbmsg, new BackupToAliyunBase$5$1(this, trigger, new AsyncBackup[0], data, trigger));
	}
	
}
