/*
 * Outer success closure given to AsyncBackupAspect by AliyunVpcVpnBase$58$1.success; its run calls
 * success_aroundBody2 with the completion from args[0].
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunVpcVpnBase$58$1$AjcClosure3 extends AroundClosure {
    public AliyunVpcVpnBase$58$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunVpcVpnBase$58$1.success_aroundBody2((AliyunVpcVpnBase$58$1) args[0]);
        return null;
    }
}
