/*
 * Proceeds for an around advice on a run method of AliyunNetworkServiceBase$7: it casts args[0]
 * back to that object, reads the MessageReply from state index 1, and runs run_aroundBody0.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class AliyunNetworkServiceBase$7$AjcClosure1 extends AroundClosure {

    public AliyunNetworkServiceBase$7$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        AliyunNetworkServiceBase$7.run_aroundBody0((AliyunNetworkServiceBase$7) args[0], (MessageReply) state[1]);
        return null;
    }
}
