/*
 * Around-closure for a failure path of AliyunNetworkServiceBase$6: run takes the target from
 * args[0] and the ErrorCode from index 1 of its stored state, then calls fail_aroundBody6.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$6$AjcClosure7
extends AroundClosure {
    public AliyunNetworkServiceBase$6$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        AliyunNetworkServiceBase$6.fail_aroundBody6((AliyunNetworkServiceBase$6)args[0], (ErrorCode)state[1]);
        return null;
    }
}
