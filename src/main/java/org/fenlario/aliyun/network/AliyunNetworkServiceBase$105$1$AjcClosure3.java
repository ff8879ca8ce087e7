/*
 * Around-advice closure whose run calls $105$1.success_aroundBody2 with the completion from
 * args[0], entering the single-call layer. It returns null.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$105$1$AjcClosure3 extends AroundClosure{

    //constructor


    public AliyunNetworkServiceBase$105$1$AjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;

        //baseJoinpoint
        AliyunNetworkServiceBase$105$1.success_aroundBody2((AliyunNetworkServiceBase$105$1)args[0]);
        return null;
    }
}
