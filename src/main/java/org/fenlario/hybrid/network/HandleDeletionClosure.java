/*
 * Carries handleDeletion's action and completion into AsyncSafeAspect's around advice. When the
 * advice proceeds, it calls handleDeletionBody with the state unpacked by index, in the order
 * handleDeletion packed it.
 */
package org.fenlario.hybrid.network;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.header.core.Completion;

public class HandleDeletionClosure extends AroundClosure {

	public HandleDeletionClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object result = null;
		HybridNetworkVpcCascadeExtension self = (HybridNetworkVpcCascadeExtension) state[0];
		CascadeAction actionLocal = (CascadeAction) state[1];
		Completion completionLocal = (Completion) state[2];
		JoinPoint jp = (JoinPoint) state[3];
		HybridNetworkVpcCascadeExtension.handleDeletionBody(self, actionLocal, completionLocal, jp);
		return result;
	}

}
