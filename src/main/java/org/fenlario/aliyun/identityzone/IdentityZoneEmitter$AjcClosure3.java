/*
 * The counterpart of AjcClosure1 for afterSyncIdentityZone. run unpacks emitter, inventory list,
 * map, completion and join point from state slots 0 to 4, calls the body and returns null.
 */
package org.fenlario.aliyun.identityzone;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class IdentityZoneEmitter$AjcClosure3 extends AroundClosure {
	public IdentityZoneEmitter$AjcClosure3(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		IdentityZoneEmitter.afterSyncIdentityZone_aroundBody2((IdentityZoneEmitter) state[0], (List) state[1], (Map) state[2], (Completion) state[3], (JoinPoint) state[4]);
		return null;
	}
}
