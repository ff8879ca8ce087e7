/*
 * Closure for DeleteCleanupDoneHandler's async-backup advice: run takes the handler from args[0]
 * and the flow data map from the construction state (index 1), then calls handle_aroundBody0.
 */
package org.fenlario.hybrid.datacenter;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteCleanupDoneHandlerAjcClosure1 extends AroundClosure {
	public DeleteCleanupDoneHandlerAjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		DeleteCleanupDoneHandler handler = (DeleteCleanupDoneHandler) args[0];
		Map data = ((Map) state[1]);
		DeleteCleanupDoneHandler.handle_aroundBody0(handler, data);
		return null;
	}
}
