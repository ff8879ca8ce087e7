/*
 * Synchronous read request that looks up the connection relationships of one resource. It is
 * declared as an HTTP POST to the relationships path, with its body under the params name. It is
 * answered by APIGetConnectionBetweenL3NetworkAndAliyunVSwitchReply.
 */
package org.fenlario.header.aliyun.network.connection;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;

@Action(category = "hybrid.connection", names = {"read"})
@RestRequest(
        path = "/hybrid/aliyun/relationships",
        method = HttpMethod.POST,
        parameterName = "params",
        responseClass = APIGetConnectionBetweenL3NetworkAndAliyunVSwitchReply.class
)
public class APIGetConnectionBetweenL3NetworkAndAliyunVSwitchMsg extends APISyncCallMessage {
    // The uuid of the resource to look up; unlike the other requests here, it names no
    // resourceType class and sets no account check.
    @APIParam
    private String uuid;
    // Tells which kind of resource the uuid names, and is declared with the valid values
    // l3network, vroutervm, vbr and vpc.
    @APIParam(validValues = {"l3network", "vroutervm", "vbr", "vpc"})
    private String resourceType;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    // Sample request with a uuid from uuid() and a fixed resource type string.
    public static APIGetConnectionBetweenL3NetworkAndAliyunVSwitchMsg __example__() {
        APIGetConnectionBetweenL3NetworkAndAliyunVSwitchMsg msg = new APIGetConnectionBetweenL3NetworkAndAliyunVSwitchMsg();

        msg.setUuid(uuid());
        msg.setResourceType("vswitch");

        return msg;
    }

}
