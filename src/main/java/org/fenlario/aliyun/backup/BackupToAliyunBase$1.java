/*
 * First step of the download chain. It asks the local "aliyun.sdk" service for the OSS bucket
 * names that use the prefix "zstack-db" in the message's region, on behalf of the caller's
 * account. The step ends asynchronously when BackupToAliyunBase$1$1 handles the reply.
 */
package org.fenlario.aliyun.backup;

import java.util.Map;

import org.fenlario.header.aliyun.oss.GetOssBucketNameMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.hybrid.backup.APIDownloadBackupFileFromPublicCloudMsg;

class BackupToAliyunBase$1 extends NoRollbackFlow {
	String __name__ = "get-oss-backup-bucket-name";

	final BackupToAliyunBase base;

	private final APIDownloadBackupFileFromPublicCloudMsg msg;

	BackupToAliyunBase$1(BackupToAliyunBase base, APIDownloadBackupFileFromPublicCloudMsg msg) {
		this.base = base;
		this.msg = msg;
	}

	public void run(FlowTrigger trigger, Map data) {
		GetOssBucketNameMsg obmsg = new GetOssBucketNameMsg();
		obmsg.setAccountUuid(this.msg.getSession()
				.getAccountUuid());
		obmsg.setPrefix("zstack-db");
		obmsg.setRegionId(this.msg.getRegionId());
		base.bus.makeLocalServiceId(obmsg,
				"aliyun.sdk");
		// trigger is passed twice: once as the callback's backup, and once as the trigger that
		// run_aroundBody0 later advances or fails. data is the chain's shared map.
		base.bus.send(obmsg, new BackupToAliyunBase$1$1(this, trigger, new AsyncBackup[0],
				data, trigger));
	}
}
