/*
 * Innermost success closure for AliyunVpcVpnBase$58$1: its run calls success_aroundBody0 with the
 * completion from args[0], which advances the trigger.
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunVpcVpnBase$58$1$AjcClosure1 extends AroundClosure {
    public AliyunVpcVpnBase$58$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunVpcVpnBase$58$1.success_aroundBody0((AliyunVpcVpnBase$58$1) args[0]);
        return null;
    }
}
