/*
 * Around closure through which AsyncBackupAspect advice runs the static handleReply of
 * AliyunNetworkServiceBase$88 for a bus reply.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class AliyunNetworkServiceBase$88$AjcClosure1 extends AroundClosure {
    public AliyunNetworkServiceBase$88$AjcClosure1(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
		// The callback is cast from args[0], and the reply is read from state[1], the second
		// element given when the closure was built.
		AliyunNetworkServiceBase$88.handleReply((AliyunNetworkServiceBase$88) args[0],  (MessageReply) state[1]);
        return null;
    }
}
