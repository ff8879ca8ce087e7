/*
 * POST request for creating an ECS instance from an ECS image, mapped to /hybrid/aliyun/ecs under
 * the parameter name params and answered with APICreateEcsInstanceFromEcsImageEvent. The APIParam
 * annotations declare per field whether it is optional, which VO type a uuid must name and whether
 * checkAccount applies, and the length caps on the text fields. Only the image, vSwitch, security
 * group, name and root password have setters; the other fields have getters alone.
 */
package org.fenlario.header.aliyun.ecs;

import org.springframework.http.HttpMethod;
import org.fenlario.header.aliyun.image.EcsImageVO;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupVO;
import org.fenlario.header.aliyun.network.vpc.EcsVSwitchVO;
import org.fenlario.header.configuration.InstanceOfferingVO;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = EcsInstanceConstant.ACTION_CATEGORY)
@RestRequest(
        path = "/hybrid/aliyun/ecs",
        method = HttpMethod.POST,
        parameterName = "params",
        responseClass = APICreateEcsInstanceFromEcsImageEvent.class
)
public class APICreateEcsInstanceFromEcsImageMsg extends APICreateMessage {
    /**
     * Declared without required = false, like the vSwitch, security group, name and root password;
     * __example__ fills exactly these five.
     */
    @APIParam(resourceType = EcsImageVO.class, checkAccount = true)
    private String ecsImageUuid;
    /**
     * Either an instance offering or an instance type must be given.
     */
    @APIParam(required = false, resourceType = InstanceOfferingVO.class)
    private String instanceOfferingUuid;
    /**
     * Free-text type name: unlike instanceOfferingUuid, no resourceType is declared, so it is not
     * checked against any VO.
     */
    @APIParam(required = false)
    private String instanceType;
    /**
     * The vSwitch and security group below are both resolved as VO uuids with checkAccount set,
     * the same as the image.
     */
    @APIParam(resourceType = EcsVSwitchVO.class, checkAccount = true)
    private String ecsVSwitchUuid;
    @APIParam(resourceType = EcsSecurityGroupVO.class, checkAccount = true)
    private String ecsSecurityGroupUuid;
    /**
     * The root volume type and size are optional and can only be read; the size is a Long, so it
     * is null when it is not given.
     */
    @APIParam(required = false)
    private String ecsRootVolumeType;
    @APIParam(required = false)
    private Long ecsRootVolumeGBSize;
    /**
     * Carries a 128-character cap and is declared with emptyString = false.
     */
    @APIParam(maxLength = 128, emptyString = false)
    private String name;
    /**
     * The description is optional, with a 1024-character cap.
     */
    @APIParam(required = false, maxLength = 1024)
    private String description;
    /**
     * The root password is required, and no length or format rule is declared on it here.
     */
    @APIParam
    private String ecsRootPassword;
    @APIParam(required = false)
    private String ecsConsolePassword;
    /**
     * Optional; no address format is declared on it.
     */
    @APIParam(required = false)
    private String privateIpAddress;
    /**
     * "true" asks for a public address, and then ecsBandWidth is required.
     */
    @APIParam(required = false)
    private String allocatePublicIp;
    /**
     * This is a Long, so it stays null when it is not given.
     */
    @APIParam(required = false)
    private Long ecsBandWidth;

    public String getEcsImageUuid() {
        return ecsImageUuid;
    }

    public void setEcsImageUuid(String ecsImageUuid) {
        this.ecsImageUuid = ecsImageUuid;
    }

    public String getInstanceOfferingUuid() {
        return instanceOfferingUuid;
    }

    public String getInstanceType() {
        return instanceType;
    }

    public String getEcsVSwitchUuid() {
        return ecsVSwitchUuid;
    }

    public void setEcsVSwitchUuid(String ecsVSwitchUuid) {
        this.ecsVSwitchUuid = ecsVSwitchUuid;
    }

    public String getEcsSecurityGroupUuid() {
        return ecsSecurityGroupUuid;
    }

    public void setEcsSecurityGroupUuid(String ecsSecurityGroupUuid) {
        this.ecsSecurityGroupUuid = ecsSecurityGroupUuid;
    }

    public String getEcsRootVolumeType() {
        return ecsRootVolumeType;
    }

    public Long getEcsRootVolumeGBSize() {
        return ecsRootVolumeGBSize;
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

    public String getEcsRootPassword() {
        return ecsRootPassword;
    }

    public void setEcsRootPassword(String ecsRootPassword) {
        this.ecsRootPassword = ecsRootPassword;
    }

    public String getEcsConsolePassword() {
        return ecsConsolePassword;
    }

    public String getPrivateIpAddress() {
        return privateIpAddress;
    }

    public String getAllocatePublicIp() {
        return allocatePublicIp;
    }

    public Long getEcsBandWidth() {
        return ecsBandWidth;
    }

    /**
     * Each uuid comes from uuid(), so the example request is complete only for the fields declared
     * without required = false.
     */
    public static APICreateEcsInstanceFromEcsImageMsg __example__() {
        APICreateEcsInstanceFromEcsImageMsg msg = new APICreateEcsInstanceFromEcsImageMsg();
        msg.setEcsImageUuid(uuid());
        msg.setEcsVSwitchUuid(uuid());
        msg.setEcsSecurityGroupUuid(uuid());
        msg.setName("ecs");
        msg.setEcsRootPassword("Password123");
        return msg;
    }
}
