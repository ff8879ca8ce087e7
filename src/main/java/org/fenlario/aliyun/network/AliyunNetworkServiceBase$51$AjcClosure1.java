/*
 * Around closure that calls AliyunNetworkServiceBase$51.handle_aroundBody0 with the handler taken
 * from the run arguments and the Map held at position 1 of its stored state.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$51$AjcClosure1 extends AroundClosure {
    public AliyunNetworkServiceBase$51$AjcClosure1(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$51.handle_aroundBody0((AliyunNetworkServiceBase$51)args[0], (Map)state[1]);
        return null;
    }
}
