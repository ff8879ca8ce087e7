/*
 * Outer success closure for AliyunNetworkServiceBase$92$1: run casts args[0] to the completion and
 * calls success_aroundBody2, which hands AjcClosure1 to CompletionSingleCallAspect.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$92$1$AjcClosure3 extends AroundClosure {
    public AliyunNetworkServiceBase$92$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$92$1.success_aroundBody2((org.fenlario.aliyun.network.AliyunNetworkServiceBase$92$1)args[0]);
        return null;
    }
}
