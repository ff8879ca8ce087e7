/*
 * Request to create a VPC on the remote side in a chosen data center, sent as POST to
 * /hybrid/aliyun/vpc with fields under "params" and answered by APICreateEcsVpcRemoteEvent. Field
 * checks are declared per @APIParam: dataCenterUuid must name a DataCenterVO with checkAccount
 * set, and cidrBlock and name may not be empty. Name is capped at 64 and description at 256, and
 * vRouterName must match a pattern. It carries a name for the virtual router as well as for the
 * VPC itself.
 */
package org.fenlario.header.aliyun.network.vpc;

import org.springframework.http.HttpMethod;
import org.fenlario.header.aliyun.network.AliyunNetworkMessage;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "hybrid.network")
@RestRequest(
        path = "/hybrid/aliyun/vpc",
        responseClass = APICreateEcsVpcRemoteEvent.class,
        parameterName = "params",
        method = HttpMethod.POST
)
public class APICreateEcsVpcRemoteMsg extends APICreateMessage implements AliyunNetworkMessage{

    /**
     * @desc data center uuid
     */
    @APIParam(resourceType = DataCenterVO.class, checkAccount = true)
    private String dataCenterUuid;
    /**
     * @desc cidr block, subnet musk
     */
    @APIParam(emptyString = false)
    private String cidrBlock;
    /**
     * @desc VPC Name, max length 64
     */
    @APIParam(maxLength = 64, emptyString = false)
    private String name;
    /**
     * @desc VPC description, max length 256
     */
    @APIParam(required = false, maxLength = 256)
    private String description;

    /**
     * @desc vRouter Name, length limit 2 - 128 and reg [A-Za-z]{1}[A-Za-z0-9-_]{1,127}
     */
    @APIParam(validRegexValues = "[A-Za-z]{1}[A-Za-z0-9-_]{1,127}")
    private String vRouterName;

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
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

    public String getvRouterName() {
        return vRouterName;
    }

    public void setvRouterName(String vRouterName) {
        this.vRouterName = vRouterName;
    }

    public static APICreateEcsVpcRemoteMsg __example__() {
        APICreateEcsVpcRemoteMsg msg = new APICreateEcsVpcRemoteMsg();

        msg.setDataCenterUuid(uuid());
        msg.setCidrBlock("");
        msg.setName("test-name");
        msg.setDescription("description");
        // The regex takes one letter, then 1 to 127 letters, digits, '-' or '_', so lengths run
        // from 2 to 128; "test-vrouter" passes as 't' plus 11 more allowed characters.
        msg.setvRouterName("test-vrouter");

        return msg;
    }

}
