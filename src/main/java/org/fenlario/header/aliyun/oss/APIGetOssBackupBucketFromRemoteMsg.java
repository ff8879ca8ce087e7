/*
 * Synchronous request, sent as HTTP GET on /hybrid/backup-mysql/oss and answered by
 * APIGetOssBackupBucketFromRemoteReply. It takes no parameters and implements
 * BackupToAliyunMessage. Its action category is "hybrid.backup" with the name "read", not
 * EcsOssConstant.ACTION_CATEGORY.
 */
package org.fenlario.header.aliyun.oss;

import org.springframework.http.HttpMethod;
import org.fenlario.aliyun.backup.BackupToAliyunMessage;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/hybrid/backup-mysql/oss",
        method = HttpMethod.GET,
        responseClass = APIGetOssBackupBucketFromRemoteReply.class
)
@Action(category = "hybrid.backup", names = "read")
public class APIGetOssBackupBucketFromRemoteMsg extends APISyncCallMessage implements BackupToAliyunMessage {
    /**
     * Sample with no fields to set.
     */
    public static APIGetOssBackupBucketFromRemoteMsg __example__() {
        APIGetOssBackupBucketFromRemoteMsg msg = new APIGetOssBackupBucketFromRemoteMsg();
        return msg;
    }
}
