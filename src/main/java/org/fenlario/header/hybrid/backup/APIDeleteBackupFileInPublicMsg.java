/*
 * Request for DELETE /hybrid/backup-mysql/oss/file that removes one backup file from the bucket,
 * answered by APIDeleteBackupDatabaseInPublicEvent. It also implements BackupToAliyunMessage. It
 * shares its path with the download request and differs from it only by HTTP method.
 */
package org.fenlario.header.hybrid.backup;

import org.springframework.http.HttpMethod;
import org.fenlario.aliyun.backup.BackupToAliyunMessage;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "hybrid.backup")
@RestRequest(
        path = "/hybrid/backup-mysql/oss/file",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteBackupDatabaseInPublicEvent.class
)
public class APIDeleteBackupFileInPublicMsg extends APIDeleteMessage implements BackupToAliyunMessage {
    /**
     * Required and non-empty, as is file; together they locate the object to delete.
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
    public static APIDeleteBackupFileInPublicMsg __example__() {
        APIDeleteBackupFileInPublicMsg msg = new APIDeleteBackupFileInPublicMsg();
        msg.setRegionId("cn-hangzhou");
        msg.setFile("backup.sql.gz");
        return msg;
    }
}
