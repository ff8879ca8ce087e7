// Stands in for the XSKY SDK (xio.sds.client), used by the start and the tests; not the vendor's code.
package xio.sds.client.model;

import java.util.List;

/**
 * Answer of a protection gateway listing.
 */
public class ProtectionGatewaysResp {
    private final List<ProtectionGateway> protectionGateways;

    public ProtectionGatewaysResp(List<ProtectionGateway> protectionGateways) {
        this.protectionGateways = protectionGateways;
    }

    public List<ProtectionGateway> getProtectionGateways() {
        return protectionGateways;
    }
}
