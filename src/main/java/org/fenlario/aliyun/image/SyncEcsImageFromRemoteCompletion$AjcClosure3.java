/*
 * Closure given to AsyncBackupAspect from success; its run calls success_aroundBody2, which adds
 * the single-call wrapping.
 */
package org.fenlario.aliyun.image;

import org.aspectj.runtime.internal.AroundClosure;

public class SyncEcsImageFromRemoteCompletion$AjcClosure3 extends AroundClosure {
	public SyncEcsImageFromRemoteCompletion$AjcClosure3(Object[] args) {
		super(args);
	}

    public Object run(Object[] args) {
		Object[] state = super.state;
		SyncEcsImageFromRemoteCompletion.success_aroundBody2((SyncEcsImageFromRemoteCompletion) args[0]);
		return null;
	}
}
