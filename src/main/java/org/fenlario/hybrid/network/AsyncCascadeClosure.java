/*
 * Carries asyncCascade's arguments into AsyncSafeAspect's around advice. When the advice proceeds,
 * run unpacks the state array by position and calls asyncCascadeBody, returning null because the
 * method is void.
 */
package org.fenlario.hybrid.network;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.header.core.Completion;

public class AsyncCascadeClosure extends AroundClosure {

	public AsyncCascadeClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object result = null;
		HybridNetworkVpcCascadeExtension self = (HybridNetworkVpcCascadeExtension) state[0];
		CascadeAction actionLocal = (CascadeAction) state[1];
		Completion completionLocal = (Completion) state[2];
		JoinPoint jp = (JoinPoint) state[3];
		HybridNetworkVpcCascadeExtension.asyncCascadeBody(self, actionLocal, completionLocal, jp);
		return result;
	}

}
