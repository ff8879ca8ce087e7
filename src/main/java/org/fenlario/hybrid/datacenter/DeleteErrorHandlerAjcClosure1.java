package org.fenlario.hybrid.datacenter;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Closure for DeleteErrorHandler's async-backup advice: run takes the handler from args[0], then
 * the ErrorCode and the flow data map from the construction state (indexes 1 and 2), and calls
 * handle_aroundBody0.
 */
public class DeleteErrorHandlerAjcClosure1 extends AroundClosure {
	public DeleteErrorHandlerAjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		DeleteErrorHandler handler = (DeleteErrorHandler) args[0];
		ErrorCode errCode = ((ErrorCode) state[1]);
		Map data = ((Map) state[2]);
		DeleteErrorHandler.handle_aroundBody0(handler, errCode, data);
		return null;
	}
}
