/*
 * Internal hybrid message that needs a reply and carries one EIP uuid, not an Aliyun id string.
 */
package org.fenlario.header.aliyun.network.eip;

import org.fenlario.hybrid.core.HybridNeedReplyMessage;

public class DetachEcsEipInnerMsg extends HybridNeedReplyMessage {
    private String eipUuid;

    public String getEipUuid() {
        return eipUuid;
    }

    public void setEipUuid(String eipUuid) {
        this.eipUuid = eipUuid;
    }
}
