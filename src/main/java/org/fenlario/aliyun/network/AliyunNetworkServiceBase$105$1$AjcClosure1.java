/*
 * Around-advice closure whose run calls $105$1.success_aroundBody0 with the completion from
 * args[0]. That body publishes the event. It returns null.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$105$1$AjcClosure1 extends AroundClosure{

    //constructor


    public AliyunNetworkServiceBase$105$1$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;

        //baseJoinpoint
        AliyunNetworkServiceBase$105$1.success_aroundBody0((AliyunNetworkServiceBase$105$1)args[0]);
        return null;
    }
}
