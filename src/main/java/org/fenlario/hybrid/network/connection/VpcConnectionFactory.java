package org.fenlario.hybrid.network.connection;

import org.fenlario.header.hybrid.network.vpn.VpcVpn;
import org.fenlario.header.hybrid.network.vpn.VpcVpnConnectionVO;
import org.fenlario.hybrid.core.HybridType;

/**
 * Maps one HybridType to its VpcVpn service, with or without a connection record.
 */
public interface VpcConnectionFactory {
    HybridType getType();

    VpcVpn getVpnService(VpcVpnConnectionVO vo);

    VpcVpn getVpnService();
}
