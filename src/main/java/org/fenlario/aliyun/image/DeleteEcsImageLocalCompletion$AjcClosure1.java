/*
 * Closure given to CompletionSingleCallAspect; its run calls success_aroundBody0, which publishes
 * the event and advances the chain.
 */
package org.fenlario.aliyun.image;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteEcsImageLocalCompletion$AjcClosure1 extends AroundClosure {
	public DeleteEcsImageLocalCompletion$AjcClosure1(Object[] args) {
		super(args);
	}

    public Object run(Object[] args) {
		Object[] state = super.state;
		DeleteEcsImageLocalCompletion.success_aroundBody0((DeleteEcsImageLocalCompletion) args[0]);
		return null;
	}
}
