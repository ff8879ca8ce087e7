/*
 * Around closure that calls AliyunNetworkServiceBase$50$1.run_aroundBody0 with the callback taken
 * from the run arguments and the MessageReply held at position 1 of its stored state.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class AliyunNetworkServiceBase$50$1$AjcClosure1 extends AroundClosure {
    public AliyunNetworkServiceBase$50$1$AjcClosure1(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$50$1.run_aroundBody0((AliyunNetworkServiceBase$50$1)args[0], (MessageReply)state[1]);
        return null;
    }
}
