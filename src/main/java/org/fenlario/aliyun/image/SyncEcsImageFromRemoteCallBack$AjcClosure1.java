/*
 * Closure given to AsyncBackupAspect's around advice; its run calls run_aroundBody0 with the
 * callback from the run arguments and the reply from slot 1 of the captured state.
 */
package org.fenlario.aliyun.image;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class SyncEcsImageFromRemoteCallBack$AjcClosure1 extends AroundClosure {
	public SyncEcsImageFromRemoteCallBack$AjcClosure1(Object[] args) {
		super(args);
	}

    public Object run(Object[] args) {
		Object[] state = super.state;
		SyncEcsImageFromRemoteCallBack.run_aroundBody0((SyncEcsImageFromRemoteCallBack) args[0], (MessageReply) state[1]);
		return null;
	}
}
