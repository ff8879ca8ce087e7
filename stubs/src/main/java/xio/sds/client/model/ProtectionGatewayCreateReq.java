// Stands in for the XSKY SDK (xio.sds.client), used by the start and the tests; not the vendor's code.
package xio.sds.client.model;

/**
 * Body of a gateway creation.
 */
public class ProtectionGatewayCreateReq {
    private ProtectionGatewayCreateReqGateway protectionGateway;

    public void setProtectionGateway(ProtectionGatewayCreateReqGateway protectionGateway) {
        this.protectionGateway = protectionGateway;
    }

    public ProtectionGatewayCreateReqGateway getProtectionGateway() {
        return protectionGateway;
    }
}
