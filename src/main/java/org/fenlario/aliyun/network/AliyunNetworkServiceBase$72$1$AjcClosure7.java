/*
 * Around-closure whose run calls fail_aroundBody6 with the completion from args[0] and the error
 * code from state slot 1; fail passes it to AsyncBackupAspect.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$72$1$AjcClosure7 extends AroundClosure {
    public AliyunNetworkServiceBase$72$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        AliyunNetworkServiceBase$72$1.fail_aroundBody6((AliyunNetworkServiceBase$72$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
