/*
 * Closure for the innermost fail step of AliyunNetworkServiceBase$9. run takes the completion from
 * args[0] and the ErrorCode from state[1], the array given to the constructor, then calls
 * fail_aroundBody4.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$9$AjcClosure5 extends AroundClosure {
    public AliyunNetworkServiceBase$9$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$9.fail_aroundBody4((org.fenlario.aliyun.network.AliyunNetworkServiceBase$9)args[0], (ErrorCode)state[1]);
        return null;
    }
}
