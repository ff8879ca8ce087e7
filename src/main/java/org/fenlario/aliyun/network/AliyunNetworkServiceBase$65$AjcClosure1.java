/*
 * Closure for the done handler's around-advice: run takes the handler from its args and the flow
 * map from slot 1 of the constructor array, then runs handle_aroundBody0.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$65$AjcClosure1 extends AroundClosure {
    
    public AliyunNetworkServiceBase$65$AjcClosure1(Object[] args) {
        super(args);
    }
    
    public java.lang.Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        AliyunNetworkServiceBase$65.handle_aroundBody0((AliyunNetworkServiceBase$65) args[0], (Map) state[1]);
        return null;
    }
}
