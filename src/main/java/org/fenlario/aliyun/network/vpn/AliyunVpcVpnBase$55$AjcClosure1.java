/*
 * Around-advice closure for the done handler: run passes the handler from args[0] and the data map
 * from saved state[1] to handle_aroundBody0, returning null.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunVpcVpnBase$55$AjcClosure1 extends AroundClosure {
    public AliyunVpcVpnBase$55$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        AliyunVpcVpnBase$55.handle_aroundBody0((AliyunVpcVpnBase$55) args[0], (Map) state[1]);
        return null;
    }
}
