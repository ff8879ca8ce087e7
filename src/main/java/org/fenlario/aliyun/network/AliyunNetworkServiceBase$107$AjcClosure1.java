/*
 * Closure for the single-call advice around success: run casts the first argument back to the
 * completion and calls success_aroundBody0.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$107$AjcClosure1 extends AroundClosure {
    public AliyunNetworkServiceBase$107$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$107.success_aroundBody0((AliyunNetworkServiceBase$107) args[0]);
        return null;
    }
}
