/*
 * Proceeds for the CompletionSingleCallAspect fail advice: the completion comes from the run
 * arguments, while the error code is read from index 1 of the array captured at construction.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$67$1$AjcClosure5 extends AroundClosure {

    public AliyunNetworkServiceBase$67$1$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        AliyunNetworkServiceBase$67$1.fail_aroundBody4((AliyunNetworkServiceBase$67$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
