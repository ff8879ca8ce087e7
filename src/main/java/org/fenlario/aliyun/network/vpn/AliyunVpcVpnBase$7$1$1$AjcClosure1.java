/*
 * Lets an around advice proceed into the completion's innermost success body, which advances the
 * flow trigger. The first run argument must be the completion, and null is always returned.
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunVpcVpnBase$7$1$1$AjcClosure1
extends AroundClosure {
    public AliyunVpcVpnBase$7$1$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        AliyunVpcVpnBase$7$1$1.success_aroundBody0((AliyunVpcVpnBase$7$1$1)args[0]);
        return null;
    }
}
