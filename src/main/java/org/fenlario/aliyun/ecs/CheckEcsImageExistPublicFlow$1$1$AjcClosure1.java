/*
 * Implements an around closure whose run calls CheckEcsImageExistPublicFlow$1$1.run_aroundBody0
 * with the callback taken from args[0] and the reply taken from the captured state[1].
 */
package org.fenlario.aliyun.ecs;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class CheckEcsImageExistPublicFlow$1$1$AjcClosure1 extends AroundClosure {

	public CheckEcsImageExistPublicFlow$1$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		CheckEcsImageExistPublicFlow$1$1.run_aroundBody0((CheckEcsImageExistPublicFlow$1$1)args[0],(MessageReply)state[1]);
		return null;
	}
}
