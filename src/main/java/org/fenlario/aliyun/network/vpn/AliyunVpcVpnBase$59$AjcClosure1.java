/*
 * Around-closure for AliyunVpcVpnBase$59.handle: its run calls handle_aroundBody0 with the handler
 * from args[0] and the flow data map from state slot 1.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunVpcVpnBase$59$AjcClosure1 extends AroundClosure {
    public AliyunVpcVpnBase$59$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunVpcVpnBase$59.handle_aroundBody0((AliyunVpcVpnBase$59) args[0], (Map) state[1]);
        return null;
    }
}
