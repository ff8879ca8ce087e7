/*
 * Request for POST /hybrid/backup-mysql, with its body under the name params, answered by
 * APIBackupDatabaseToPublicCloudEvent. The type field chooses the backup factory and regionId
 * names the region; neither field is marked optional.
 */
package org.fenlario.header.hybrid.backup;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "hybrid.backup")
@RestRequest(
        path = "/hybrid/backup-mysql",
        method = HttpMethod.POST,
        parameterName = "params",
        responseClass = APIBackupDatabaseToPublicCloudEvent.class
)
public class APIBackupDatabaseToPublicCloudMsg extends APIMessage {
    /**
     * BackupManagerImpl picks the backup factory of this type.
     */
    @APIParam(validValues = {"aliyun"})
    private String type;

    /**
     * emptyString = false makes an empty region id fail validation instead of reaching the backup
     * code.
     */
    @APIParam(emptyString = false)
    private String regionId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    /**
     * Sample request for aliyun in cn-hangzhou; type must be one of validValues, which holds only
     * aliyun.
     */
    public static APIBackupDatabaseToPublicCloudMsg __example__() {
        APIBackupDatabaseToPublicCloudMsg msg = new APIBackupDatabaseToPublicCloudMsg();
        msg.setType("aliyun");
        msg.setRegionId("cn-hangzhou");
        return msg;
    }
}
