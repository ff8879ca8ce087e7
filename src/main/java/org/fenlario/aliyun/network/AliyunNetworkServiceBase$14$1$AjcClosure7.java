/*
 * Bridges the around advice into AliyunNetworkServiceBase$14$1: run casts the first passed
 * argument to that class, takes the error code from slot 1 of the stored state, passes both to
 * fail_aroundBody6 and returns null.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$14$1$AjcClosure7 extends AroundClosure {
    public AliyunNetworkServiceBase$14$1$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$14$1.fail_aroundBody6((AliyunNetworkServiceBase$14$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
