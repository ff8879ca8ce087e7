/*
 * REST create message, POSTed to /hybrid/backup-mysql/oss, that asks for a backup bucket in one
 * region and is answered with APICreateOssBackupBucketRemoteEvent. It also implements
 * BackupToAliyunMessage. The caller supplies no bucket name, since only regionId is carried.
 */
package org.fenlario.header.aliyun.oss;

import org.springframework.http.HttpMethod;
import org.fenlario.aliyun.backup.BackupToAliyunMessage;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "hybrid.backup")
@RestRequest(
        path = "/hybrid/backup-mysql/oss",
        parameterName = "params",
        responseClass = APICreateOssBackupBucketRemoteEvent.class,
        method = HttpMethod.POST)
public class APICreateOssBackupBucketRemoteMsg extends APICreateMessage implements BackupToAliyunMessage {
    /**
     * Required and non-empty; unlike the bucket-name fields elsewhere, no length limit is
     * declared.
     */
    @APIParam(emptyString = false)
    private String regionId;

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public static APICreateOssBackupBucketRemoteMsg __example__() {
        APICreateOssBackupBucketRemoteMsg msg = new APICreateOssBackupBucketRemoteMsg();

        msg.setRegionId("hangzhou-xxx");

        return msg;
    }
}
