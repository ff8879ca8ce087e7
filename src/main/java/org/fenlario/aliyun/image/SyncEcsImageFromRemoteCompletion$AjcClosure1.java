/*
 * Closure given to CompletionSingleCallAspect; its run calls success_aroundBody0, which publishes
 * the event.
 */
package org.fenlario.aliyun.image;

import org.aspectj.runtime.internal.AroundClosure;

public class SyncEcsImageFromRemoteCompletion$AjcClosure1 extends AroundClosure {
	public SyncEcsImageFromRemoteCompletion$AjcClosure1(Object[] args) {
		super(args);
	}

    public Object run(Object[] args) {
		Object[] state = super.state;
		SyncEcsImageFromRemoteCompletion.success_aroundBody0((SyncEcsImageFromRemoteCompletion) args[0]);
		return null;
	}
}
