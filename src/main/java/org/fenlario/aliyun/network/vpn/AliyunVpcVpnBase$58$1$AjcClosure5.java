/*
 * Innermost failure closure for AliyunVpcVpnBase$58$1: its run calls fail_aroundBody4 with the
 * completion from args[0] and the error code from captured state slot 1.
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunVpcVpnBase$58$1$AjcClosure5 extends AroundClosure {
    public AliyunVpcVpnBase$58$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunVpcVpnBase$58$1.fail_aroundBody4((AliyunVpcVpnBase$58$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
