/*
 * Closure passed to AsyncBackupAspect's around advice by run(); running it calls run_aroundBody0
 * with the callback from args[0] and the bus reply from state[1].
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class AliyunNetworkServiceBase$26$AjcClosure1 extends AroundClosure {
    public AliyunNetworkServiceBase$26$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$26.run_aroundBody0((AliyunNetworkServiceBase$26) args[0], (MessageReply) state[1]);
        return null;
    }
}
