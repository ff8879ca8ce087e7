/*
 * Packages the middle fail layer for AsyncBackupAspect's around advice. run takes the completion
 * from args[0] and the ErrorCode from state[1], the array built in fail(), and calls
 * fail_aroundBody6.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$27$1$AjcClosure7 extends AroundClosure {
    public AliyunNetworkServiceBase$27$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$27$1.fail_aroundBody6((AliyunNetworkServiceBase$27$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
