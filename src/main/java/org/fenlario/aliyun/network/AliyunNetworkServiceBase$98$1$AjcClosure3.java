/*
 * Outer success closure, run by the async-backup advice; it calls success_aroundBody2, which then
 * applies the single-call advice.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$98$1$AjcClosure3 extends AroundClosure {
    public AliyunNetworkServiceBase$98$1$AjcClosure3(Object[] objArray) {
        super(objArray);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$98$1.success_aroundBody2((AliyunNetworkServiceBase$98$1)args[0]);
        return null;
    }
}
