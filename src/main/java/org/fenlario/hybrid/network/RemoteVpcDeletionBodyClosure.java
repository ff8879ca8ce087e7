/*
 * Runs finishDeletion for the RemoteVpcDeletionCompletion passed as args[0] when
 * CompletionSingleCallAspect proceeds.
 */
package org.fenlario.hybrid.network;

import org.aspectj.runtime.internal.AroundClosure;

public class RemoteVpcDeletionBodyClosure extends AroundClosure {

	public RemoteVpcDeletionBodyClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object result = null;
		RemoteVpcDeletionCompletion self = (RemoteVpcDeletionCompletion) args[0];
		RemoteVpcDeletionCompletion.finishDeletion(self);
		return result;
	}

}
