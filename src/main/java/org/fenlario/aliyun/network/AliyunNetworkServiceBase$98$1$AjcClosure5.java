/*
 * Innermost fail closure: it passes the completion from args[0] and the error code from its saved
 * state to fail_aroundBody4, which advances the chain.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$98$1$AjcClosure5 extends AroundClosure {
    public AliyunNetworkServiceBase$98$1$AjcClosure5(Object[] objArray) {
        super(objArray);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$98$1.fail_aroundBody4((AliyunNetworkServiceBase$98$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
