/*
 * Reply carrying one VPN connection property; the field stays null until setProperty is called.
 */
package org.fenlario.header.aliyun.network.vpn;

import org.fenlario.header.aliyun.ProcessAliyunReply;
import org.fenlario.header.hybrid.network.vpn.VpcVpnConnectionProperty;

public class UpdateVpnConnectionReply extends ProcessAliyunReply {
    private VpcVpnConnectionProperty property;

    public VpcVpnConnectionProperty getProperty() {
        return property;
    }

    public void setProperty(VpcVpnConnectionProperty property) {
        this.property = property;
    }
}
