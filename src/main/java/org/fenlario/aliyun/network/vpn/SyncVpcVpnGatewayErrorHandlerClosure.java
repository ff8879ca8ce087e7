/*
 * An AspectJ around closure that takes the error code and flow data from indexes 1 and 2 of its
 * constructor array and the handler from run's first argument. It calls
 * SyncVpcVpnGatewayErrorHandler.handleBody and returns null.
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;

public class SyncVpcVpnGatewayErrorHandlerClosure extends AroundClosure {
    public SyncVpcVpnGatewayErrorHandlerClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] st = (Object[])state;
        org.fenlario.header.errorcode.ErrorCode a1 = (org.fenlario.header.errorcode.ErrorCode) st[1];
        java.util.Map a2 = (java.util.Map) st[2];
        org.fenlario.aliyun.network.vpn.SyncVpcVpnGatewayErrorHandler.handleBody((SyncVpcVpnGatewayErrorHandler) args[0], a1, a2);
        return null;
    }
}
