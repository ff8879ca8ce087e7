/*
 * Closure for CompletionSingleCallAspect's around advice. When run, it calls
 * BackupToAliyunBase$10$2.done_aroundBody0, which advances the flow trigger.
 */
package org.fenlario.aliyun.backup;

import org.aspectj.runtime.internal.AroundClosure;

public class BackupToAliyunBase$10$2$AjcClosure1 extends AroundClosure{

	public BackupToAliyunBase$10$2$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		BackupToAliyunBase$10$2.done_aroundBody0((BackupToAliyunBase$10$2)args[0]);return null;
	}
}
