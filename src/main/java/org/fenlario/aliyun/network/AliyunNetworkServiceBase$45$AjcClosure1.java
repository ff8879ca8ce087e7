/*
 * AspectJ around closure for the flow-done handler: run calls handle_aroundBody0 with the handler
 * from its arguments and the data map held in closure state.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public
class AliyunNetworkServiceBase$45$AjcClosure1 extends AroundClosure {
    public AliyunNetworkServiceBase$45$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$45.handle_aroundBody0((AliyunNetworkServiceBase$45) args[0], (Map) state[1]);
        return null;
    }
}
