/*
 * Implements an around closure whose run calls CheckEcsImageExistPublicFlow$4.handle_aroundBody0
 * with the handler from args[0], the error code from state[1] and the map from state[2].
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CheckEcsImageExistPublicFlow$4$AjcClosure1 extends AroundClosure {

	public CheckEcsImageExistPublicFlow$4$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		CheckEcsImageExistPublicFlow$4.handle_aroundBody0((CheckEcsImageExistPublicFlow$4)args[0],(ErrorCode)state[1],(Map)state[2]);
		return null;
	}
}
