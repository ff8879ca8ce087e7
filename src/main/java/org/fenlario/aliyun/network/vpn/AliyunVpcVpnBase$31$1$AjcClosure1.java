/*
 * An AspectJ around closure whose run passes its first argument, cast to AliyunVpcVpnBase$31$1, to
 * success_aroundBody0 and then returns null.
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunVpcVpnBase$31$1$AjcClosure1 extends AroundClosure {
    public AliyunVpcVpnBase$31$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] st = (Object[])state;
        AliyunVpcVpnBase$31$1.success_aroundBody0((AliyunVpcVpnBase$31$1) args[0]);
        return null;
    }
}
