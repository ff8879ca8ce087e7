/*
 * Outer failure closure given to AsyncBackupAspect by AliyunVpcVpnBase$58$1.fail; its run forwards
 * the completion from args[0] and the error code from state slot 1 to fail_aroundBody6.
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunVpcVpnBase$58$1$AjcClosure7 extends AroundClosure {
    public AliyunVpcVpnBase$58$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunVpcVpnBase$58$1.fail_aroundBody6((AliyunVpcVpnBase$58$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
