/*
 * Around closure that forwards to AliyunNetworkServiceBase$118$1.fail_aroundBody4, with the
 * completion from the run argument and the error code from stored state index 1.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$118$1$AjcClosure5 extends AroundClosure {
    public AliyunNetworkServiceBase$118$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        AliyunNetworkServiceBase$118$1.fail_aroundBody4((AliyunNetworkServiceBase$118$1) args[0], (ErrorCode) ((AroundClosure) this).state[1]);
        return null;
    }
}
