/*
 * Around-advice closure for the innermost fail body: run passes the completion from args[0] and
 * the ErrorCode from saved state[1] to fail_aroundBody4, returning null.
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunVpcVpnBase$53$1$AjcClosure5 extends AroundClosure {
    public AliyunVpcVpnBase$53$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        AliyunVpcVpnBase$53$1.fail_aroundBody4((AliyunVpcVpnBase$53$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
