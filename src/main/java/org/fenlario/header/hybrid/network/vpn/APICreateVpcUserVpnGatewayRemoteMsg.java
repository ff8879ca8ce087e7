/*
 * Request to create a user VPN gateway in a data center. It is sent as a POST to /hybrid/user-vpn
 * with its fields under the params key and answered by APICreateVpcUserVpnGatewayRemoteEvent. Each
 * field's APIParam annotation declares the checks on that field. The class extends
 * APICreateMessage and also implements AliyunNetworkMessage.
 */
package org.fenlario.header.hybrid.network.vpn;

import org.springframework.http.HttpMethod;
import org.fenlario.header.aliyun.network.AliyunNetworkMessage;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "vpc.vpn")
@RestRequest(path = "/hybrid/user-vpn",
        method = HttpMethod.POST,
        parameterName = "params",
        responseClass = APICreateVpcUserVpnGatewayRemoteEvent.class)
public class APICreateVpcUserVpnGatewayRemoteMsg extends APICreateMessage implements AliyunNetworkMessage {
    /**
     * dataCenterUuid must refer to a DataCenterVO, and checkAccount = true turns on the account
     * check for that resource.
     */
    @APIParam(resourceType = DataCenterVO.class, checkAccount = true)
    private String dataCenterUuid;

    @APIParam(emptyString = false)
    private String ip;

    /**
     * name is required, must not be empty and is capped at 64 characters. description below is the
     * only optional field, capped at 1024.
     */
    @APIParam(maxLength = 64, emptyString = false)
    private String name;

    @APIParam(required = false, maxLength = 1024)
    private String description;

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Sample request with a freshly generated data center uuid from the inherited uuid() helper.
     */
    public static APICreateVpcUserVpnGatewayRemoteMsg __example__() {
        APICreateVpcUserVpnGatewayRemoteMsg msg = new APICreateVpcUserVpnGatewayRemoteMsg();

        msg.setDataCenterUuid(uuid());
        msg.setDescription("description");
        msg.setIp("203.0.113.10");
        msg.setName("name");

        return msg;
    }
}
