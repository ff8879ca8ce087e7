/*
 * An around-closure; when its advice proceeds, it calls success_aroundBody0 with the completion
 * from args[0] and returns null because the advised method is void.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$81$1$AjcClosure1 extends AroundClosure {
	public AliyunNetworkServiceBase$81$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		AliyunNetworkServiceBase$81$1.success_aroundBody0((org.fenlario.aliyun.network.AliyunNetworkServiceBase$81$1)args[0]);
		return null;
	}
}
