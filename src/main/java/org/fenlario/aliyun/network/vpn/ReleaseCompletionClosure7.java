/*
 * Calls ReleaseCompletion.failSingleCall with the completion from run's args[0] and the ErrorCode
 * from slot 1 of the captured state, then returns null.
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ReleaseCompletionClosure7 extends AroundClosure {

	public ReleaseCompletionClosure7(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		ReleaseCompletion completion = (ReleaseCompletion)args[0];
		ReleaseCompletion.failSingleCall(completion, (ErrorCode)state[1]);
		return null;
	}
}
