/*
 * Handles the reply to a file-prefix lookup for one OSS bucket, made inside the WhileCompletion
 * loop of BackupToAliyunBase$10. On success, it records the bucket's region, name and files as an
 * OssBucketFilesProperty in the shared APIGetOssBackupBucketFromRemoteReply. That same reply
 * object is the one handle later gives to the chain's done and error handlers. Each reply then
 * calls done, so the loop can finish.
 */
package org.fenlario.aliyun.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.oss.APIGetOssBackupBucketFromRemoteReply;
import org.fenlario.header.aliyun.oss.GetOssBucketFilePrefixReply;
import org.fenlario.header.aliyun.oss.OssBucketFilesProperty;
import org.fenlario.header.aliyun.oss.OssBucketProperty;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class BackupToAliyunBase$10$1 extends CloudBusCallBack {
	final BackupToAliyunBase$10 flow;

	private final APIGetOssBackupBucketFromRemoteReply rly;

	private final OssBucketProperty bucket;

	private final WhileCompletion completion;

	  BackupToAliyunBase$10$1(BackupToAliyunBase$10 flow, AsyncBackup backup, AsyncBackup[] backups, OssBucketProperty bucket, APIGetOssBackupBucketFromRemoteReply rly, WhileCompletion completion)
	{
	    super(backup, backups);

	    this.flow = flow; this.bucket = bucket; this.rly = rly; this.completion = completion;
	    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);}

	public void run(MessageReply reply)
	{
	  SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
	  Object[] args = new Object[2]; args[0] = this; args[1] = reply;
	  AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new BackupToAliyunBase$10$1$AjcClosure1(args));
	}

	/**
	 * A failed lookup adds no property and raises no error, so that bucket is simply absent from
	 * the reply's list.
	 */
	static final void run_aroundBody0(BackupToAliyunBase$10$1 callBack, MessageReply reply)
	{
	  if (reply.isSuccess()) {
	    GetOssBucketFilePrefixReply reply1 = (GetOssBucketFilePrefixReply)reply.castReply();

	    OssBucketFilesProperty property = new OssBucketFilesProperty();
	    property.setRegionId(callBack.bucket.getRegionId());
	    property.setOssBucket(callBack.bucket.getBucketName());
	    property.setFiles(reply1.getFiles());
	    // Entries are appended in the order the replies arrive, which need not match the order of
	    // the buckets.
	    callBack.rly.getBuckets().add(property);
	  }
	  // done runs on success and on failure alike, so every bucket counts toward the end of the
	  // loop and one failed lookup cannot hold up the chain.
	  callBack.completion.done();
	}
}
