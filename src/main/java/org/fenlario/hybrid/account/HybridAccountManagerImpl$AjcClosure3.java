/*
 * Holds the update-key-secret handler as an AroundClosure so LogSafeAspect can run it. Run unpacks
 * the object, message and join point in the order handle packed them.
 */
package org.fenlario.hybrid.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.hybrid.account.APIUpdateHybridKeySecretMsg;

public class HybridAccountManagerImpl$AjcClosure3 extends AroundClosure {

	public HybridAccountManagerImpl$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		HybridAccountManagerImpl.handleUpdateKeySecret((HybridAccountManagerImpl)state[0],(APIUpdateHybridKeySecretMsg)state[1],(JoinPoint)state[2]);
		return null;
	}
}
