/*
 * Closure passed to CompletionSingleCallAspect's around advice by fail_aroundBody6; running it
 * calls fail_aroundBody4, which hands the error code to the flow trigger.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$23$1$AjcClosure5 extends AroundClosure {
    public AliyunNetworkServiceBase$23$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The completion is read from args[0], and the error code from state[1] of the captured
        // {completion, errorCode} array.
        AliyunNetworkServiceBase$23$1.fail_aroundBody4((AliyunNetworkServiceBase$23$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
