/*
 * Around-advice closure for the outer rollback's deletion reply: run takes the callback from
 * args[0] and the reply from state[1], then calls run_aroundBody0.
 */
package org.fenlario.aliyun.network.connection;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class CreateLocalRouteEntryFlow$5$AjcClosure1 extends AroundClosure {
	public CreateLocalRouteEntryFlow$5$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		CreateLocalRouteEntryFlow$5.run_aroundBody0((CreateLocalRouteEntryFlow$5) args[0], (MessageReply) state[1]);
		return null;
	}
}
