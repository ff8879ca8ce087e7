/*
 * The closure handed to the async-backup advice on success; it runs success_aroundBody2, which
 * adds the single-call advice layer next.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$80$1$AjcClosure3 extends AroundClosure {
	public AliyunNetworkServiceBase$80$1$AjcClosure3(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		AliyunNetworkServiceBase$80$1.success_aroundBody2((org.fenlario.aliyun.network.AliyunNetworkServiceBase$80$1)args[0]);
		return null;
	}
}
