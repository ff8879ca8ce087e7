/*
 * Wraps the success path of AliyunNetworkServiceBase$9 as an AspectJ around closure: run casts
 * args[0] back to that completion and calls success_aroundBody2, returning null.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$9$AjcClosure3 extends AroundClosure {
    public AliyunNetworkServiceBase$9$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$9.success_aroundBody2((org.fenlario.aliyun.network.AliyunNetworkServiceBase$9)args[0]);
        return null;
    }
}
