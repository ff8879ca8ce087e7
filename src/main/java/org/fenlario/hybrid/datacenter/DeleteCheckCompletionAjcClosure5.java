/*
 * Closure for the single-call advice on DeleteCheckCompletion.fail: run takes the completion from
 * args[0] and the ErrorCode from the state array given at construction (index 1), then calls
 * fail_aroundBody4.
 */
package org.fenlario.hybrid.datacenter;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DeleteCheckCompletionAjcClosure5 extends AroundClosure {
	public DeleteCheckCompletionAjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		DeleteCheckCompletion completion = (DeleteCheckCompletion) args[0];
		ErrorCode errorCode = ((ErrorCode) state[1]);
		DeleteCheckCompletion.fail_aroundBody4(completion, errorCode);
		return null;
	}
}
