/*
 * Innermost fail closure for AliyunNetworkServiceBase$92$1: run reads the completion from args[0]
 * and the ErrorCode from state[1], then calls fail_aroundBody4, which advances the chain.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$92$1$AjcClosure5 extends AroundClosure {
    public AliyunNetworkServiceBase$92$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$92$1.fail_aroundBody4((org.fenlario.aliyun.network.AliyunNetworkServiceBase$92$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
