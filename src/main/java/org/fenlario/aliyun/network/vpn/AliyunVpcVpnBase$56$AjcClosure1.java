/*
 * Around-advice closure for the error handler: run passes the handler from args[0], the ErrorCode
 * from state[1] and the data map from state[2] to handle_aroundBody0, returning null.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunVpcVpnBase$56$AjcClosure1 extends AroundClosure {
    public AliyunVpcVpnBase$56$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        AliyunVpcVpnBase$56.handle_aroundBody0((AliyunVpcVpnBase$56) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
