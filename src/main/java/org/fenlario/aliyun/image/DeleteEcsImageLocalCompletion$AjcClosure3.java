/*
 * Closure given to AsyncBackupAspect from success; its run calls success_aroundBody2, which adds
 * the single-call wrapping.
 */
package org.fenlario.aliyun.image;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteEcsImageLocalCompletion$AjcClosure3 extends AroundClosure {
	public DeleteEcsImageLocalCompletion$AjcClosure3(Object[] args) {
		super(args);
	}

    public Object run(Object[] args) {
		Object[] state = super.state;
		DeleteEcsImageLocalCompletion.success_aroundBody2((DeleteEcsImageLocalCompletion) args[0]);
		return null;
	}
}
