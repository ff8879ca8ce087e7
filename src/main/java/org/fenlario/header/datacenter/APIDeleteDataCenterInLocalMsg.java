/*
 * API delete message for one data center, sent as an HTTP DELETE on /hybrid/data-center/{uuid}.
 * The reply type is APIDeleteDataCenterInLocalEvent. Through DataCenterMessage it exposes the
 * target uuid.
 */
package org.fenlario.header.datacenter;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

/**
 * delete data center
 */
@Action(category = DataCenterConstant.ACTION_CATEGORY)
@RestRequest(
        path = "/hybrid/data-center/{uuid}",
        responseClass = APIDeleteDataCenterInLocalEvent.class,
        method = HttpMethod.DELETE
)
public class APIDeleteDataCenterInLocalMsg extends APIDeleteMessage implements DataCenterMessage{
    /**
     * Declared as a DataCenterVO uuid, with checkAccount set to true on the APIParam.
     */
    @APIParam(resourceType = DataCenterVO.class, checkAccount = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    /**
     * Returns the same field as getUuid. Code that works through DataCenterMessage therefore sees
     * the uuid from the request path.
     */
    @Override
    public String getDataCenterUuid() {
        return this.uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public static APIDeleteDataCenterInLocalMsg __example__(){
        APIDeleteDataCenterInLocalMsg msg = new APIDeleteDataCenterInLocalMsg();
        msg.setUuid(uuid());
        return msg;
    }
}
