/*
 * Proceeds for the CompletionSingleCallAspect fail advice: the relay completion comes from
 * args[0], and the error code is taken from index 1 of the captured array.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$7$1$AjcClosure5 extends AroundClosure {

    public AliyunNetworkServiceBase$7$1$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        AliyunNetworkServiceBase$7$1.fail_aroundBody4((AliyunNetworkServiceBase$7$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
