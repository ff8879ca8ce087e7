/*
 * Around-advice closure whose run calls $105.handle_aroundBody0. It takes the handler from args[0]
 * and the flow data map from captured state index 1. It returns null because handle is void.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$105$AjcClosure1 extends AroundClosure{

    //constructor


    public AliyunNetworkServiceBase$105$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;

        //baseJoinpoint
        AliyunNetworkServiceBase$105.handle_aroundBody0((AliyunNetworkServiceBase$105)args[0],(Map)state[1]);
        return null;
    }
}
