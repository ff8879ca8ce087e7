/*
 * Around closure for AliyunNetworkServiceBase$90.run: it casts args[0] to the callback and
 * state[1] to the MessageReply, then calls run_aroundBody0, which holds the reply handling.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class AliyunNetworkServiceBase$90$AjcClosure1 extends AroundClosure {
    public AliyunNetworkServiceBase$90$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$90.run_aroundBody0((org.fenlario.aliyun.network.AliyunNetworkServiceBase$90)args[0], (MessageReply)state[1]);
        return null;
    }
}
