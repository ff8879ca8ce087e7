/*
 * An AspectJ around-closure for the error handler; when the async-backup advice proceeds, it calls
 * handle_aroundBody0 with the handler from args and the error code and data map from the captured
 * state.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$79$AjcClosure1 extends AroundClosure {
	public AliyunNetworkServiceBase$79$AjcClosure1(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		AliyunNetworkServiceBase$79.handle_aroundBody0((org.fenlario.aliyun.network.AliyunNetworkServiceBase$79)args[0], (ErrorCode) state[1], (Map) state[2]);
		return null;
	}
}
