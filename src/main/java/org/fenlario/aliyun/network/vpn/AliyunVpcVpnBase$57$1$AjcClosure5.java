/*
 * Around-closure whose run calls AliyunVpcVpnBase$57$1.fail_aroundBody4, taking the completion
 * from args[0] and the error code from captured state slot 1, and returns null.
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunVpcVpnBase$57$1$AjcClosure5 extends AroundClosure {
    public AliyunVpcVpnBase$57$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunVpcVpnBase$57$1.fail_aroundBody4((AliyunVpcVpnBase$57$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
