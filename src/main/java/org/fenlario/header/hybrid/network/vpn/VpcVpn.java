/*
 * Declares the one-method contract that every hybrid-type VPN service implements to receive
 * messages.
 */
package org.fenlario.header.hybrid.network.vpn;

import org.fenlario.header.message.Message;

/**
 * Handles the VPN messages of one hybrid type, as obtained from VpcVpnFactory.getVpnService.
 */
public interface VpcVpn {
    void handleMessage(Message msg);
}
