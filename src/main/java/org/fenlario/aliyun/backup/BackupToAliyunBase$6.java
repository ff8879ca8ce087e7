/*
 * Deletes the requested file key from the OSS bucket whose name is stored under "bucket" in the
 * shared flow data. The request uses the caller's region and account, and the reply callback
 * advances or fails the flow.
 */
package org.fenlario.aliyun.backup;

import java.util.Map;

import org.fenlario.header.aliyun.oss.DeleteOssBucketFileMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.hybrid.backup.APIDeleteBackupFileInPublicMsg;

class BackupToAliyunBase$6 extends NoRollbackFlow {
    String __name__ = "delete-oss-backup-file";
    
	final BackupToAliyunBase outer;
	
	private final APIDeleteBackupFileInPublicMsg msg;
	
	BackupToAliyunBase$6(BackupToAliyunBase outer, APIDeleteBackupFileInPublicMsg msg) {
		this.outer = outer;
		this.msg = msg;
	}

	@Override
	public void run(FlowTrigger trigger, Map data) {
	    // With no bucket name stored, nothing is sent and the flow moves on. For example, an
	    // account with no matching bucket ends this step as a success.
	    if (data.get("bucket") == null) {
	        trigger.next();
	        return;
	    }
	    
	    DeleteOssBucketFileMsg dmsg = new DeleteOssBucketFileMsg();
	    dmsg.setRegionId(msg.getRegionId());
	    dmsg.setAccountUuid(msg.getSession().getAccountUuid());
	    dmsg.setBucketName((String) data.get("bucket"));
	    dmsg.setOssFileKey(msg.getFile());
	    // Targets the service by the region id, unlike the lookup step's local routing.
	    outer.bus.makeTargetServiceIdByResourceUuid(dmsg, "aliyun.sdk", msg.getRegionId());
	    outer.bus.send(dmsg, new BackupToAliyunBase$6$1(this, trigger, new AsyncBackup[0], trigger));
	}
	
}
