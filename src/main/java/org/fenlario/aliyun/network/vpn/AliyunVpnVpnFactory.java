/*
 * Supplies the VPN service for the aliyun hybrid type. Each call returns a new AliyunVpcVpnBase,
 * either bound to the given VPN connection record or built without one.
 */
package org.fenlario.aliyun.network.vpn;

import org.fenlario.header.hybrid.network.vpn.VpcVpn;
import org.fenlario.header.hybrid.network.vpn.VpcVpnConnectionVO;
import org.fenlario.header.hybrid.network.vpn.VpcVpnFactory;
import org.fenlario.hybrid.core.HybridType;

public class AliyunVpnVpnFactory implements VpcVpnFactory {

    /**
     * This is the fixed type the factory reports through getType.
     */
    static final HybridType type = HybridType.aliyun;

    @Override
    public HybridType getType() {
        return type;
    }

    @Override
    public VpcVpn getVpnService(VpcVpnConnectionVO vo) {
        AliyunVpcVpnBase base = new AliyunVpcVpnBase(vo);
        return base;
    }

    @Override
    public VpcVpn getVpnService() {
        AliyunVpcVpnBase base = new AliyunVpcVpnBase();
        return base;
    }
}
