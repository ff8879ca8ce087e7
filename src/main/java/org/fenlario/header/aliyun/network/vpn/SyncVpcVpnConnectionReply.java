/*
 * Reply holding VPN connection properties in a list that starts empty; setProperties swaps in the
 * caller's list, which may be null.
 */
package org.fenlario.header.aliyun.network.vpn;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.aliyun.ProcessAliyunReply;
import org.fenlario.header.hybrid.network.vpn.VpcVpnConnectionProperty;

public class SyncVpcVpnConnectionReply extends ProcessAliyunReply {
    private List<VpcVpnConnectionProperty> properties = new ArrayList();

    public List<VpcVpnConnectionProperty> getProperties() {
        return properties;
    }

    public void setProperties(List<VpcVpnConnectionProperty> properties) {
        this.properties = properties;
    }
}
