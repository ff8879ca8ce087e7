/*
 * An AspectJ around-closure; when the async-backup advice proceeds, it runs the reply callback's
 * body with the callback from args and the reply from the captured state.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class AliyunNetworkServiceBase$8$AjcClosure1 extends AroundClosure {
	public AliyunNetworkServiceBase$8$AjcClosure1(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		AliyunNetworkServiceBase$8.run_aroundBody0((org.fenlario.aliyun.network.AliyunNetworkServiceBase$8)args[0], (MessageReply) state[1]);
		return null;
	}
}
