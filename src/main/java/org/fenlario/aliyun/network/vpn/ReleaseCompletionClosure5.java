/*
 * Calls ReleaseCompletion.failNext with the completion from run's args[0] and the ErrorCode from
 * slot 1 of the state captured at construction, then returns null.
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ReleaseCompletionClosure5 extends AroundClosure {

	public ReleaseCompletionClosure5(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		ReleaseCompletion completion = (ReleaseCompletion)args[0];
		ReleaseCompletion.failNext(completion, (ErrorCode)state[1]);
		return null;
	}
}
