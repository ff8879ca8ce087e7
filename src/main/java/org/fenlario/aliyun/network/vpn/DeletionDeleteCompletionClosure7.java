/*
 * Outer failure stage for AsyncBackupAspect: the completion comes from args[0] and the ErrorCode
 * from captured state slot 1, and both are handed to failSingleCall.
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DeletionDeleteCompletionClosure7 extends AroundClosure {

	public DeletionDeleteCompletionClosure7(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		DeletionDeleteCompletion completion = (DeletionDeleteCompletion)args[0];
		DeletionDeleteCompletion.failSingleCall(completion, (ErrorCode)state[1]);
		return null;
	}
}
