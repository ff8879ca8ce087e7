/*
 * Closure given to AsyncBackupAspect from fail; its run calls fail_aroundBody6 with the completion
 * from the run arguments and the error code from slot 1 of the captured state.
 */
package org.fenlario.aliyun.image;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SyncEcsImageFromRemoteCompletion$AjcClosure7 extends AroundClosure {
	public SyncEcsImageFromRemoteCompletion$AjcClosure7(Object[] args) {
		super(args);
	}

    public Object run(Object[] args) {
		Object[] state = super.state;
		SyncEcsImageFromRemoteCompletion.fail_aroundBody6((SyncEcsImageFromRemoteCompletion) args[0], (ErrorCode) state[1]);
		return null;
	}
}
