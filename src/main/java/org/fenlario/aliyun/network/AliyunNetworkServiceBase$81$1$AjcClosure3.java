/*
 * An around-closure; when its advice proceeds, it forwards to success_aroundBody2 with the
 * completion from args[0] and returns null for the void callback.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$81$1$AjcClosure3 extends AroundClosure {
	public AliyunNetworkServiceBase$81$1$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		AliyunNetworkServiceBase$81$1.success_aroundBody2((org.fenlario.aliyun.network.AliyunNetworkServiceBase$81$1)args[0]);
		return null;
	}
}
