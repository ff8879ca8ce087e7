/*
 * Bridges the around advice back into AliyunNetworkServiceBase$13: run casts the first passed
 * argument to the handler, takes the error code and data map from slots 1 and 2 of the stored
 * state, and calls handle_aroundBody0.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$13$AjcClosure1 extends AroundClosure {
    public AliyunNetworkServiceBase$13$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$13.handle_aroundBody0((AliyunNetworkServiceBase$13) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
