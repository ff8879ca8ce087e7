/*
 * Reply callback for one bucket's file-prefix query. On success it records the bucket's region,
 * name and returned files as an OssBucketFilesProperty appended to the shared reply. On either
 * outcome it signals the loop completion.
 */
package org.fenlario.aliyun.backup;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.oss.APIGetOssBackupBucketFromRemoteReply;
import org.fenlario.header.aliyun.oss.GetOssBucketFilePrefixReply;
import org.fenlario.header.aliyun.oss.OssBucketFilesProperty;
import org.fenlario.header.aliyun.oss.OssBucketProperty;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class BackupToAliyunBase$11$2 extends CloudBusCallBack {
    final OssBucketProperty bucket;
    final APIGetOssBackupBucketFromRemoteReply rly;
    final WhileCompletion completion;
    final BackupToAliyunBase$11 this$1;

    BackupToAliyunBase$11$2(BackupToAliyunBase$11 this$1, AsyncBackup backup, AsyncBackup[] backups, OssBucketProperty bucket, APIGetOssBackupBucketFromRemoteReply rly, WhileCompletion completion) {
        super(backup, backups);
        this.this$1 = this$1;
        this.bucket = bucket;
        this.rly = rly;
        this.completion = completion;
    }

    public void run(MessageReply reply) {
        // A failed query is dropped silently, so that bucket is simply missing from the reply
        // instead of failing the whole listing; rly.getBuckets() must return a non-null list.
        if (reply.isSuccess()) {
            GetOssBucketFilePrefixReply prefixReply = (GetOssBucketFilePrefixReply) reply.castReply();
            OssBucketFilesProperty property = new OssBucketFilesProperty();
            property.setRegionId(this.bucket.getRegionId());
            property.setOssBucket(this.bucket.getBucketName());
            property.setFiles(prefixReply.getFiles());
            this.rly.getBuckets().add(property);
        }
        // Called on both paths so the enclosing loop is not left waiting on a failed bucket.
        this.completion.done();
    }
}
