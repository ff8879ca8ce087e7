/*
 * Around-closure whose run casts args[0] to AliyunNetworkServiceBase$58$1, calls
 * success_aroundBody2, which wraps the success body in CompletionSingleCallAspect, and returns
 * null.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$58$1$AjcClosure3
extends AroundClosure {
    public AliyunNetworkServiceBase$58$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        AliyunNetworkServiceBase$58$1.success_aroundBody2((AliyunNetworkServiceBase$58$1)args[0]);
        return null;
    }
}
