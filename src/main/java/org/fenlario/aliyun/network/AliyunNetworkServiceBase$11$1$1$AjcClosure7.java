/*
 * Closure whose run passes the instance from its argument array and the error code from slot 1 of
 * the constructor's state array to fail_aroundBody6.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$11$1$1$AjcClosure7 extends AroundClosure {
    public AliyunNetworkServiceBase$11$1$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$11$1$1.fail_aroundBody6((AliyunNetworkServiceBase$11$1$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
