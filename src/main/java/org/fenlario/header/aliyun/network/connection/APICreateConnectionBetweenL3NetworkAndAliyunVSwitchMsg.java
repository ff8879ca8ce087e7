/*
 * Request to connect an L3 network to an Aliyun VPC through a virtual border router and a CPE IP,
 * sent as a POST to /hybrid/aliyun/connections with its fields under params. Each field is checked
 * by its APIParam rules: the three uuids must name resources of their VO types, each with an
 * account check, and direction is limited to three values. Unlike the access point messages, it
 * does not implement AliyunNetworkMessage.
 */
package org.fenlario.header.aliyun.network.connection;

import org.springframework.http.HttpMethod;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.rest.RestRequest;

@Action(category = "hybrid.connection")
@RestRequest(path = "/hybrid/aliyun/connections", method = HttpMethod.POST, parameterName = "params",
        responseClass = APICreateConnectionBetweenL3NetworkAndAliyunVSwitchEvent.class)
public class APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg extends APICreateMessage {
    @APIParam(resourceType = L3NetworkVO.class, checkAccount = true)
    private String l3networkUuid;

    @APIParam(resourceType = EcsVpcVO.class, checkAccount = true)
    private String vpcUuid;

    @APIParam(resourceType = VirtualBorderRouterVO.class, checkAccount = true)
    private String vbrUuid;

    /**
     * Required and must not be empty; no format rule is declared on it.
     */
    @APIParam(emptyString = false)
    private String cpeIp;

    /**
     * Required, non-empty, at most 128 characters.
     */
    @APIParam(maxLength = 128, emptyString = false)
    private String name;

    /**
     * Optional; when given, at most 1024 characters.
     */
    @APIParam(required = false, maxLength = 1024)
    private String description;

    /**
     * Only in, out or both pass validation; the sample uses both.
     */
    @APIParam(validValues = {"in", "out", "both"})
    private String direction;


    public String getL3networkUuid() {
        return l3networkUuid;
    }

    public void setL3networkUuid(String l3networkUuid) {
        this.l3networkUuid = l3networkUuid;
    }

    public String getVpcUuid() {
        return vpcUuid;
    }

    public void setVpcUuid(String vpcUuid) {
        this.vpcUuid = vpcUuid;
    }

    public String getVbrUuid() {
        return vbrUuid;
    }

    public void setVbrUuid(String vbrUuid) {
        this.vbrUuid = vbrUuid;
    }

    public String getCpeIp() {
        return cpeIp;
    }

    public void setCpeIp(String cpeIp) {
        this.cpeIp = cpeIp;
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

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    /**
     * Sample request that fills every field, using generated uuids for the three resource
     * references.
     */
    public static APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg __example__() {
        APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg msg = new APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg();
        msg.setVbrUuid(uuid());
        msg.setVpcUuid(uuid());
        msg.setL3networkUuid(uuid());
        msg.setCpeIp("192.168.0.1");
        msg.setDescription("description");
        msg.setDirection("both");
        msg.setName("name");
        return msg;
    }
}
