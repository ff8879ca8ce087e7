/*
 * Closure for AsyncBackupAspect's around advice. When run, it calls
 * BackupToAliyunBase$10$2.done_aroundBody2, which wraps the real body in
 * CompletionSingleCallAspect.
 */
package org.fenlario.aliyun.backup;

import org.aspectj.runtime.internal.AroundClosure;

public class BackupToAliyunBase$10$2$AjcClosure3 extends AroundClosure{

	public BackupToAliyunBase$10$2$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		BackupToAliyunBase$10$2.done_aroundBody2((BackupToAliyunBase$10$2)args[0]);return null;
	}
}
