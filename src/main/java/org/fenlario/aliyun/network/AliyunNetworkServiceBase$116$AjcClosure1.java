/*
 * Around closure that lets the AsyncBackup advice reach the body of
 * AliyunNetworkServiceBase$116.run.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class AliyunNetworkServiceBase$116$AjcClosure1 extends AroundClosure {
    public AliyunNetworkServiceBase$116$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The callback is taken from the run argument, and the reply is read from stored state
        // slot 1.
        AliyunNetworkServiceBase$116.run_aroundBody0((AliyunNetworkServiceBase$116) args[0], (MessageReply) ((AroundClosure) this).state[1]);
        return null;
    }
}
