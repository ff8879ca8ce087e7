/*
 * Around-advice closure whose run passes the completion in args[0] to success_aroundBody2, so
 * success goes on to the single-call advice, and returns null.
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunVpcVpnBase$53$1$AjcClosure3 extends AroundClosure {
    public AliyunVpcVpnBase$53$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        AliyunVpcVpnBase$53$1.success_aroundBody2((AliyunVpcVpnBase$53$1) args[0]);
        return null;
    }
}
