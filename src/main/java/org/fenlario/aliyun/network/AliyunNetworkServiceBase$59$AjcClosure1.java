/*
 * Around-closure whose run casts args[0] to AliyunNetworkServiceBase$59 and calls
 * handle_aroundBody0 with the flow data, read from index 1 of its stored state. It returns null.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$59$AjcClosure1
extends AroundClosure {
    public AliyunNetworkServiceBase$59$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        AliyunNetworkServiceBase$59.handle_aroundBody0((AliyunNetworkServiceBase$59)args[0], (Map)state[1]);
        return null;
    }
}
