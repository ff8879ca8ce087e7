/*
 * Closure for the async-backup advice on DeleteCheckCompletion.fail: run takes the completion from
 * args[0] and the ErrorCode from the construction state (index 1), then calls fail_aroundBody6.
 */
package org.fenlario.hybrid.datacenter;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DeleteCheckCompletionAjcClosure7 extends AroundClosure {
	public DeleteCheckCompletionAjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		DeleteCheckCompletion completion = (DeleteCheckCompletion) args[0];
		ErrorCode errorCode = ((ErrorCode) state[1]);
		DeleteCheckCompletion.fail_aroundBody6(completion, errorCode);
		return null;
	}
}
