/*
 * AroundClosure that reaches the done-handler body of AliyunNetworkServiceBase$18. It takes the
 * handler from args[0] and the data map from state[1], the slots filled by the {this, data} array
 * built in handle.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$18$AjcClosure1 extends AroundClosure {
    public AliyunNetworkServiceBase$18$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$18.handle_aroundBody0((AliyunNetworkServiceBase$18) args[0], (Map) state[1]);
        return null;
    }
}
