/*
 * Bridges the around advice back to CleanupDoneHandler.handleBody, taking the handler from run's
 * args[0] and the data map from slot 1 of the state captured at construction.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class CleanupDoneHandlerClosure1 extends AroundClosure {

	public CleanupDoneHandlerClosure1(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		CleanupDoneHandler handler = (CleanupDoneHandler)args[0];
		CleanupDoneHandler.handleBody(handler, (Map)state[1]);
		return null;
	}
}
