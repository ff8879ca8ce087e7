/*
 * An AspectJ around-closure; when the async-backup advice proceeds, it runs the done handler's
 * body with the handler from args and the data map from the captured state.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$78$AjcClosure1 extends AroundClosure {
	public AliyunNetworkServiceBase$78$AjcClosure1(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		AliyunNetworkServiceBase$78.handle_aroundBody0((org.fenlario.aliyun.network.AliyunNetworkServiceBase$78)args[0], (java.util.Map) state[1]);
		return null;
	}
}
