/*
 * Aliyun client request that carries the bandwidth and charge type for a new EIP, along with the
 * fields inherited from ProcessAliyunMsg.
 */
package org.fenlario.header.aliyun.network.eip;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;

public class CreateEcsEipMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    /**
     * Primitive long, so an unset bandwidth reads as 0, not null, and no range check is made here.
     */
    private long bandWidthMb;
    private String chargeType;

    public long getBandWidthMb() {
        return bandWidthMb;
    }

    public void setBandWidthMb(long bandWidthMb) {
        this.bandWidthMb = bandWidthMb;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }
}
