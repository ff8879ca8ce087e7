/*
 * Closure for the async-backup advice around success: run casts the first argument to the
 * completion and calls success_aroundBody2, which adds the next layer.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$107$AjcClosure3 extends AroundClosure {
    public AliyunNetworkServiceBase$107$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$107.success_aroundBody2((AliyunNetworkServiceBase$107) args[0]);
        return null;
    }
}
