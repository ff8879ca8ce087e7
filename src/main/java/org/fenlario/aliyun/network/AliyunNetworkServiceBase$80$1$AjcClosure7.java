/*
 * The closure handed to the async-backup advice on failure; it runs fail_aroundBody6, which adds
 * the single-call layer before fail() is reached.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$80$1$AjcClosure7 extends AroundClosure {
	public AliyunNetworkServiceBase$80$1$AjcClosure7(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		AliyunNetworkServiceBase$80$1.fail_aroundBody6((org.fenlario.aliyun.network.AliyunNetworkServiceBase$80$1)args[0], (ErrorCode) state[1]);
		return null;
	}
}
