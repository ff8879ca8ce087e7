/*
 * Lets a message report the UUID of the VPN connection it refers to, through one getter each
 * implementer supplies.
 */
package org.fenlario.header.hybrid.network.vpn;

public interface VpnConnectionMessage {
    String getVpnConnectionUuid();
}
