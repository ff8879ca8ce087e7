/*
 * Closure for DeleteCompletion's single-call advice on success: run takes the completion from
 * args[0], calls success_aroundBody0, and returns null.
 */
package org.fenlario.hybrid.datacenter;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteCompletionAjcClosure1 extends AroundClosure {
	public DeleteCompletionAjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		DeleteCompletion completion = (DeleteCompletion) args[0];
		DeleteCompletion.success_aroundBody0(completion);
		return null;
	}
}
