/*
 * Reply listing user VPN gateway properties. The list starts empty, so getProperties returns
 * non-null unless setProperties is given null.
 */
package org.fenlario.header.aliyun.network.vpn;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.aliyun.ProcessAliyunReply;
import org.fenlario.header.hybrid.network.vpn.VpcUserVpnGatewayProperty;

public class SyncVpcUserVpnGatewayReply extends ProcessAliyunReply {
    private List<VpcUserVpnGatewayProperty> properties = new ArrayList();

    public List<VpcUserVpnGatewayProperty> getProperties() {
        return properties;
    }

    /**
     * Stores the given list itself, not a copy.
     */
    public void setProperties(List<VpcUserVpnGatewayProperty> properties) {
        this.properties = properties;
    }
}
