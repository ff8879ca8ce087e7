/*
 * Lets AsyncSafeAspect's around advice run the body of IdentityZoneEmitter.syncIdentityZone. run
 * unpacks the state slots in the order emitter, inventory, map, completion and join point, and
 * returns null because the body is void.
 */
package org.fenlario.aliyun.identityzone;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.datacenter.DataCenterInventory;

public class IdentityZoneEmitter$AjcClosure1 extends AroundClosure {
	public IdentityZoneEmitter$AjcClosure1(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		IdentityZoneEmitter.syncIdentityZone_aroundBody0((IdentityZoneEmitter) state[0], (DataCenterInventory) state[1], (Map) state[2], (Completion) state[3], (JoinPoint) state[4]);
		return null;
	}
}
