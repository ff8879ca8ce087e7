/*
 * Checks the address fields of four VPN API messages and rejects bad input by throwing
 * ApiMessageInterceptionException with an argument error. intercept picks a validate overload by
 * the message's runtime type. Each overload reads getters and throws at the first field that
 * fails. Messages of any other type, and messages that pass, are returned as the same instance,
 * unchanged.
 */
package org.fenlario.hybrid.network.vpn;

import org.fenlario.core.Platform;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.hybrid.network.vpn.APICreateVpcUserVpnGatewayRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.APICreateVpcVpnConnectionRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.APICreateVpnIkeConfigMsg;
import org.fenlario.header.hybrid.network.vpn.APIUpdateVpcVpnConnectionRemoteMsg;
import org.fenlario.header.message.APIMessage;
import org.fenlario.utils.network.NetworkUtils;

public class VpcVpnApiInterceptor implements ApiMessageInterceptor {

    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        // The branches exclude each other, so a message gets at most one check; the cast selects
        // the matching private overload at compile time.
        if (msg instanceof APICreateVpcVpnConnectionRemoteMsg) {
            validate((APICreateVpcVpnConnectionRemoteMsg) msg);
        } else if (msg instanceof APIUpdateVpcVpnConnectionRemoteMsg) {
            validate((APIUpdateVpcVpnConnectionRemoteMsg) msg);
        } else if (msg instanceof APICreateVpcUserVpnGatewayRemoteMsg) {
            validate((APICreateVpcUserVpnGatewayRemoteMsg) msg);
        } else if (msg instanceof APICreateVpnIkeConfigMsg) {
            validate((APICreateVpnIkeConfigMsg) msg);
        }

        // Validation never rewrites fields; a failure shows up only as the thrown exception.
        return msg;
    }

    private void validate(APICreateVpnIkeConfigMsg msg) {
        // The local address is checked first, so when both addresses are bad the error names only
        // the local one.
        if (!NetworkUtils.isIpv4Address(msg.getLocalIp())) {
            throw new ApiMessageInterceptionException(Platform.argerr(
                    "%s is not a valid ipv4 address", msg.getLocalIp()
            ));
        }
        if (!NetworkUtils.isIpv4Address(msg.getRemoteIp())) {
            throw new ApiMessageInterceptionException(Platform.argerr(
                    "%s is not a valid ipv4 address", msg.getRemoteIp()
            ));
        }
    }

    private void validate(APICreateVpcUserVpnGatewayRemoteMsg msg) {
        if (!NetworkUtils.isIpv4Address(msg.getIp())) {
            throw new ApiMessageInterceptionException(Platform.argerr(
                    "%s is not a valid ipv4 address", msg.getIp()
            ));
        }
    }

    private void validate(APIUpdateVpcVpnConnectionRemoteMsg msg) {
        // Both CIDRs must pass. The error text does not say which side failed, so a bad remote
        // with a good local gives the same shared message.
        if (!NetworkUtils.isCidr(msg.getLocalCidr()) || !NetworkUtils.isCidr(msg.getRemoteCidr())) {
            throw new ApiMessageInterceptionException(Platform.argerr("localCidr and remoteCidr must be Cidr!"));
        }
    }

    private void validate(APICreateVpcVpnConnectionRemoteMsg msg) {
        if (!NetworkUtils.isCidr(msg.getLocalCidr()) || !NetworkUtils.isCidr(msg.getRemoteCidr())) {
            throw new ApiMessageInterceptionException(Platform.argerr("localCidr and remoteCidr must be Cidr!"));
        }
    }
}
