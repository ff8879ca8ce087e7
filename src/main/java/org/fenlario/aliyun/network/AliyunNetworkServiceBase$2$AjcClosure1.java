/*
 * AroundClosure for the done handler of AliyunNetworkServiceBase$2. It takes the handler from
 * args[0] and the data map from state[1], matching the {this, data} array built in handle.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$2$AjcClosure1 extends AroundClosure {
    public AliyunNetworkServiceBase$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$2.handle_aroundBody0((AliyunNetworkServiceBase$2) args[0], (Map) state[1]);
        return null;
    }
}
