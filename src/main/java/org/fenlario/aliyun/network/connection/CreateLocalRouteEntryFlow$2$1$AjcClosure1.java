/*
 * Around-advice closure for the creation reply handler: run takes the callback from args[0] and
 * the reply from the captured state[1], then calls run_aroundBody0.
 */
package org.fenlario.aliyun.network.connection;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class CreateLocalRouteEntryFlow$2$1$AjcClosure1 extends AroundClosure {
	public CreateLocalRouteEntryFlow$2$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		CreateLocalRouteEntryFlow$2$1.run_aroundBody0((CreateLocalRouteEntryFlow$2$1) args[0],
				(MessageReply) state[1]);
		return null;
	}
}
