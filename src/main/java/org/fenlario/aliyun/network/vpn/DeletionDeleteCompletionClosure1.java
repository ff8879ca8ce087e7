/*
 * Innermost success stage: run takes the completion from args[0] and calls successNext, which
 * advances its FlowTrigger, then returns null.
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;

public class DeletionDeleteCompletionClosure1 extends AroundClosure {

	public DeletionDeleteCompletionClosure1(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		DeletionDeleteCompletion completion = (DeletionDeleteCompletion)args[0];
		DeletionDeleteCompletion.successNext(completion);
		return null;
	}
}
