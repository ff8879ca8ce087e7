/*
 * Around-closure whose run calls fail_aroundBody4 with the completion from args[0] and the error
 * code from state slot 1; fail_aroundBody6 gives it to CompletionSingleCallAspect.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$71$1$AjcClosure5 extends AroundClosure {
    public AliyunNetworkServiceBase$71$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        AliyunNetworkServiceBase$71$1.fail_aroundBody4((AliyunNetworkServiceBase$71$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
