/*
 * Closure passed to AsyncBackupAspect's around advice. When run, it calls
 * BackupToAliyunBase$1$1.run_aroundBody0 with the callback from args[0] and the reply stored in
 * its own state at index 1.
 */
package org.fenlario.aliyun.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class BackupToAliyunBase$1$1$AjcClosure1 extends AroundClosure{

	public BackupToAliyunBase$1$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		BackupToAliyunBase$1$1.run_aroundBody0((BackupToAliyunBase$1$1)args[0],(MessageReply)state[1]);return null;
	}
}
