/*
 * Around-advice closure for the inner chain's done handler: run takes the handler from args[0] and
 * the data map from state[1], then calls handle_aroundBody0.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class CreateLocalRouteEntryFlow$3$AjcClosure1 extends AroundClosure {
	public CreateLocalRouteEntryFlow$3$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		CreateLocalRouteEntryFlow$3.handle_aroundBody0((CreateLocalRouteEntryFlow$3) args[0], (Map) state[1]);
		return null;
	}
}
