/*
 * Closure passed to CompletionSingleCallAspect's around advice by fail_aroundBody6; running it
 * calls fail_aroundBody4, which hands the error code to the flow trigger.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$22$1$AjcClosure5 extends AroundClosure {
    public AliyunNetworkServiceBase$22$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The completion comes from args[0], supplied by the advice, while the error code is read
        // from state[1] of the {completion, errorCode} array captured at construction.
        AliyunNetworkServiceBase$22$1.fail_aroundBody4((AliyunNetworkServiceBase$22$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
