/*
 * The closure for the single-call advice on the failure path; it takes the completion from args
 * and the error code from captured state and calls fail_aroundBody4.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$80$1$AjcClosure5 extends AroundClosure {
	public AliyunNetworkServiceBase$80$1$AjcClosure5(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		AliyunNetworkServiceBase$80$1.fail_aroundBody4((org.fenlario.aliyun.network.AliyunNetworkServiceBase$80$1)args[0], (ErrorCode) state[1]);
		return null;
	}
}
