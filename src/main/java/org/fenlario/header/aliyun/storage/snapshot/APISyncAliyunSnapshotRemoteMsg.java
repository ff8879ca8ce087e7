/*
 * Describes the REST request that syncs one data center's stored snapshots with Aliyun. It is sent
 * as a PUT action on /hybrid/aliyun/snapshot/{dataCenterUuid}/sync and answered by
 * APISyncAliyunSnapshotRemoteEvent.
 */
package org.fenlario.header.aliyun.storage.snapshot;

import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "aliyun.storage.snapshot")
@RestRequest(
        path = "/hybrid/aliyun/snapshot/{dataCenterUuid}/sync",
        method = HttpMethod.PUT,
        isAction = true,
        responseClass = APISyncAliyunSnapshotRemoteEvent.class
)
public class APISyncAliyunSnapshotRemoteMsg extends APIMessage {
    /**
     * Required, and must be a DataCenterVO uuid, with the account check turned on.
     */
    @APIParam(resourceType = DataCenterVO.class, checkAccount = true)
    private String dataCenterUuid;
    /**
     * When given, only these Aliyun snapshots are synced.
     */
    @APIParam(required = false)
    private List<String> snapshotId;

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
    }

    /**
     * May return null when the caller gave no ids.
     */
    public List<String> getSnapshotId() {
        return snapshotId;
    }

    /**
     * Leaves snapshotId null, so this request does not narrow the sync.
     */
    public static APISyncAliyunSnapshotRemoteMsg __example__() {
        APISyncAliyunSnapshotRemoteMsg msg = new APISyncAliyunSnapshotRemoteMsg();
        msg.setDataCenterUuid(uuid());
        return msg;
    }
}
