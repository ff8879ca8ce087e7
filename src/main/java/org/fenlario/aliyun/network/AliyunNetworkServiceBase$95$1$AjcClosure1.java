/*
 * Around-closure that the async backup advice calls to run AliyunNetworkServiceBase$95$1's body,
 * taking that callback from the passed array and the reply from slot 1 of its stored state.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class AliyunNetworkServiceBase$95$1$AjcClosure1 extends AroundClosure {

	public AliyunNetworkServiceBase$95$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		AliyunNetworkServiceBase$95$1.run_aroundBody0((AliyunNetworkServiceBase$95$1) args[0],
				(MessageReply) state[1]);
		return null;
	}

}
