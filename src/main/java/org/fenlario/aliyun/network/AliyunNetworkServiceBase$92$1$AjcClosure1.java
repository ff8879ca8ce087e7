/*
 * Innermost success closure for AliyunNetworkServiceBase$92$1: run casts args[0] to that
 * completion and calls success_aroundBody0, which advances the task chain.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$92$1$AjcClosure1 extends AroundClosure {
    public AliyunNetworkServiceBase$92$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$92$1.success_aroundBody0((org.fenlario.aliyun.network.AliyunNetworkServiceBase$92$1)args[0]);
        return null;
    }
}
