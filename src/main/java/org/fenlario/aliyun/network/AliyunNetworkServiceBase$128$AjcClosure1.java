/*
 * Bridges the around advice back into AliyunNetworkServiceBase$128: run casts the first passed
 * argument to the callback, reads the reply from slot 1 of the stored state, calls run_aroundBody0
 * and returns null.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class AliyunNetworkServiceBase$128$AjcClosure1 extends AroundClosure {
    public AliyunNetworkServiceBase$128$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$128.run_aroundBody0((AliyunNetworkServiceBase$128) args[0], (MessageReply) state[1]);
        return null;
    }
}
