/*
 * Around-advice closure whose run passes the completion in args[0] to success_aroundBody0, the
 * innermost success body, and returns null.
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunVpcVpnBase$54$1$AjcClosure1 extends AroundClosure {
    public AliyunVpcVpnBase$54$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        AliyunVpcVpnBase$54$1.success_aroundBody0((AliyunVpcVpnBase$54$1) args[0]);
        return null;
    }
}
