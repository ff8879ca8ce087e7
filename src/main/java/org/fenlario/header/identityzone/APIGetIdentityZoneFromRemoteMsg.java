/*
 * Asks synchronously, over GET /hybrid/identity-zone/remote, for the identity zones on the remote
 * side and receives an APIGetIdentityZoneFromRemoteReply. Only type is required; the data center
 * and region are optional parameters.
 */
package org.fenlario.header.identityzone;

import org.springframework.http.HttpMethod;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;

@Action(category = "identityzone", names={"read"})
@RestRequest(
        path = "/hybrid/identity-zone/remote",
        method = HttpMethod.GET,
        responseClass = APIGetIdentityZoneFromRemoteReply.class
)
public class APIGetIdentityZoneFromRemoteMsg extends APISyncCallMessage {
    // Required, and limited to the single value the example also uses.
    @APIParam(validValues = {"aliyun"})
    private String type;
    // When given, it must be an existing DataCenterVO that belongs to the caller's account.
    @APIParam(required = false, resourceType = DataCenterVO.class, checkAccount = true)
    private String dataCenterUuid;
    // Optional, with no declared value rule.
    @APIParam(required = false)
    private String regionId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    // Builds a sample request with all three fields set.
    public static APIGetIdentityZoneFromRemoteMsg __example__() {
        APIGetIdentityZoneFromRemoteMsg msg = new APIGetIdentityZoneFromRemoteMsg();
        msg.setType("aliyun");
        msg.setDataCenterUuid(uuid());
        msg.setRegionId("hangzhou-xxx");
        return msg;
    }
}
