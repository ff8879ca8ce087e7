/*
 * Wraps the vSwitch-deletion reply callback's body as an AspectJ around closure, so that the async
 * backup aspect can call run_aroundBody0 when it proceeds.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public
class AliyunNetworkServiceBase$44$2$AjcClosure1 extends AroundClosure {
    public AliyunNetworkServiceBase$44$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$44$2.run_aroundBody0((AliyunNetworkServiceBase$44$2) args[0], (MessageReply) state[1]);
        return null;
    }
}
