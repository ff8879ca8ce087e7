/*
 * Implements an around closure whose run calls CheckEcsImageExistPublicFlow$3.handle_aroundBody0
 * with the handler from args[0] and the data map from state[1].
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class CheckEcsImageExistPublicFlow$3$AjcClosure1 extends AroundClosure {

	public CheckEcsImageExistPublicFlow$3$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		CheckEcsImageExistPublicFlow$3.handle_aroundBody0((CheckEcsImageExistPublicFlow$3)args[0],(Map)state[1]);
		return null;
	}
}
