/*
 * An AspectJ around-closure that takes the done handler from args[0] and the data map from state
 * slot 1, then runs the handler body, which reports success.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkExtension$14$AjcClosure1 extends AroundClosure{
    public AliyunNetworkExtension$14$AjcClosure1(Object[] args) { 
        super(args);
    }
	
	public Object run(final Object[] args) {
		Object[] state = super.state;
		AliyunNetworkExtension$14.handle_aroundBody0((AliyunNetworkExtension$14) args[0], (Map) state[1]);
		return null;
	}

}
