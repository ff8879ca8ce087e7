/*
 * Outer fail closure for AliyunNetworkServiceBase$92$1: run reads the completion from args[0] and
 * the ErrorCode from state[1], then calls fail_aroundBody6, which passes AjcClosure5 to
 * CompletionSingleCallAspect.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$92$1$AjcClosure7 extends AroundClosure {
    public AliyunNetworkServiceBase$92$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$92$1.fail_aroundBody6((org.fenlario.aliyun.network.AliyunNetworkServiceBase$92$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
