/*
 * Closure given to CompletionSingleCallAspect; its run calls fail_aroundBody4 with the completion
 * from the run arguments and the error code from slot 1 of the captured state.
 */
package org.fenlario.aliyun.image;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DeleteEcsImageLocalCompletion$AjcClosure5 extends AroundClosure {
	public DeleteEcsImageLocalCompletion$AjcClosure5(Object[] args) {
		super(args);
	}

    public Object run(Object[] args) {
		Object[] state = super.state;
		DeleteEcsImageLocalCompletion.fail_aroundBody4((DeleteEcsImageLocalCompletion) args[0], (ErrorCode) state[1]);
		return null;
	}
}
