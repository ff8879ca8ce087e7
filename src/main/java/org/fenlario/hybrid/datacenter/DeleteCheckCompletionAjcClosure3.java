/*
 * Closure for DeleteCheckCompletion's async-backup advice on success: run takes the completion
 * from args[0], calls success_aroundBody2, and returns null.
 */
package org.fenlario.hybrid.datacenter;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteCheckCompletionAjcClosure3 extends AroundClosure {
	public DeleteCheckCompletionAjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		DeleteCheckCompletion completion = (DeleteCheckCompletion) args[0];
		DeleteCheckCompletion.success_aroundBody2(completion);
		return null;
	}
}
