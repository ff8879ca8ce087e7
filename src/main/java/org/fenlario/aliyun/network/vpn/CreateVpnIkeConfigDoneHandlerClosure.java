/*
 * An AspectJ around closure that takes the flow data from index 1 of its constructor array and the
 * handler from run's first argument. It calls CreateVpnIkeConfigDoneHandler.handleBody and returns
 * null.
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;

public class CreateVpnIkeConfigDoneHandlerClosure extends AroundClosure {
    public CreateVpnIkeConfigDoneHandlerClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] st = (Object[])state;
        java.util.Map a1 = (java.util.Map) st[1];
        org.fenlario.aliyun.network.vpn.CreateVpnIkeConfigDoneHandler.handleBody((CreateVpnIkeConfigDoneHandler) args[0], a1);
        return null;
    }
}
