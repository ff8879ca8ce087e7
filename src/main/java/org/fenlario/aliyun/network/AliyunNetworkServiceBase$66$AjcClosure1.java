/*
 * Closure for the error handler's around-advice: run takes the handler from its args and the error
 * code and flow map from slots 1 and 2 of the constructor array, then runs handle_aroundBody0.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$66$AjcClosure1 extends AroundClosure {
    
    public AliyunNetworkServiceBase$66$AjcClosure1(Object[] args) {
        super(args);
    }
    
    public java.lang.Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        AliyunNetworkServiceBase$66.handle_aroundBody0((AliyunNetworkServiceBase$66) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
