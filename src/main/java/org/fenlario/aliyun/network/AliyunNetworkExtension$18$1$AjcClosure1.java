/*
 * An AspectJ around-closure that casts args[0] to AliyunNetworkExtension$18$1 and calls that
 * class's static success_aroundBody0 with it, returning null.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkExtension$18$1$AjcClosure1 extends AroundClosure{
    public AliyunNetworkExtension$18$1$AjcClosure1(Object[] args) { 
        super(args);
    }
	
	public Object run(final Object[] args) {
		Object[] state = super.state;
		AliyunNetworkExtension$18$1.success_aroundBody0((AliyunNetworkExtension$18$1) args[0]);
		return null;
	}

}
