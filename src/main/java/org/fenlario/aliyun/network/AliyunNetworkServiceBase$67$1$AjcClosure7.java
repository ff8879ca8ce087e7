/*
 * Proceeds for the AsyncBackupAspect fail advice, passing the completion from args[0] and the
 * error code captured at index 1 to fail_aroundBody6, which adds the single-call layer.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$67$1$AjcClosure7 extends AroundClosure {

    public AliyunNetworkServiceBase$67$1$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        AliyunNetworkServiceBase$67$1.fail_aroundBody6((AliyunNetworkServiceBase$67$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
