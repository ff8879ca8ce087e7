/*
 * Closure for DeleteCompletion's async-backup advice on success: run takes the completion from
 * args[0], calls success_aroundBody2, and returns null.
 */
package org.fenlario.hybrid.datacenter;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteCompletionAjcClosure3 extends AroundClosure {
	public DeleteCompletionAjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		DeleteCompletion completion = (DeleteCompletion) args[0];
		DeleteCompletion.success_aroundBody2(completion);
		return null;
	}
}
