/*
 * An enum with exactly one constant, IkeSaNegotiating, and no other members.
 */
package org.fenlario.header.hybrid.network.vpn;

public enum VpcUserVpnGatewayState {
    IkeSaNegotiating
}
