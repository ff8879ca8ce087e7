/*
 * Reply holding VPN gateway properties in a list that starts empty; setProperties stores the
 * caller's list by reference, null included.
 */
package org.fenlario.header.aliyun.network.vpn;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.aliyun.ProcessAliyunReply;
import org.fenlario.header.hybrid.network.vpn.VpcVpnGatewayProperty;

public class SyncVpcVpnGatewayReply extends ProcessAliyunReply {
    private List<VpcVpnGatewayProperty> properties = new ArrayList();

    public List<VpcVpnGatewayProperty> getProperties() {
        return properties;
    }

    public void setProperties(List<VpcVpnGatewayProperty> properties) {
        this.properties = properties;
    }
}
