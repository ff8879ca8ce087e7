/*
 * Defines the API request that adds an identity zone under a data center. It is exposed as a POST
 * on /hybrid/identity-zone, its fields are read from the params object, and it is answered by
 * APIAddIdentityZoneFromRemoteEvent. The rules for each field are declared through the APIParam
 * annotations.
 */
package org.fenlario.header.identityzone;

import org.springframework.http.HttpMethod;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "identityzone")
@RestRequest(
        path = "/hybrid/identity-zone",
        method = HttpMethod.POST,
        parameterName = "params",
        responseClass = APIAddIdentityZoneFromRemoteEvent.class
)
public class APIAddIdentityZoneFromRemoteMsg extends APICreateMessage {
    /**
     * Required. It must name an existing DataCenterVO, and checkAccount ties that resource to the
     * caller's account.
     */
    @APIParam(resourceType = DataCenterVO.class, checkAccount = true)
    private String dataCenterUuid;
    /**
     * Optional, so the example below leaves it unset.
     */
    @APIParam(required = false)
    private String zoneId;
    /**
     * Required, and limited to the single value that the example also sets.
     */
    @APIParam(validValues = {"aliyun"})
    private String type;
    /**
     * Optional, and at most 1024 characters long.
     */
    @APIParam(required = false, maxLength = 1024)
    private String description;

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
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

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Builds a sample request with the required data center and type plus a description, and
     * leaves the optional zoneId null.
     */
    public static APIAddIdentityZoneFromRemoteMsg __example__() {
        APIAddIdentityZoneFromRemoteMsg msg = new APIAddIdentityZoneFromRemoteMsg();
        msg.setDataCenterUuid(uuid());
        msg.setType("aliyun");
        msg.setDescription("description");
        return msg;
    }
}
