/*
 * Holds the add-key-secret handler as an AroundClosure so LogSafeAspect can run it. Run unpacks
 * the object, message and join point in the order handle packed them.
 */
package org.fenlario.hybrid.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.hybrid.account.APIAddHybridKeySecretMsg;

public class HybridAccountManagerImpl$AjcClosure1 extends AroundClosure {

	public HybridAccountManagerImpl$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		HybridAccountManagerImpl.handleAddKeySecret((HybridAccountManagerImpl)state[0],(APIAddHybridKeySecretMsg)state[1],(JoinPoint)state[2]);
		return null;
	}
}
