/*
 * Carries a request to change a virtual border router's name, description, circuit code, VLAN id
 * and peering addresses. It is sent as a PUT action on /hybrid/aliyun/border-router/{uuid}/actions
 * and answered with APIUpdateVirtualBorderRouterRemoteEvent. Apart from uuid, every field is a
 * plain String with no length or value limit declared on it, so a null field is one the caller
 * left out.
 */
package org.fenlario.header.aliyun.network.connection;

import org.springframework.http.HttpMethod;
import org.fenlario.header.aliyun.network.AliyunNetworkMessage;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.hybrid.network.HybridNetworkApiInterceptor;

/**
 * Every field but uuid is optional; HybridNetworkApiInterceptor checks the addresses, the mask and the VLAN id.
 */
@Action(category = "hybrid.connection")
@RestRequest(
        path = "/hybrid/aliyun/border-router/{uuid}/actions",
        method = HttpMethod.PUT,
        responseClass = APIUpdateVirtualBorderRouterRemoteEvent.class,
        isAction = true
)
public class APIUpdateVirtualBorderRouterRemoteMsg extends APIMessage implements AliyunNetworkMessage {
    /**
     * Must name a VirtualBorderRouterVO, and checkAccount is set on this parameter.
     */
    @APIParam(resourceType = VirtualBorderRouterVO.class, checkAccount = true)
    private String uuid;

    @APIParam(required = false)
    private String name;

    @APIParam(required = false)
    private String description;

    /**
     * Free text; no format is declared for it here.
     */
    @APIParam(required = false)
    private String circuitCode;

    /**
     * Held as text rather than a number; the example passes "10".
     */
    @APIParam(required = false)
    private String vlanId;

    /**
     * Held as text; no address format is declared on this field, on peerGatewayIp or on
     * peeringSubnetMask.
     */
    @APIParam(required = false)
    private String localGatewayIp;

    @APIParam(required = false)
    private String peerGatewayIp;

    @APIParam(required = false)
    private String peeringSubnetMask;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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

    public String getCircuitCode() {
        return circuitCode;
    }

    public void setCircuitCode(String circuitCode) {
        this.circuitCode = circuitCode;
    }

    public String getVlanId() {
        return vlanId;
    }

    public void setVlanId(String vlanId) {
        this.vlanId = vlanId;
    }

    public String getLocalGatewayIp() {
        return localGatewayIp;
    }

    public void setLocalGatewayIp(String localGatewayIp) {
        this.localGatewayIp = localGatewayIp;
    }

    public String getPeerGatewayIp() {
        return peerGatewayIp;
    }

    public void setPeerGatewayIp(String peerGatewayIp) {
        this.peerGatewayIp = peerGatewayIp;
    }

    public String getPeeringSubnetMask() {
        return peeringSubnetMask;
    }

    public void setPeeringSubnetMask(String peeringSubnetMask) {
        this.peeringSubnetMask = peeringSubnetMask;
    }

    /**
     * The sample sets only uuid, name and vlanId; the other fields stay null and are treated as
     * not given.
     */
    public static APIUpdateVirtualBorderRouterRemoteMsg __example__() {
        APIUpdateVirtualBorderRouterRemoteMsg msg = new APIUpdateVirtualBorderRouterRemoteMsg();
        msg.setUuid(uuid());
        msg.setName("vbr");
        msg.setVlanId("10");
        return msg;
    }
}
