/*
 * Calls DeleteErrorHandler.handleBody for the around advice, using the handler from run's args[0]
 * and the ErrorCode and data map from slots 1 and 2 of the captured state.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DeleteErrorHandlerClosure1 extends AroundClosure {

	public DeleteErrorHandlerClosure1(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		DeleteErrorHandler handler = (DeleteErrorHandler)args[0];
		DeleteErrorHandler.handleBody(handler, (ErrorCode)state[1], (Map)state[2]);
		return null;
	}
}
