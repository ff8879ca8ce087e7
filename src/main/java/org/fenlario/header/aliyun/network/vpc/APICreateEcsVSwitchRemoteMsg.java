/*
 * Request to create a vSwitch on the remote side under an existing VPC and identity zone, sent as
 * POST to /hybrid/aliyun/vswitch with its fields under the "params" key and answered by
 * APICreateEcsVSwitchRemoteEvent. Each field's @APIParam declares its check: the two uuids name
 * resources of the given VO types with checkAccount set, cidrBlock and name may not be empty
 * strings, and only description is marked not required.
 */
package org.fenlario.header.aliyun.network.vpc;

import org.springframework.http.HttpMethod;
import org.fenlario.header.aliyun.network.AliyunNetworkMessage;
import org.fenlario.header.identity.Action;
import org.fenlario.header.identityzone.IdentityZoneVO;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "hybrid.network")
@RestRequest(
        path = "/hybrid/aliyun/vswitch",
        responseClass = APICreateEcsVSwitchRemoteEvent.class,
        parameterName = "params",
        method = HttpMethod.POST
)
public class APICreateEcsVSwitchRemoteMsg extends APICreateMessage implements AliyunNetworkMessage{

    /**
     * @desc vpc uuid
     */
    @APIParam(resourceType = EcsVpcVO.class, checkAccount = true)
    private String vpcUuid;
    /**
     * @desc identityZoneUuid
     */
    @APIParam(resourceType = IdentityZoneVO.class, checkAccount = true)
    private String identityZoneUuid;
    /**
     * @desc cidrBlock
     */
    @APIParam(emptyString = false)
    private String cidrBlock;

    /**
     * These limits differ from the VPC create request, which caps name at 64 and description at
     * 256.
     */
    @APIParam(maxLength = 128, emptyString = false)
    private String name;

    @APIParam(maxLength = 1024, required = false)
    private String description;

    public String getVpcUuid() {
        return vpcUuid;
    }

    public void setVpcUuid(String vpcUuid) {
        this.vpcUuid = vpcUuid;
    }

    public String getIdentityZoneUuid() {
        return identityZoneUuid;
    }

    public void setIdentityZoneUuid(String identityZoneUuid) {
        this.identityZoneUuid = identityZoneUuid;
    }

    public String getCidrBlock() {
        return cidrBlock;
    }

    public void setCidrBlock(String cidrBlock) {
        this.cidrBlock = cidrBlock;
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
     * Sets all five fields, with both resource references filled by the inherited uuid() helper.
     */
    public static APICreateEcsVSwitchRemoteMsg __example__() {
        APICreateEcsVSwitchRemoteMsg msg = new APICreateEcsVSwitchRemoteMsg();

        msg.setCidrBlock("");
        msg.setName("name");
        msg.setDescription("description");
        msg.setVpcUuid(uuid());
        msg.setIdentityZoneUuid(uuid());

        return msg;
    }

}
