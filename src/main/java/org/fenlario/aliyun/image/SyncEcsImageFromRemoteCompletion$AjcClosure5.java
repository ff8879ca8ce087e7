/*
 * Closure given to CompletionSingleCallAspect; its run calls fail_aroundBody4 with the completion
 * from the run arguments and the error code from slot 1 of the captured state.
 */
package org.fenlario.aliyun.image;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SyncEcsImageFromRemoteCompletion$AjcClosure5 extends AroundClosure {
	public SyncEcsImageFromRemoteCompletion$AjcClosure5(Object[] args) {
		super(args);
	}

    public Object run(Object[] args) {
		Object[] state = super.state;
		SyncEcsImageFromRemoteCompletion.fail_aroundBody4((SyncEcsImageFromRemoteCompletion) args[0], (ErrorCode) state[1]);
		return null;
	}
}
