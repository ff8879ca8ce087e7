/*
 * Describes the REST request that registers a remote region as a data center. It is posted to
 * /hybrid/data-center with its fields under "params" and answered by
 * APIAddDataCenterFromRemoteEvent.
 */
package org.fenlario.header.datacenter;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = DataCenterConstant.ACTION_CATEGORY)
@RestRequest(
        path = "/hybrid/data-center",
        method = HttpMethod.POST,
        parameterName = "params",
        responseClass = APIAddDataCenterFromRemoteEvent.class
)
public class APIAddDataCenterFromRemoteMsg extends APICreateMessage {
    /**
     * Required and non-empty, for example "cn-hangzhou" as in __example__.
     */
    @APIParam(emptyString = false)
    private String regionId;

    /**
     * Only "aliyun" is accepted.
     */
    @APIParam(validValues = {"aliyun"})
    private String type;

    /**
     * Optional, up to 1024 characters.
     */
    @APIParam(required = false, maxLength = 1024)
    private String description;

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Fills the two required fields and leaves description null.
     */
    public static APIAddDataCenterFromRemoteMsg __example__() {
        APIAddDataCenterFromRemoteMsg msg = new APIAddDataCenterFromRemoteMsg();
        msg.setRegionId("cn-hangzhou");
        msg.setType("aliyun");
        return msg;
    }
}
