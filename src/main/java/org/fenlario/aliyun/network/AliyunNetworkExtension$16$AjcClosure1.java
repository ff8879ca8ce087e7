/*
 * An AspectJ around-closure that takes the callback from args[0] and the message reply from state
 * slot 1, then runs the body that records the reply.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class AliyunNetworkExtension$16$AjcClosure1 extends AroundClosure{
    public AliyunNetworkExtension$16$AjcClosure1(Object[] args) { 
        super(args);
    }
	
	public Object run(final Object[] args) {
		Object[] state = super.state;
		AliyunNetworkExtension$16.run_aroundBody0((AliyunNetworkExtension$16) args[0], (MessageReply) state[1]);
		return null;
	}

}
