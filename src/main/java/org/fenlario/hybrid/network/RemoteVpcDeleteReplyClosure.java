/*
 * Lets AsyncBackupAspect proceed into RemoteVpcDeleteCallBack.handleReply. The callback comes from
 * the advice's args[0] and the reply from state[1], as packed in RemoteVpcDeleteCallBack.run.
 */
package org.fenlario.hybrid.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class RemoteVpcDeleteReplyClosure extends AroundClosure {

	public RemoteVpcDeleteReplyClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object result = null;
		RemoteVpcDeleteCallBack self = (RemoteVpcDeleteCallBack) args[0];
		MessageReply replyLocal = (MessageReply) state[1];
		RemoteVpcDeleteCallBack.handleReply(self, replyLocal);
		return result;
	}

}
