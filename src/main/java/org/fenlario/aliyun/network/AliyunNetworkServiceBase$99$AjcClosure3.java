/*
 * Around-advice closure that calls AliyunNetworkServiceBase$99.success_aroundBody2 on the receiver
 * from args[0] and returns null.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$99$AjcClosure3 extends AroundClosure {
    public AliyunNetworkServiceBase$99$AjcClosure3(Object[] objArray) {
        super(objArray);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$99.success_aroundBody2((AliyunNetworkServiceBase$99)args[0]);
        return null;
    }
}
