/*
 * Request to create a route entry on a remote virtual router. It is posted to the route-entry path
 * with its fields under "params", and it is answered by
 * APICreateAliyunVpcVirtualRouterEntryRemoteEvent. Its fields name the router, the destination
 * CIDR, the next hop and the router kind, and each one is constrained through APIParam.
 */
package org.fenlario.header.aliyun.network.vrouter;

import org.springframework.http.HttpMethod;
import org.fenlario.header.aliyun.network.AliyunNetworkMessage;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "hybrid.network")
@RestRequest(
        path = "/hybrid/aliyun/route-entry",
        method = HttpMethod.POST,
        responseClass = APICreateAliyunVpcVirtualRouterEntryRemoteEvent.class,
        parameterName = "params"
)
public class APICreateAliyunVpcVirtualRouterEntryRemoteMsg extends APICreateMessage implements AliyunNetworkMessage {

    /**
     * UUID of the target router. The annotation rejects an empty string and requests an account
     * check on this value.
     */
    @APIParam(checkAccount = true, emptyString = false)
    private String vRouterUuid;
    @APIParam(emptyString = false)
    private String dstCidrBlock;
    @APIParam(emptyString = false)
    private String nextHopUuid;
    /**
     * The annotation limits this to the three listed next-hop kinds, and the example uses
     * Instance.
     */
    @APIParam(validValues = {"Instance", "RouterInterface", "VpnGateway"})
    private String nextHopType;
    /**
     * Router kind for the entry, limited by the annotation to vbr or vrouter.
     */
    @APIParam(validValues = {"vbr", "vrouter"})
    private String vRouterType;

    public String getvRouterUuid() {
        return vRouterUuid;
    }

    public void setvRouterUuid(String vRouterUuid) {
        this.vRouterUuid = vRouterUuid;
    }

    public String getDstCidrBlock() {
        return dstCidrBlock;
    }

    public void setDstCidrBlock(String dstCidrBlock) {
        this.dstCidrBlock = dstCidrBlock;
    }

    public String getNextHopUuid() {
        return nextHopUuid;
    }

    public void setNextHopUuid(String nextHopUuid) {
        this.nextHopUuid = nextHopUuid;
    }

    public String getNextHopType() {
        return nextHopType;
    }

    public void setNextHopType(String nextHopType) {
        this.nextHopType = nextHopType;
    }

    public String getvRouterType() {
        return vRouterType;
    }

    public void setvRouterType(String vRouterType) {
        this.vRouterType = vRouterType;
    }

    /**
     * Sample request with random UUIDs for the router and the next hop, next-hop kind Instance and
     * router kind vrouter. Both kinds fall inside their annotated value sets.
     */
    public static APICreateAliyunVpcVirtualRouterEntryRemoteMsg __example__() {
        APICreateAliyunVpcVirtualRouterEntryRemoteMsg msg = new APICreateAliyunVpcVirtualRouterEntryRemoteMsg();
        msg.setDstCidrBlock("");
        msg.setNextHopType("Instance");
        msg.setNextHopUuid(uuid());
        msg.setvRouterUuid(uuid());
        msg.setvRouterType("vrouter");
        return msg;
    }
}
