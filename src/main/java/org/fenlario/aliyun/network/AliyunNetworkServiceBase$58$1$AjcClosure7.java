/*
 * Around-closure for the outer failure step: it takes the completion from args[0] and the
 * ErrorCode from state[1], then calls fail_aroundBody6.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$58$1$AjcClosure7
extends AroundClosure {
    public AliyunNetworkServiceBase$58$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        // fail_aroundBody6 goes on into the single-call around-advice before the error reaches
        // trigger.fail.
        AliyunNetworkServiceBase$58$1.fail_aroundBody6((AliyunNetworkServiceBase$58$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
