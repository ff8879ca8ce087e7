/*
 * Around-closure for the innermost failure step: it takes the completion from args[0] of run and
 * the ErrorCode from index 1 of its stored state.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$57$1$AjcClosure5
extends AroundClosure {
    public AliyunNetworkServiceBase$57$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        // fail_aroundBody4 passes the error straight to the completion's trigger.fail.
        AliyunNetworkServiceBase$57$1.fail_aroundBody4((AliyunNetworkServiceBase$57$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
