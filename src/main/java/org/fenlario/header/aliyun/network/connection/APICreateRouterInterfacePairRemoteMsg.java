/*
 * Request to create a pair of router interfaces between a VPC virtual router and a virtual border
 * router at a data center access point, sent as a POST to /hybrid/aliyun/router-interface with its
 * fields under params. The five resource uuids, spec, aName and bName are required; the rest are
 * optional. Fields from accessPointId onward have getters but no setters in this class, and the
 * sample leaves all of them null.
 */
package org.fenlario.header.aliyun.network.connection;

import org.springframework.http.HttpMethod;
import org.fenlario.header.aliyun.network.AliyunNetworkMessage;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouterVO;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "hybrid.connection")
@RestRequest(path = "/hybrid/aliyun/router-interface", method = HttpMethod.POST, parameterName = "params",
        responseClass = APICreateRouterInterfacePairRemoteEvent.class)
public class APICreateRouterInterfacePairRemoteMsg extends APICreateMessage implements AliyunNetworkMessage {
    /**
     * The uuid fields below each name a resource of the given VO type, with checkAccount set so
     * the caller's account is checked against it.
     */
    @APIParam(resourceType = DataCenterVO.class, checkAccount = true)
    private String dataCenterUuid;
    @APIParam(resourceType = ConnectionAccessPointVO.class, checkAccount = true)
    private String accessPointUuid;
    /**
     * Only these eight spec strings pass validation, for example Large.1 as in the sample; any
     * other value is rejected.
     */
    @APIParam(validValues = {"Small.1", "Small.2", "Small.5", "Middle.1", "Middle.2", "Middle.5", "Large.1", "Large.2"})
    private String spec;
    @APIParam(resourceType = VpcVirtualRouterVO.class, checkAccount = true)
    private String vRouterUuid;
    /**
     * Must name a VirtualBorderRouterVO, the same type the L3 connection request references.
     */
    @APIParam(resourceType = VirtualBorderRouterVO.class, checkAccount = true)
    private String vBorderRouterUuid;
    /**
     * Optional, at most 1024 characters; paired with aName below.
     */
    @APIParam(required = false, maxLength = 1024)
    private String aDescription;
    /**
     * Required, non-empty, at most 64 characters; bName follows the same rules.
     */
    @APIParam(maxLength = 64, emptyString = false)
    private String aName;

    /**
     * Optional, up to 1024 characters, like aDescription.
     */
    @APIParam(required = false, maxLength = 1024)
    private String bDescription;
    @APIParam(maxLength = 64, emptyString = false)
    private String bName;

    /**
     * Read by AliyunNetworkServiceBase to create and set up the interface at Aliyun.
     */
    @APIParam(required = false)
    private String accessPointId;

    /**
     * The optional opposite, gateway IP, subnet mask and VSwitch id fields below declare only
     * required = false, with no length or value rules, so any string or null passes validation.
     */
    @APIParam(required = false)
    private String oppositeAccessPointId;

    @APIParam(required = false)
    private String oppositeRegionId;

    @APIParam(required = false)
    private String oppositeRouterId;

    @APIParam(required = false)
    private String oppositeRouterType;

    @APIParam(required = false)
    private String oppositeInterfaceId;

    @APIParam(required = false)
    private String localGatewayIp;

    @APIParam(required = false)
    private String peerGatewayIp;

    @APIParam(required = false)
    private String peeringSubnetMask;

    /**
     * Has the same name as the vSwitchId field on the reply event, but this class only exposes a
     * getter for it.
     */
    @APIParam(required = false)
    private String vSwitchId;

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
    }

    public String getAccessPointUuid() {
        return accessPointUuid;
    }

    public void setAccessPointUuid(String accessPointUuid) {
        this.accessPointUuid = accessPointUuid;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getvRouterUuid() {
        return vRouterUuid;
    }

    public void setvRouterUuid(String vRouterUuid) {
        this.vRouterUuid = vRouterUuid;
    }

    public String getvBorderRouterUuid() {
        return vBorderRouterUuid;
    }

    public void setvBorderRouterUuid(String vBorderRouterUuid) {
        this.vBorderRouterUuid = vBorderRouterUuid;
    }

    public String getaDescription() {
        return aDescription;
    }

    public void setaDescription(String aDescription) {
        this.aDescription = aDescription;
    }

    public String getaName() {
        return aName;
    }

    public void setaName(String aName) {
        this.aName = aName;
    }

    public String getbDescription() {
        return bDescription;
    }

    public void setbDescription(String bDescription) {
        this.bDescription = bDescription;
    }

    public String getbName() {
        return bName;
    }

    public void setbName(String bName) {
        this.bName = bName;
    }

    /**
     * Read-only accessors: no setters are declared for these optional fields in this class.
     */
    public String getAccessPointId() {
        return accessPointId;
    }

    public String getOppositeAccessPointId() {
        return oppositeAccessPointId;
    }

    public String getOppositeRegionId() {
        return oppositeRegionId;
    }

    public String getOppositeRouterId() {
        return oppositeRouterId;
    }

    public String getOppositeRouterType() {
        return oppositeRouterType;
    }

    public String getOppositeInterfaceId() {
        return oppositeInterfaceId;
    }

    public String getLocalGatewayIp() {
        return localGatewayIp;
    }

    public String getPeerGatewayIp() {
        return peerGatewayIp;
    }

    public String getPeeringSubnetMask() {
        return peeringSubnetMask;
    }

    public String getvSwitchId() {
        return vSwitchId;
    }

    /**
     * The sample fills only the required fields; the opposite, gateway and access point id fields
     * stay null.
     */
    public static APICreateRouterInterfacePairRemoteMsg __example__() {
        APICreateRouterInterfacePairRemoteMsg msg = new APICreateRouterInterfacePairRemoteMsg();
        msg.setDataCenterUuid(uuid());
        msg.setAccessPointUuid(uuid());
        msg.setSpec("Large.1");
        msg.setvRouterUuid(uuid());
        msg.setvBorderRouterUuid(uuid());
        msg.setaDescription("description");
        msg.setaName("test");
        msg.setbDescription("description2");
        msg.setbName("test2");
        return msg;
    }
}
