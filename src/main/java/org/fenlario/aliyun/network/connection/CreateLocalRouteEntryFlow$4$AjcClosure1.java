/*
 * Around-advice closure for the inner chain's error handler: run takes the handler from args[0],
 * the error code from state[1] and the data map from state[2], then calls handle_aroundBody0.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CreateLocalRouteEntryFlow$4$AjcClosure1 extends AroundClosure {
	public CreateLocalRouteEntryFlow$4$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		CreateLocalRouteEntryFlow$4.handle_aroundBody0((CreateLocalRouteEntryFlow$4) args[0], (ErrorCode) state[1],
				(Map) state[2]);
		return null;
	}
}
