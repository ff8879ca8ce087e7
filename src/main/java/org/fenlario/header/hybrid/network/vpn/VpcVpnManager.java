/*
 * Declares an empty interface in the VPN package that has no methods to implement.
 */
package org.fenlario.header.hybrid.network.vpn;

public interface VpcVpnManager {
}
