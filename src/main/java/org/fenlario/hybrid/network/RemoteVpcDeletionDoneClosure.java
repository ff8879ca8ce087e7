/*
 * Continues RemoteVpcDeletionCompletion.done inside AsyncBackupAspect by calling doneOnce on the
 * completion passed as args[0].
 */
package org.fenlario.hybrid.network;

import org.aspectj.runtime.internal.AroundClosure;

public class RemoteVpcDeletionDoneClosure extends AroundClosure {

	public RemoteVpcDeletionDoneClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object result = null;
		RemoteVpcDeletionCompletion self = (RemoteVpcDeletionCompletion) args[0];
		RemoteVpcDeletionCompletion.doneOnce(self);
		return result;
	}

}
