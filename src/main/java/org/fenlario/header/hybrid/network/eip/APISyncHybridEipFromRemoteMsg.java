/*
 * Requests a sync of EIP records for one data center through PUT
 * /hybrid/eip/{dataCenterUuid}/sync, with APISyncHybridEipFromRemoteEvent as the reply. Parameter
 * checks run on the two fields before handling: type must be one allowed value, and the data
 * center must exist and pass the account check.
 */
package org.fenlario.header.hybrid.network.eip;

import org.springframework.http.HttpMethod;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.hybrid.network.HybridNetworkMessage;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "ecs.image")
@RestRequest(
        path = "/hybrid/eip/{dataCenterUuid}/sync",
        responseClass = APISyncHybridEipFromRemoteEvent.class,
        isAction = true,
        method = HttpMethod.PUT
)
public class APISyncHybridEipFromRemoteMsg extends APICreateMessage implements HybridNetworkMessage {

    /**
     * validValues allows exactly one string, so any other type, including a different case, is
     * rejected.
     */
    @APIParam(validValues = {"aliyun"})
    private String type;

    /**
     * The value must be the UUID of an existing DataCenterVO. checkAccount also applies the
     * account check to that data center.
     */
    @APIParam(resourceType = DataCenterVO.class, checkAccount = true)
    private String dataCenterUuid;

    /**
     * Implements the HybridNetworkMessage contract by returning the validated type field
     * unchanged.
     */
    @Override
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

    public static APISyncHybridEipFromRemoteMsg __example__() {
        APISyncHybridEipFromRemoteMsg msg = new APISyncHybridEipFromRemoteMsg();
        msg.setType("aliyun");
        msg.setDataCenterUuid(uuid());
        return msg;
    }
}
