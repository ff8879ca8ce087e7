/*
 * Each implementation serves one HybridType, reported by getType, and hands out the VpcVpn that
 * handles that type's messages.
 */
package org.fenlario.header.hybrid.network.vpn;

import org.fenlario.hybrid.core.HybridType;

/**
 * Maps one HybridType to its VpcVpn service, with or without a connection record.
 */
public interface VpcVpnFactory {
    HybridType getType();

    VpcVpn getVpnService(VpcVpnConnectionVO vo);

    VpcVpn getVpnService();
}
