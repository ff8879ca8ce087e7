/*
 * Create-type API message that syncs one data center, sent as GET /hybrid/data-center/{uuid}/sync.
 * The reply is APISyncDataCenterFromRemoteEvent, and DataCenterMessage exposes the uuid.
 */
package org.fenlario.header.datacenter;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = DataCenterConstant.ACTION_CATEGORY)
@RestRequest(
        path = "/hybrid/data-center/{uuid}/sync",
        responseClass = APISyncDataCenterFromRemoteEvent.class,
        method = HttpMethod.GET
)
public class APISyncDataCenterFromRemoteMsg extends APICreateMessage implements DataCenterMessage{
    /**
     * Declared as a DataCenterVO uuid, with checkAccount set to true on the APIParam.
     */
    @APIParam(resourceType = DataCenterVO.class, checkAccount = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    /**
     * Returns the same uuid field as getUuid.
     */
    @Override
    public String getDataCenterUuid(){
        return this.uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public static APISyncDataCenterFromRemoteMsg __example__(){
        APISyncDataCenterFromRemoteMsg msg = new APISyncDataCenterFromRemoteMsg();
        msg.setUuid(uuid());
        return msg;
    }
}
