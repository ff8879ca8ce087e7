/*
 * Outer success stage for AsyncBackupAspect: run takes the completion from args[0] and calls
 * successSingleCall, which adds the single-call advice around the innermost stage.
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;

public class DeletionDeleteCompletionClosure3 extends AroundClosure {

	public DeletionDeleteCompletionClosure3(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		DeletionDeleteCompletion completion = (DeletionDeleteCompletion)args[0];
		DeletionDeleteCompletion.successSingleCall(completion);
		return null;
	}
}
