/*
 * Around-closure for an AspectJ advice. When the advice proceeds, it casts args[0] to
 * AliyunVpcVpnBase$53$1, runs that object's success body and returns null.
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunVpcVpnBase$53$1$AjcClosure1 extends AroundClosure {

    public AliyunVpcVpnBase$53$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        AliyunVpcVpnBase$53$1.success_aroundBody0((AliyunVpcVpnBase$53$1) args[0]);
        return null;
    }
}
