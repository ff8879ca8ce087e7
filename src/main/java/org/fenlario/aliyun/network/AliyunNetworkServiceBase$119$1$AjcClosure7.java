/*
 * Around closure that forwards to AliyunNetworkServiceBase$119$1.fail_aroundBody6, with the
 * completion from the run argument and the error code from stored state index 1.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$119$1$AjcClosure7 extends AroundClosure {
    public AliyunNetworkServiceBase$119$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        AliyunNetworkServiceBase$119$1.fail_aroundBody6((AliyunNetworkServiceBase$119$1) args[0], (ErrorCode) ((AroundClosure) this).state[1]);
        return null;
    }
}
