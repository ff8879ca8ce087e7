/*
 * Innermost failure stage: run takes the completion from args[0] and the ErrorCode from slot 1 of
 * its captured state, then calls failNext to fail the trigger with it.
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DeletionDeleteCompletionClosure5 extends AroundClosure {

	public DeletionDeleteCompletionClosure5(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		DeletionDeleteCompletion completion = (DeletionDeleteCompletion)args[0];
		DeletionDeleteCompletion.failNext(completion, (ErrorCode)state[1]);
		return null;
	}
}
