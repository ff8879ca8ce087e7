/*
 * AroundClosure for the bus callback of AliyunNetworkServiceBase$20. It takes the callback from
 * args[0] and the MessageReply from state[1], matching the {this, reply} array built in run.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class AliyunNetworkServiceBase$20$AjcClosure1 extends AroundClosure {
    public AliyunNetworkServiceBase$20$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$20.run_aroundBody0((AliyunNetworkServiceBase$20) args[0], (MessageReply) state[1]);
        return null;
    }
}
