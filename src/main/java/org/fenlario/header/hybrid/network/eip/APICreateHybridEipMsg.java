/*
 * Request for POST /hybrid/eip, with its body under params, that creates an EIP in a data center
 * and answers with APICreateHybridEipEvent. It extends APICreateMessage and, through
 * HybridNetworkMessage, is routed by its aliyun-only type. Name, data center, type and bandwidth
 * are required; only chargeType is optional.
 */
package org.fenlario.header.hybrid.network.eip;

import org.springframework.http.HttpMethod;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.hybrid.network.HybridNetworkMessage;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "hybrid.network")
@RestRequest(
        path = "/hybrid/eip",
        method = HttpMethod.POST,
        parameterName = "params",
        responseClass = APICreateHybridEipEvent.class
)
public class APICreateHybridEipMsg extends APICreateMessage implements HybridNetworkMessage {
    @APIParam(validValues = {"aliyun"})
    private String type;

    /**
     * Declared as a DataCenterVO uuid with checkAccount set.
     */
    @APIParam(resourceType = DataCenterVO.class, checkAccount = true)
    private String dataCenterUuid;

    /**
     * Required, non-empty and at most 128 long.
     */
    @APIParam(maxLength = 128, emptyString = false)
    private String name;

    @APIParam
    private long bandWidthMb;

    /**
     * Aliyun's InternetChargeType; Aliyun picks its default when it is left out.
     */
    @APIParam(required = false, validValues = {"PayByBandwidth", "PayByTraffic"})
    private String chargeType;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getBandWidthMb() {
        return bandWidthMb;
    }

    public void setBandWidthMb(long bandWidthMb) {
        this.bandWidthMb = bandWidthMb;
    }

    public String getChargeType() {
        return chargeType;
    }

    /**
     * Sample request: aliyun, a bandwidth of 2 Mb and no chargeType, so the provider default
     * applies.
     */
    public static APICreateHybridEipMsg __example__() {
        APICreateHybridEipMsg msg = new APICreateHybridEipMsg();
        msg.setType("aliyun");
        msg.setDataCenterUuid(uuid());
        msg.setName("eip");
        msg.setBandWidthMb(2);
        return msg;
    }
}
