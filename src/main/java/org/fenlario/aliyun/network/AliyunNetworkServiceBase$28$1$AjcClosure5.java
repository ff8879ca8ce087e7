/*
 * Packages the innermost fail body for CompletionSingleCallAspect's around advice. run takes the
 * completion from args[0] and the ErrorCode from state[1], the array built in fail_aroundBody6,
 * and calls fail_aroundBody4.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$28$1$AjcClosure5 extends AroundClosure {
    public AliyunNetworkServiceBase$28$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$28$1.fail_aroundBody4((AliyunNetworkServiceBase$28$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
