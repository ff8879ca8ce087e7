/*
 * Closure for the async-backup advice around the route-entry callback: run takes the callback from
 * its argument array and the reply from slot 1 of the constructor's state, then calls
 * run_aroundBody0.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class AliyunNetworkServiceBase$109$1$AjcClosure1 extends AroundClosure {
    public AliyunNetworkServiceBase$109$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$109$1.run_aroundBody0((AliyunNetworkServiceBase$109$1) args[0], (MessageReply) state[1]);
        return null;
    }
}
