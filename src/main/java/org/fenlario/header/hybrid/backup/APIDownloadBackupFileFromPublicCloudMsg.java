/*
 * Request for POST /hybrid/backup-mysql/oss/file, with its body under params, that fetches one
 * backup file from the bucket to this host. It is answered by
 * APIDownloadBackupFileFromPublicCloudEvent with the local path. It uses the same path as the
 * delete request, told apart by method, and the same regionId and file fields.
 */
package org.fenlario.header.hybrid.backup;

import org.springframework.http.HttpMethod;
import org.fenlario.aliyun.backup.BackupToAliyunMessage;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "hybrid.backup")
@RestRequest(
        path = "/hybrid/backup-mysql/oss/file",
        method = HttpMethod.POST,
        parameterName = "params",
        responseClass = APIDownloadBackupFileFromPublicCloudEvent.class
)
public class APIDownloadBackupFileFromPublicCloudMsg extends APIMessage implements BackupToAliyunMessage {
    /**
     * Required and non-empty, as is file; emptyString = false covers both.
     */
    @APIParam(emptyString = false)
    private String regionId;

    /**
     * The key of the backup file in the bucket.
     */
    @APIParam(emptyString = false)
    private String file;

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    /**
     * Sample request for backup.sql.gz in cn-hangzhou.
     */
    public static APIDownloadBackupFileFromPublicCloudMsg __example__() {
        APIDownloadBackupFileFromPublicCloudMsg msg = new APIDownloadBackupFileFromPublicCloudMsg();
        msg.setRegionId("cn-hangzhou");
        msg.setFile("backup.sql.gz");
        return msg;
    }
}
