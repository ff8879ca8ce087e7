/*
 * An around-closure; when the single-call advice proceeds, it runs success_aroundBody0, which
 * calls next() on the check completion's trigger.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$80$1$AjcClosure1 extends AroundClosure {
	public AliyunNetworkServiceBase$80$1$AjcClosure1(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		AliyunNetworkServiceBase$80$1.success_aroundBody0((org.fenlario.aliyun.network.AliyunNetworkServiceBase$80$1)args[0]);
		return null;
	}
}
