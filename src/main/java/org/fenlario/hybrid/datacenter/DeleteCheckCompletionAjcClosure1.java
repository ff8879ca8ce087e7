/*
 * Closure for DeleteCheckCompletion's single-call advice: run takes the completion from args[0],
 * calls success_aroundBody0, which calls trigger.next(), and returns null.
 */
package org.fenlario.hybrid.datacenter;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteCheckCompletionAjcClosure1 extends AroundClosure {
	public DeleteCheckCompletionAjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		DeleteCheckCompletion completion = (DeleteCheckCompletion) args[0];
		DeleteCheckCompletion.success_aroundBody0(completion);
		return null;
	}
}
